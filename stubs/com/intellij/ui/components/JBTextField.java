// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ui.components;

import com.intellij.util.ui.StatusText;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import javax.swing.JTextField;

/** A text field that shows a hint text while it is empty. */
public class JBTextField extends JTextField {

    private final StatusText emptyText = new StatusText();

    public JBTextField() {
    }

    public JBTextField(int columns) {
        super(columns);
    }

    public StatusText getEmptyText() {
        return emptyText;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (getText().isEmpty() && !emptyText.getText().isEmpty()) {
            Insets insets = getInsets();
            g.setColor(Color.gray);
            g.setFont(getFont());
            g.drawString(emptyText.getText(), insets.left, insets.top + g.getFontMetrics().getAscent());
        }
    }
}
