// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.util.ui;

import java.awt.Dimension;

public class JBDimension extends Dimension {

    public JBDimension(int width, int height) {
        super(width, height);
    }
}
