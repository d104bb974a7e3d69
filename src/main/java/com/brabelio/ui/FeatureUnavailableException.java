package com.brabelio.ui;

/** The product offers no license source for the licensing operation that was asked for. */
public class FeatureUnavailableException extends RuntimeException {

    public FeatureUnavailableException() {
        super("");
    }
}
