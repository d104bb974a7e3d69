package com.telnemex.ui;

/** The ways the login panel is opened. Keys are not used. */
enum LoginContext {
    /** A login through the browser, which asks for a consent once the user is logged in. */
    BrowserLoginContext,
    /** A login through the browser, without the consent. */
    SimpleLoginContext,
    /** A login by a token that the user pastes. */
    ManualLoginContext;

    /** The name of the panel's card for a pasted token: one of the panel's hidden strings, which are empty here. */
    static final String MANUAL_CARD = "";

    String getTitle(long key, String userName) {
        return userName;
    }

    /** The card that shows the account's state: the token card while a login by token runs. */
    String getCardName(LicenseStateHolder account, char keyHigh, char keyMid, int keyLow) {
        CancellableTask login = account.getLogin();
        if (this == ManualLoginContext || login != null && !(login instanceof TaskHandle)) {
            return MANUAL_CARD;
        }
        return account.getLoginState().name();
    }
}
