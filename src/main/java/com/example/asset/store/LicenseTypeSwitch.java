package com.example.asset.store;

/** The cases of the switches over {@link LicenseType}, by ordinal: 1 trial, 2 free usage, 3 paid license. */
final class LicenseTypeSwitch {

    static final int[] ordinals = new int[LicenseType.values().length];

    static {
        ordinals[LicenseType.TRIAL.ordinal()] = 1;
        ordinals[LicenseType.FREE_USAGE.ordinal()] = 2;
        ordinals[LicenseType.LICENSE.ordinal()] = 3;
    }

    private LicenseTypeSwitch() {
    }
}
