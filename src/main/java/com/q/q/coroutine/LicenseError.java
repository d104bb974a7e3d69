package com.q.q.coroutine;

/**
 * The account must log in (again) before licenses can be asked for. A license server may instead want the user to
 * confirm in the browser: the error then names the address where that is done, and the request may go on once it is.
 */
public class LicenseError extends LicenseException {

    private final String confirmationUrl;

    public LicenseError(String message) {
        this(message, null);
    }

    /** @param confirmationUrl the address where the user confirms in the browser, or null */
    public LicenseError(String message, String confirmationUrl) {
        super(message);
        this.confirmationUrl = confirmationUrl;
    }

    /** Whether nothing the user does lets the request go on: there is no address to confirm at. */
    public boolean isFatal() {
        return confirmationUrl == null;
    }

    /** The address where the user confirms in the browser, or null. */
    public String getConfirmationUrl() {
        return confirmationUrl;
    }
}
