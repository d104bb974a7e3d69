package com.plugin.core.licensing;

/**
 * The pages of the vendor's web site that the licensing opens. The site's address is hidden in the product, so the
 * setting {@code licensing.site.url} names it (this machine by default); the pages' own paths and parameters are
 * hidden too. The keys are not used.
 */
public final class SiteLinks {

    private static String site() {
        return System.getProperty("licensing.site.url", "http://localhost:8080");
    }

    /**
     * The store's page where a product's trial is registered (the parameters that name the usage session
     * {@code sessionId} and the account's user are hidden); null when the product is not named.
     */
    public String buildUrl(long key, String product, String sessionId, String user) {
        if (product == null) {
            return null;
        }
        return site() + "/" + product;
    }

    /** The page of the vendor account. */
    public String getUrl(char keyHigh, char keyMid, int keyLow) {
        return site();
    }
}
