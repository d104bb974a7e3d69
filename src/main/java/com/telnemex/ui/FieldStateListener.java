package com.telnemex.ui;

import com.intellij.ui.components.JBTextField;

/** Marks the token field with the reason the last login failed, and clears the mark once a login succeeds or starts. */
final class FieldStateListener implements StateListener {

    /** The key that {@link LoginPanel#putClientProps} expects. */
    static final long PROPS_KEY = 0x35ffa63d5df1L;

    private final LoginPanel panel;
    private final JBTextField field;

    FieldStateListener(LoginPanel panel, JBTextField field) {
        this.panel = panel;
        this.field = field;
    }

    @Override
    public void stateChanged() {
        LoginPanel.putClientProps((char) (PROPS_KEY >>> 48), field, (char) (PROPS_KEY << 16 >>> 48), (int) PROPS_KEY,
                panel.dispatcher.getError());
    }
}
