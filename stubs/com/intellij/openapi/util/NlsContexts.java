// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class NlsContexts {

    private NlsContexts() {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface NotificationTitle {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface NotificationContent {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface Button {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface Checkbox {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface RadioButton {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface DetailedDescription {
    }
}
