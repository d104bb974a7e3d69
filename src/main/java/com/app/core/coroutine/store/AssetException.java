package com.app.core.coroutine.store;

/** A license that could not be applied to the product. */
public class AssetException extends Exception {

    public AssetException(String message) {
        super(message);
    }

    public AssetException(String message, Throwable cause) {
        super(message, cause);
    }
}
