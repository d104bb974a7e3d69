package com.telnemex.ui;

import com.intellij.ui.components.JBBox;

/** Shows the row that waits for the browser, with its retry link, while a login through the browser runs. */
final class LinkRowVisibilityListener implements StateListener {

    private final LoginPanel panel;
    private final JBBox row;

    LinkRowVisibilityListener(LoginPanel panel, JBBox row) {
        this.panel = panel;
        this.row = row;
    }

    @Override
    public void stateChanged() {
        row.setVisible(panel.dispatcher.getLogin() instanceof TaskHandle);
    }
}
