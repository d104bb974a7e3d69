// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.actionSystem.impl;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.util.Key;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.Icon;
import javax.swing.JComponent;

/** A toolbar button that shows an action's icon and performs the action when clicked. */
public class ActionButton extends JComponent {

    /** Presentation property: no drop-down arrow on the button of a popup group. */
    public static final Key<Boolean> HIDE_DROPDOWN_ICON = Key.create("HIDE_DROPDOWN_ICON");

    protected final AnAction myAction;
    protected final Presentation myPresentation;

    public ActionButton(AnAction action, Presentation presentation, String place, Dimension minimumSize) {
        myAction = action;
        myPresentation = presentation;
        setMinimumSize(minimumSize);
        setPreferredSize(minimumSize);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                if (isEnabled() && contains(e.getPoint())) performAction(e);
            }
        });
    }

    public AnAction getAction() {
        return myAction;
    }

    protected void performAction(MouseEvent event) {
        myAction.actionPerformed(new AnActionEvent());
    }

    @Override
    protected void paintComponent(Graphics g) {
        Icon icon = myPresentation.getIcon();
        if (icon != null) icon.paintIcon(this, g, (getWidth() - icon.getIconWidth()) / 2, (getHeight() - icon.getIconHeight()) / 2);
    }
}
