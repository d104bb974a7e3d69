package com.q.q.coroutine;

/** A license could not be read, checked or obtained. */
public class LicenseException extends Exception {

    private final String details;

    public LicenseException(String message) {
        this(message, null);
    }

    public LicenseException(String message, String details) {
        super(message);
        this.details = details;
    }

    /** The error as a license error: itself when it is one, else one that has it as its cause. The key is not used. */
    public static LicenseException wrap(Throwable error, long key) {
        if (error instanceof LicenseException) return (LicenseException) error;
        LicenseException wrapped = new LicenseException(error.getMessage());
        wrapped.initCause(error);
        return wrapped;
    }

    /** More about the error (what was asked, for whom), or null. */
    public String getDetails() {
        return details;
    }

    /** The message to show to the user. */
    public String getDisplayMessage() {
        return getMessage();
    }
}
