package com.example.asset.store;

/** The kind of license asked for: a paid license, free usage or a trial. */
public enum LicenseType {
    LICENSE,
    FREE_USAGE,
    TRIAL
}
