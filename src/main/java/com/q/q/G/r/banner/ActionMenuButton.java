/*
 * Shows a group's child actions as a popup menu under a square button: each click builds a new
 * menu with one item per child, and picking an item runs that child's action.
 */
package com.q.q.G.r.banner;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.impl.ActionButton;
import com.intellij.util.ui.JBUI;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/** A button that shows the actions of its group as a menu. The key is not used. */
public final class ActionMenuButton extends ActionButton {

    ActionMenuButton(long key, DefaultActionGroup group) {
        // The button is 22 by 22 pixels, scaled for the screen, and its place text is empty.
        super(group, group.getTemplatePresentation(), "", new Dimension(JBUI.scale(22), JBUI.scale(22)));
    }

    @Override
    protected void performAction(MouseEvent event) {
        JPopupMenu menu = new JPopupMenu();
        // The children are read again on each click, so the menu follows the group's current
        // contents.
        for (AnAction action : ((DefaultActionGroup) getAction()).getChildren(new AnActionEvent())) {
            JMenuItem item = new JMenuItem(action.getTemplateText());
            item.addActionListener(e -> action.actionPerformed(new AnActionEvent()));
            menu.add(item);
        }
        // The menu opens at the button's bottom-left corner, just below it.
        menu.show(this, 0, getHeight());
    }
}
