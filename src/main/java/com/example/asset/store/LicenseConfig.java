package com.example.asset.store;

import com.intellij.openapi.application.impl.ApplicationInfoImpl;

/** How a license task behaves in this IDE. */
final class LicenseConfig {

    /** Whether users are asked for feedback: so they are on early-access builds. */
    boolean isFeedbackEnabled() {
        return ApplicationInfoImpl.getShadowInstance().isEAP();
    }
}
