// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.application;

import com.intellij.openapi.application.impl.ApplicationInfoImpl;

/** The product names of the running IDE. */
public final class ApplicationNamesInfo {

    private static final ApplicationNamesInfo INSTANCE = new ApplicationNamesInfo();

    private ApplicationNamesInfo() {
    }

    public static ApplicationNamesInfo getInstance() {
        return INSTANCE;
    }

    public String getFullProductName() {
        return ApplicationInfoImpl.getShadowInstance().getVersionName();
    }
}
