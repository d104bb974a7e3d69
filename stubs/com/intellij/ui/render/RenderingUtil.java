// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ui.render;

import com.intellij.openapi.util.Key;
import java.awt.Color;
import java.util.function.Supplier;

public final class RenderingUtil {

    /** Client property of a list: where its selection background comes from. */
    public static final Key<Supplier<Color>> CUSTOM_SELECTION_BACKGROUND = Key.create("CUSTOM_SELECTION_BACKGROUND");

    private RenderingUtil() {
    }
}
