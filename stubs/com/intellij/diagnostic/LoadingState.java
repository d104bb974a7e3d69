// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.diagnostic;

import com.intellij.openapi.application.ApplicationManager;

/** How far the IDE has started; the stand-in application is ready as soon as the host has set it. */
public enum LoadingState {
    APP_READY;

    public boolean isOccurred() {
        return ApplicationManager.getApplication() != null;
    }
}
