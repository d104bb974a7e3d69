package com.telnemex.ui;

import com.intellij.ui.components.JBTextField;

import javax.swing.JButton;
import javax.swing.JEditorPane;

/** Fills the token card's instructions from the login by token that runs, and lets the user paste only while one runs. */
final class FormStateListener implements StateListener {

    /** The key that {@link CancellableTask#buildMessage} expects. */
    private static final int MESSAGE_KEY = 0x2b90;

    private final LoginPanel panel;
    private final JEditorPane instructions;
    private final JBTextField field;
    private final JButton button;

    FormStateListener(LoginPanel panel, JEditorPane instructions, JBTextField field, JButton button) {
        this.panel = panel;
        this.instructions = instructions;
        this.field = field;
        this.button = button;
    }

    @Override
    public void stateChanged() {
        CancellableTask login = panel.dispatcher.getLogin();
        boolean byToken = login != null && !(login instanceof TaskHandle) && login.isReady();
        if (byToken) {
            instructions.setText(login.buildMessage((char) 0, (char) 0, MESSAGE_KEY));
        }
        field.setEnabled(byToken);
        button.setEnabled(byToken);
    }
}
