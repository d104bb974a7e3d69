// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ui;

import java.awt.Color;

public final class ColorUtil {

    private ColorUtil() {
    }

    /** The colour as six hex digits, {@code rrggbb}. */
    public static String toHex(Color color) {
        return String.format("%06x", color.getRGB() & 0xffffff);
    }
}
