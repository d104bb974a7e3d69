package com.brabelio.ui;

/** The web pages of a product that the license dialogs link to. */
public interface LicenseHost {

    String productUrl(String productCode);

    String defaultUrl();

    String trialUrl(String productCode);

    String defaultTrialUrl();
}
