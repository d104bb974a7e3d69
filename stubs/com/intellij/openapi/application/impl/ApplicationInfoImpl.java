// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ex.ApplicationInfoEx;

/**
 * The stand-in host's application info. Each value comes from a system property, else a fixed stand-in value:
 * {@code standin.app.name}, {@code standin.app.version}, {@code standin.app.eap}, {@code standin.app.subscriptionFormId}
 * (none by default) and {@code standin.app.subscriptionTips}.
 */
public final class ApplicationInfoImpl extends ApplicationInfoEx {

    private static final ApplicationInfoImpl INSTANCE = new ApplicationInfoImpl();

    private ApplicationInfoImpl() {
    }

    public static ApplicationInfoImpl getShadowInstance() {
        return INSTANCE;
    }

    @Override
    public String getFullApplicationName() {
        return getVersionName() + " " + System.getProperty("standin.app.version", "1.0");
    }

    @Override
    public String getVersionName() {
        return System.getProperty("standin.app.name", "Stand-in IDE");
    }

    public boolean isEAP() {
        return Boolean.getBoolean("standin.app.eap");
    }

    @Override
    public String getSubscriptionFormId() {
        return System.getProperty("standin.app.subscriptionFormId");
    }

    @Override
    public boolean areSubscriptionTipsAvailable() {
        return Boolean.getBoolean("standin.app.subscriptionTips");
    }
}
