// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ui.dsl.builder.components;

import javax.swing.JEditorPane;

/** A read-only, transparent HTML pane used as a label. */
public class DslLabel extends JEditorPane {

    public DslLabel(DslLabelType type) {
        super("text/html", "");
        setEditable(false);
        setOpaque(false);
        setBorder(null);
    }
}
