// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.application.ex;

import com.intellij.openapi.application.ApplicationInfo;

public abstract class ApplicationInfoEx extends ApplicationInfo {

    /** The id of the IDE's subscription form, or null if it has none. */
    public abstract String getSubscriptionFormId();

    public abstract boolean areSubscriptionTipsAvailable();
}
