package com.telnemex.ui;

import com.brabelio.ui.LicenseSettings;

/** The state of the vendor account: who is logged in. */
public final class LicenseStateHolder {

    private static final LicenseStateHolder instance = new LicenseStateHolder();

    private volatile LicenseSettings account;

    public static LicenseStateHolder getInstance() {
        return instance;
    }

    /** The logged-in account, or null when nobody is logged in. */
    public LicenseSettings getAccount() {
        return account;
    }
}
