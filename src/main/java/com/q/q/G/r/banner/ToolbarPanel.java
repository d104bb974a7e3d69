package com.q.q.G.r.banner;

import com.dalvarel.dialog.Guard;
import com.intellij.openapi.actionSystem.impl.ActionButton;
import com.intellij.ui.components.JBPanel;

import java.awt.FlowLayout;

/** The bar at the bottom of the license dialog, with the dialog's menu button; {@link #setup} lays it out. */
final class ToolbarPanel extends JBPanel {

    private final ActionButton button;

    ToolbarPanel(Guard guard, ActionButton button) {
        super(new FlowLayout(FlowLayout.LEFT));
        this.button = button;
    }

    void setup(long key) {
        ComponentFactory.applyTransparentStyle(this);
        add(button);
    }
}
