package com.app.core.coroutine;

/** What the user chose to do about a missing license. */
public enum LicenseAction {
    EnterPaidLicense
}
