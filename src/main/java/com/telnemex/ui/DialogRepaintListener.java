package com.telnemex.ui;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener that repaints the root pane of the supplied dialog whenever its window is activated.
 */
public class DialogRepaintListener extends WindowAdapter {

    final DialogWrapper dialog;

    public DialogRepaintListener(DialogWrapper dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowActivated(WindowEvent e) {
        dialog.getRootPane().repaint();
    }

}
