/*
 * When onReady runs, hands the consumer the account settings read from LicenseStateHolder; when
 * onDisposed runs, runs the second task.
 */
package com.brabelio.ui;

import com.intellij.openapi.application.Application;
import com.telnemex.ui.LicenseStateHolder;

import java.util.function.Consumer;

/** Hands the account's license settings to a consumer once the application is ready. */
final class ReadyRunnable implements AppReadyCallback {

    private final Consumer<? super LicenseSettings> callback;
    private final Runnable onDisposed;

    ReadyRunnable(Consumer<? super LicenseSettings> callback, Runnable onDisposed) {
        this.callback = callback;
        this.onDisposed = onDisposed;
    }

    @Override
    public void onReady(Application application) {
        // The settings are read at call time, so the consumer sees the account as it is once the
        // application is ready.
        callback.accept(LicenseStateHolder.getInstance().getAccount());
    }

    @Override
    public void onDisposed() {
        onDisposed.run();
    }
}
