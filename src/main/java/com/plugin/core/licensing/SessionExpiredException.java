package com.plugin.core.licensing;

import com.q.q.coroutine.LicenseError;

/** The account's session with the license server has ended: the account must log in again. */
public class SessionExpiredException extends LicenseError {

    public SessionExpiredException(String message) {
        super(message);
    }
}
