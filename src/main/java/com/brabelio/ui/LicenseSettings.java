package com.brabelio.ui;

/** The settings of the vendor account that licenses are asked for. */
public final class LicenseSettings {

    private final String userCode;
    private final String userToken;

    public LicenseSettings(String userCode, String userToken) {
        this.userCode = userCode;
        this.userToken = userToken;
    }

    /** The account's credential, sent with each request; null when logged out. */
    public String getUserCode() {
        return userCode;
    }

    /** The user's name. */
    public String getUserToken() {
        return userToken;
    }

    /** The user's name: null until the account has one. */
    public String getIdentity() {
        return getUserToken();
    }

    public String getUserId() {
        return getUserToken();
    }

    public String getDisplayName() {
        return getUserToken();
    }
}
