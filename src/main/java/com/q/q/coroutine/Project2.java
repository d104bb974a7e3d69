package com.q.q.coroutine;

/** A product that is licensed: its code and name, and which license sources it offers. */
public final class Project2 {

    private final String productCode;
    private final String displayName;
    private final String key;
    private final boolean licenseServer;
    private final boolean activationCode;

    /**
     * @param key            the key its licenses are recorded under, or null for a product that needs no license
     * @param licenseServer  whether a license server can license it
     * @param activationCode whether an activation code can license it
     */
    public Project2(String productCode, String displayName, String key, boolean licenseServer, boolean activationCode) {
        this.productCode = productCode;
        this.displayName = displayName;
        this.key = key;
        this.licenseServer = licenseServer;
        this.activationCode = activationCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getKey() {
        return key;
    }

    public boolean hasLicenseServer() {
        return licenseServer;
    }

    public boolean hasActivationCode() {
        return activationCode;
    }

    /** Whether the product may be used without a license of its own: it is recorded under no key. */
    public boolean isActive() {
        return key == null;
    }
}
