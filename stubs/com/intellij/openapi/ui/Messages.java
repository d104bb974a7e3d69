// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.ui;

import java.awt.Component;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/** Message boxes, shown with {@link JOptionPane}. */
public final class Messages {

    private Messages() {
    }

    public static Icon getErrorIcon() {
        return UIManager.getIcon("OptionPane.errorIcon");
    }

    public static void showMessageDialog(Component parent, String message, String title, Icon icon) {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.PLAIN_MESSAGE, icon);
    }

    /**
     * Shows the options as buttons; the index of the chosen one, or -1 if the box was closed. Each option is its own
     * button even where two have the same text.
     */
    public static int showDialog(Component parent, String message, String title, String[] options, int defaultIndex, Icon icon) {
        Object[] buttons = new Object[options.length];
        for (int i = 0; i < options.length; i++) {
            String text = options[i];
            buttons[i] = new Object() {
                @Override
                public String toString() {
                    return text;
                }
            };
        }
        return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE,
                icon, buttons, options.length > defaultIndex && defaultIndex >= 0 ? buttons[defaultIndex] : null);
    }
}
