package com.example.asset.store;

import java.util.List;

/** What a license-server request gave: the license codes, the server's time and how long the answer holds. */
public final class LicenseResult {

    private final List<LicenseCode> codes;
    private final long timestamp;
    private final long validityPeriod;

    public LicenseResult(List<LicenseCode> codes, long timestamp, long validityPeriod) {
        this.codes = codes;
        this.timestamp = timestamp;
        this.validityPeriod = validityPeriod;
    }

    public List<LicenseCode> getCodes() {
        return codes;
    }
}
