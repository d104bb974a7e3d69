package com.plugin.core.ui.store;

/** An operation of the account could not be started or did not succeed. */
public class StoreException extends Exception {

    public StoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
