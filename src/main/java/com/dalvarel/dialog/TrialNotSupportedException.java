package com.dalvarel.dialog;

import com.q.q.coroutine.LicenseException;

/** The product offers no license source that a trial can be taken from. */
public class TrialNotSupportedException extends LicenseException {

    public TrialNotSupportedException(String message) {
        super(message);
    }
}
