package com.brabelio.ui;

import com.intellij.openapi.application.Application;

/** Work to do once the application is ready. */
@FunctionalInterface
interface AppReadyCallback {

    void onReady(Application application);

    /** Called instead of {@link #onReady} when the application was closed first. */
    default void onDisposed() {
    }
}
