package com.telnemex.ui;

/** Keeps the panel's {@code controller} at the login by a pasted token that runs. */
final class ContextListener implements StateListener {

    private final LoginPanel panel;

    ContextListener(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public void stateChanged() {
        CancellableTask login = panel.dispatcher.getLogin();
        panel.controller = login instanceof TaskHandle ? null : login;
    }
}
