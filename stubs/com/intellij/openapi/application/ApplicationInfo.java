// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.application;

import com.intellij.openapi.application.impl.ApplicationInfoImpl;

/** Names and version of the running IDE. */
public abstract class ApplicationInfo {

    public static ApplicationInfo getInstance() {
        return ApplicationInfoImpl.getShadowInstance();
    }

    public abstract String getFullApplicationName();

    public abstract String getVersionName();
}
