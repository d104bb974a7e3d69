// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;
import java.awt.Component;
import javax.swing.JOptionPane;

public final class MessageDialogBuilder {

    private MessageDialogBuilder() {
    }

    /** A message box with buttons of the caller's choice, shown with {@link JOptionPane}. */
    public static final class Message {

        private final String title;
        private final String message;
        private String[] buttons = {"OK"};
        private String defaultButton;

        public Message(String title, String message) {
            this.title = title;
            this.message = message;
        }

        public Message buttons(String... buttons) {
            this.buttons = buttons;
            return this;
        }

        public Message defaultButton(String button) {
            defaultButton = button;
            return this;
        }

        /** The text of the chosen button, or null if the box was closed. */
        public String show(Project project, Component parent) {
            int chosen = JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, buttons, defaultButton);
            return chosen >= 0 ? buttons[chosen] : null;
        }
    }
}
