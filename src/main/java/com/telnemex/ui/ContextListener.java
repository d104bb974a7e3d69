package com.telnemex.ui;

/** Keeps the panel's {@code tokenLogin} at the login by a pasted token that runs. */
final class ContextListener implements StateListener {

    private final LoginPanel panel;

    ContextListener(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public void stateChanged() {
        CancellableTask login = panel.dispatcher.getLogin();
        panel.tokenLogin = login instanceof TaskHandle ? null : login;
    }
}
