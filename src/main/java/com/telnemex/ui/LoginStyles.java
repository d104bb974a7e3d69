package com.telnemex.ui;

import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/** The look of the login panel's buttons and hints. The key is not used. */
final class LoginStyles {

    static final Color HINT_FOREGROUND = JBColor.gray;

    private LoginStyles() {
    }

    static JButton createButton(long key, String text, ActionListener listener) {
        JButton button = new JButton(text);
        button.addActionListener(listener);
        return button;
    }
}
