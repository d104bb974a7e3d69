// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.ui;

import java.awt.Window;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;

/** A dialog built from the centre panel that a subclass supplies, shown in a Swing {@link JDialog}. */
public abstract class DialogWrapper {

    private JDialog dialog;

    protected DialogWrapper(boolean canBeParent) {
    }

    protected abstract JComponent createCenterPanel();

    public Window getWindow() {
        if (dialog == null) {
            dialog = new JDialog();
            dialog.getContentPane().add(createCenterPanel());
            dialog.pack();
        }
        return dialog;
    }

    public JRootPane getRootPane() {
        return ((JDialog) getWindow()).getRootPane();
    }
}
