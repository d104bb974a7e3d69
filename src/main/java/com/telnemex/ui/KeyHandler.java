package com.telnemex.ui;

import com.intellij.ui.components.JBTextField;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Submits the pasted token when the user presses Enter in the field. */
final class KeyHandler extends KeyAdapter {

    /** The key that {@link LoginPanel#submitText} expects. */
    static final long SUBMIT_KEY = 0x23f7be36335fL;

    private final LoginPanel panel;
    private final JBTextField field;

    KeyHandler(LoginPanel panel, JBTextField field) {
        this.panel = panel;
        this.field = field;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            panel.submitText(field, SUBMIT_KEY);
        }
    }
}
