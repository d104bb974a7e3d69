package com.plugin.core.licensing;

/**
 * The pages of the vendor's web site that the licensing opens. The site's address is hidden in the product, so the
 * setting {@code licensing.site.url} names it (this machine by default). The keys are not used.
 */
public final class SiteLinks {

    private static String site() {
        return System.getProperty("licensing.site.url", "http://localhost:8080");
    }

    /**
     * The store's page where a product's trial is registered, for the usage session {@code sessionId} and, when one is
     * logged in, the account's user; null when the product is not named.
     */
    public String buildUrl(long key, String product, String sessionId, String user) {
        if (product == null) {
            return null;
        }
        return site() + "/store/" + product + "?session=" + sessionId + (user == null ? "" : "&user=" + user);
    }

    /** The page of the vendor account. */
    public String getUrl(char keyHigh, char keyMid, int keyLow) {
        return site() + "/account";
    }
}
