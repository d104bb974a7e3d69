// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ide.ui;

import com.intellij.openapi.project.Project;

/** The IDE's in-product message dialog; the stand-in host has none enabled, so messages go to notifications. */
public final class InProductNotificationDialog {

    public InProductNotificationDialog(Project project, int dialogId, long time) {
    }

    public static boolean enabled() {
        return false;
    }

    public void show() {
    }

    public void handleAction() {
    }
}
