// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ide.ui.laf.darcula.ui;

import java.awt.Insets;
import java.awt.Rectangle;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.plaf.basic.BasicRadioButtonUI;

/** The dark theme's radio button look; the stand-in host installs it nowhere. */
public class DarculaRadioButtonUI extends BasicRadioButtonUI {

    /** Where the text starts: after the insets, the button and the gap. */
    public Rectangle getTextRect(AbstractButton button) {
        Insets insets = button.getInsets();
        Icon icon = getDefaultIcon();
        int x = insets.left + (icon != null ? icon.getIconWidth() : 0) + button.getIconTextGap();
        return new Rectangle(x, insets.top, Math.max(0, button.getWidth() - x - insets.right), button.getHeight());
    }
}
