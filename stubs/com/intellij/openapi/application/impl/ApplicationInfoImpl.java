// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.application.impl;

/** What the host says about its own build: the stand-in host is a release build, not an early-access one. */
public final class ApplicationInfoImpl {

    private static final ApplicationInfoImpl SHADOW = new ApplicationInfoImpl();

    private ApplicationInfoImpl() {
    }

    public static ApplicationInfoImpl getShadowInstance() {
        return SHADOW;
    }

    public boolean isEAP() {
        return false;
    }
}
