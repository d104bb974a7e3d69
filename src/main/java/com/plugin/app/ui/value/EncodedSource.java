package com.plugin.app.ui.value;

import com.brabelio.ui.LicenseHost;

/**
 * The web pages of one product: where it is bought and where its trial is taken. The vendor's site address is
 * hidden in the product, so the setting {@code licensing.site.url} names it (this machine by default); the
 * pages' own paths are hidden too, so both are the product's address on the site.
 */
public final class EncodedSource implements LicenseHost {

    private final String code;

    public EncodedSource(long key, String code) {
        this.code = code;
    }

    private static String site() {
        return System.getProperty("licensing.site.url", "http://localhost:8080");
    }

    @Override
    public String productUrl(String productCode) {
        return site() + "/" + productCode;
    }

    @Override
    public String defaultUrl() {
        return productUrl(code);
    }

    @Override
    public String trialUrl(String productCode) {
        return site() + "/" + productCode;
    }

    @Override
    public String defaultTrialUrl() {
        return trialUrl(code);
    }
}
