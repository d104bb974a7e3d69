// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.application;

public final class ApplicationManager {

    private static Application application;

    private ApplicationManager() {
    }

    public static Application getApplication() {
        return application;
    }

    /** Called by the host when its application is up. */
    public static void setApplication(Application app) {
        application = app;
    }
}
