package com.example.asset.store;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

import java.util.Date;

/** Licenses for the tests of other packages. */
public final class Licenses {

    private Licenses() {
    }

    /** A license of the account that runs for a day more. */
    public static LicenseCode valid() throws Exception {
        Date until = new Date(System.currentTimeMillis() + 86_400_000L);
        return LicenseResponseLoader.createLicense("Ann", "credential", "", new Date(0), until,
                new EncodedAsset("{\"id\":\"L-1\"}", new License(null, until)));
    }
}
