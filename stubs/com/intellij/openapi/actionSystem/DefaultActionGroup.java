// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.actionSystem;

import java.util.ArrayList;
import java.util.List;
import javax.swing.Icon;

/** A group of actions, shown as a popup when it is one. Performing the group itself does nothing. */
public class DefaultActionGroup extends AnAction {

    private final List<AnAction> children = new ArrayList<>();
    private boolean popup;

    public DefaultActionGroup(String text, String description, Icon icon) {
        super(text, description, icon);
    }

    /** Adds the action; a missing one (null, e.g. an id that the action manager does not know) is left out. */
    public void add(AnAction action) {
        if (action != null) children.add(action);
    }

    public AnAction[] getChildren(AnActionEvent event) {
        return children.toArray(new AnAction[0]);
    }

    public void setPopup(boolean popup) {
        this.popup = popup;
    }

    public boolean isPopup() {
        return popup;
    }

    @Override
    public void actionPerformed(AnActionEvent event) {
    }
}
