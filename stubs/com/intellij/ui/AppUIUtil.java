// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ui;

import com.intellij.ui.scale.ScaleContext;
import javax.swing.Icon;

public final class AppUIUtil {

    private AppUIUtil() {
    }

    /** The application's logo at the given size; the stand-in host has none, so this is null. */
    public static Icon loadApplicationIcon(ScaleContext context, int size) {
        return null;
    }
}
