// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.util.ui;

import javax.swing.JEditorPane;

public final class SwingHelper {

    private SwingHelper() {
    }

    /** Builds a read-only, transparent pane that shows HTML. */
    public static final class HtmlViewerBuilder {

        public JEditorPane create() {
            JEditorPane pane = new JEditorPane();
            pane.setEditorKit(new HTMLEditorKitBuilder().build());
            pane.setEditable(false);
            pane.setOpaque(false);
            return pane;
        }
    }
}
