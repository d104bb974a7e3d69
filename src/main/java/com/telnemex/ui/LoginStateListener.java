package com.telnemex.ui;

/** Keeps the panel's {@code browserLogin} at the login through the browser that runs. */
final class LoginStateListener implements StateListener {

    private final LoginPanel panel;

    LoginStateListener(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public void stateChanged() {
        CancellableTask login = panel.dispatcher.getLogin();
        panel.browserLogin = login instanceof TaskHandle ? (TaskHandle) login : null;
    }
}
