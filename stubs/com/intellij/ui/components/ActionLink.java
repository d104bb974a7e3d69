// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ui.components;

import com.intellij.icons.AllIcons;
import java.awt.Cursor;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/** A button that looks like a link. */
public class ActionLink extends JButton {

    public ActionLink(String text, ActionListener listener) {
        super(text);
        addActionListener(listener);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setForeground(new java.awt.Color(0x2a6fc9));
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    /** Shows the arrow of a link that leaves the IDE after the text. */
    public void setExternalLinkIcon() {
        setIcon(AllIcons.Ide.External_link_arrow);
        setHorizontalTextPosition(SwingConstants.LEADING);
    }
}
