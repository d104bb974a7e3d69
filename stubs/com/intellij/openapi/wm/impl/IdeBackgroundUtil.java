// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.wm.impl;

import com.intellij.openapi.util.Key;

public final class IdeBackgroundUtil {

    /** Client property: the component paints no IDE background image. */
    public static final Key<Boolean> NO_BACKGROUND = Key.create("NO_BACKGROUND");

    private IdeBackgroundUtil() {
    }
}
