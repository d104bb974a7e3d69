package com.product.licensing.client;

/** The licensing client of this process; the login code's flow check reads that it is there. */
public final class LicenseClient {

    private static final LicenseClient INSTANCE = new LicenseClient();

    private LicenseClient() {
    }

    public static LicenseClient getInstance() {
        return INSTANCE;
    }
}
