// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ui;

import java.awt.Color;

/** Colours of the dark theme. */
public final class DarculaColors {

    public static final Color BLUE = new Color(0x5c9ded);

    private DarculaColors() {
    }
}
