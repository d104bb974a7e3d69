package com.q.q.coroutine;

/** The account must log in (again) before licenses can be asked for. */
public class LicenseError extends LicenseException {

    public LicenseError(String message) {
        super(message);
    }
}
