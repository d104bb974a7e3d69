// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ui.components;

import java.awt.FlowLayout;
import java.awt.LayoutManager;
import javax.swing.JPanel;

/** A panel; the type parameter is the panel's own type. */
public class JBPanel<T extends JBPanel> extends JPanel {

    public JBPanel() {
        this(new FlowLayout());
    }

    public JBPanel(LayoutManager layout) {
        super(layout);
    }
}
