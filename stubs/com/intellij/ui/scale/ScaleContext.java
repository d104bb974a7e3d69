// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ui.scale;

/** The scale that images are drawn at; the stand-in host runs at scale 1. */
public final class ScaleContext {

    private ScaleContext() {
    }

    public static ScaleContext create() {
        return new ScaleContext();
    }
}
