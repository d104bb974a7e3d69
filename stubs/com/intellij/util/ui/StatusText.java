// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.util.ui;

/** The text that a component shows while it is empty. */
public class StatusText {

    private String text = "";

    public StatusText setText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public String getText() {
        return text;
    }
}
