// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ui;

import java.awt.Component;
import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

public final class ScrollPaneFactory {

    private ScrollPaneFactory() {
    }

    public static JScrollPane createScrollPane(Component view, boolean withoutBorder) {
        JScrollPane pane = new JScrollPane(view);
        if (withoutBorder) {
            pane.setBorder(BorderFactory.createEmptyBorder());
            pane.setViewportBorder(null);
        }
        return pane;
    }
}
