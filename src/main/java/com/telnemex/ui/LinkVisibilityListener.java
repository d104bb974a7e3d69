package com.telnemex.ui;

import com.intellij.ui.components.ActionLink;

/** Shows the link that cancels a login by a pasted token while one runs. */
final class LinkVisibilityListener implements StateListener {

    private final LoginPanel panel;
    private final ActionLink link;

    LinkVisibilityListener(LoginPanel panel, ActionLink link) {
        this.panel = panel;
        this.link = link;
    }

    @Override
    public void stateChanged() {
        CancellableTask login = panel.dispatcher.getLogin();
        link.setVisible(login != null && !(login instanceof TaskHandle));
    }
}
