package com.example.asset.store;

import com.brabelio.ui.LicenseSettings;

import java.util.List;

/** A request for licenses of one kind for the account, with the e-mail addresses it names. */
public final class LicenseRequest {

    private final LicenseSettings settings;
    private final LicenseType licenseType;
    private final List<String> emails;

    /** A request for the paid licenses of the account. */
    public LicenseRequest(LicenseSettings settings) {
        this(settings, LicenseType.LICENSE, List.of());
    }

    public LicenseRequest(LicenseSettings settings, LicenseType licenseType, List<String> emails) {
        this.settings = settings;
        this.licenseType = licenseType;
        this.emails = emails;
    }

    public LicenseSettings getSettings() {
        return settings;
    }

    public LicenseType getLicenseType() {
        return licenseType;
    }

    public List<String> getEmails() {
        return emails;
    }
}
