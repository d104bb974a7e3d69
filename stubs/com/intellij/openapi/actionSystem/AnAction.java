// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

/** A user action with its text and icon; the stand-in shows no descriptions. */
public abstract class AnAction {

    private final Presentation templatePresentation;

    protected AnAction(String text) {
        this(text, null, null);
    }

    protected AnAction(String text, String description, Icon icon) {
        templatePresentation = new Presentation(text, icon);
    }

    public String getTemplateText() {
        return templatePresentation.getText();
    }

    public final Presentation getTemplatePresentation() {
        return templatePresentation;
    }

    public abstract void actionPerformed(AnActionEvent event);
}
