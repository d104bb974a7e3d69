package com.dalvarel.dialog;

import com.example.asset.store.LicenseCode;

import java.util.List;
import java.util.concurrent.CompletionStage;

/**
 * The license page's operations: activating a paid license from the vendor account, by activation code, through
 * a license server or as an early-access build, and opening the product's and the account's web pages.
 */
public interface SubscriptionComponent extends LicenseComponent {

    /** The way of activating that the page shows. */
    Key<LicenseClass> SELECTED_TYPE = Key.create("SELECTED_TYPE");
    Key<List<LicenseClass>> ENABLED_TYPES = Key.create("ENABLED_TYPES");
    Key<Boolean> EAP_AVAILABLE = Key.create("EAP_AVAILABLE");
    /** The licenses of the vendor account. */
    Key<ValueHolder<List<LicenseCode>>> AVAILABLE_LICENSES = Key.create("AVAILABLE_LICENSES");
    Key<ValueHolder<String>> SERVER_URL = Key.create("SERVER_URL");

    void refreshLicenses(long key);

    Cancelable discoverLicenseServer(long key);

    CompletionStage<?> checkLicenseServer(long key);

    void activateLicenseServer();

    void loginWithAccount(char keyHigh, char keyMid, int keyLow, LicenseCode license);

    CompletionStage<?> activateCode(char keyHigh, String code, char keyMid, int keyLow);

    void openProductPage(long key);

    void openAccountPage(long key);
}
