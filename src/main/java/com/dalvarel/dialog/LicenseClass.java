package com.dalvarel.dialog;

/** The ways of activating a paid license on the license page, in the order the page offers them. */
public enum LicenseClass {
    Subscription,
    ActivationCode,
    LicenseServer,
    EAP
}
