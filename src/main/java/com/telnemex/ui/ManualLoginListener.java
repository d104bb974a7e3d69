package com.telnemex.ui;

/** In the panel for a pasted token, finishes the login once the token has logged the user in. */
final class ManualLoginListener implements StateListener {

    /** The key that {@link LoginPanel#finishLogin} expects. */
    private static final long FINISH_KEY = 0x68430d1426d6L ^ 0x5a16dc441ceaL;

    private final LoginPanel panel;

    ManualLoginListener(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public void stateChanged() {
        if (panel.dispatcher.getLoginState() == LoginState.LOGGED_IN && panel.dispatcher.getLogin() == null) {
            panel.finishLogin(FINISH_KEY);
        }
    }
}
