// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.util.ui;

import java.awt.Insets;

/** Insets in unscaled pixels; the stand-in host runs at scale 1. */
public class JBInsets extends Insets {

    public JBInsets(int top, int left, int bottom, int right) {
        super(top, left, bottom, right);
    }

    public static JBInsets emptyInsets() {
        return new JBInsets(0, 0, 0, 0);
    }
}
