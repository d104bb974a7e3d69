package com.telnemex.ui;

/** Whether the user is logged in to the vendor account; its statics hold the flow checks that the login code reads. */
public enum LoginState {
    LOGGED_OUT,
    LOGGED_IN;

    private static String token;
    private static String flag;

    static String getToken() {
        return token;
    }

    static String getFlag() {
        return flag;
    }

    static void marker() {
    }

    static void update(String value) {
        token = value;
        flag = value;
    }
}
