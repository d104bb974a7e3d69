package com.example.asset.store;

import com.jetbrains.ls.responses.AbstractResponse;
import com.q.q.coroutine.LicenseException;

/** The error for a license-server answer that refused a request. */
final class ResponseErrors {

    private ResponseErrors() {
    }

    /** The server's message, with {@code context} (what was asked, for whom) as the details. */
    static LicenseException fromResponse(String context, AbstractResponse response) {
        return new LicenseException(response.getMessage(), context);
    }
}
