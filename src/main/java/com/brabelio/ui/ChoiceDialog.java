package com.brabelio.ui;

import com.intellij.openapi.ui.Messages;

import java.awt.Component;

import javax.swing.Icon;

/** A message with a row of choices; its exit code is the index of the choice taken, or -1 when it was closed. */
final class ChoiceDialog {

    private final Component parent;
    private final String message;
    private final String title;
    private final String[] options;
    private final int defaultIndex;
    private final Icon icon;
    private int exitCode = -1;

    ChoiceDialog(Component parent, String message, String title, String[] options, int defaultIndex, Icon icon) {
        this.parent = parent;
        this.message = message;
        this.title = title;
        this.options = options;
        this.defaultIndex = defaultIndex;
        this.icon = icon;
    }

    void show() {
        exitCode = Messages.showDialog(parent, message, title, options, defaultIndex, icon);
    }

    int getExitCode() {
        return exitCode;
    }
}
