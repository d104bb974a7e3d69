package com.telnemex.ui;

/** Whether the user is logged in to the vendor account; its statics hold the flow checks that the login code reads. */
public enum LoginState {
    LOGGED_OUT,
    LOGGED_IN;

    private static String token;

    static String getToken() {
        return token;
    }
}
