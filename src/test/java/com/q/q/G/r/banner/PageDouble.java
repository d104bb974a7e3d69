/*
 * Stands in for the page that the banner panels drive. Base is set up with ButtonAction.DIALOG,
 * and each page operation a panel triggers appends a fixed word to calls, so a test can compare
 * the exact sequence of operations. Server checks return a shared future that the test completes
 * itself, and activation by code throws.
 */
package com.q.q.G.r.banner;

import com.brabelio.ui.ButtonAction;
import com.dalvarel.dialog.AccountSource;
import com.dalvarel.dialog.Base;
import com.dalvarel.dialog.Cancelable;
import com.dalvarel.dialog.SubscriptionComponent;
import com.example.asset.store.LicenseCode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

/** The license page's model for the panel tests: it records the operations that the panels ask for. */
final class PageDouble extends Base implements SubscriptionComponent, AccountSource {

    final List<String> calls = new ArrayList<>();
    /**
     * Every checkLicenseServer call returns this same uncompleted future, so a test decides when a
     * check finishes by completing it.
     */
    final CompletableFuture<Object> check = new CompletableFuture<>();

    PageDouble() {
        super(ButtonAction.DIALOG);
    }

    @Override
    public void refreshLicenses(long key) {
        calls.add("refresh");
    }

    @Override
    public Cancelable discoverLicenseServer(long key) {
        calls.add("discover");
        // The returned Cancelable does nothing when it is cancelled.
        return () -> { };
    }

    @Override
    public CompletionStage<?> checkLicenseServer(long key) {
        calls.add("check");
        return check;
    }

    @Override
    public void activateLicenseServer() {
        calls.add("apply");
    }

    @Override
    public void loginWithAccount(char keyHigh, char keyMid, int keyLow, LicenseCode license) {
        calls.add("activate");
    }

    @Override
    public CompletionStage<?> activateCode(char keyHigh, String code, char keyMid, int keyLow) {
        // Activation by code is not supported. It throws, so any panel test that reaches it fails.
        throw new UnsupportedOperationException();
    }

    @Override
    public void openProductPage(long key) {
        calls.add("buy");
    }

    @Override
    public void openAccountPage(long key) {
        calls.add("account page");
    }
}
