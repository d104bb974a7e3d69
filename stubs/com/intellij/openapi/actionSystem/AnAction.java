// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.actionSystem;

/** A user action with its text. */
public abstract class AnAction {

    private final String text;

    protected AnAction(String text) {
        this.text = text;
    }

    public String getTemplateText() {
        return text;
    }

    public abstract void actionPerformed(AnActionEvent event);
}
