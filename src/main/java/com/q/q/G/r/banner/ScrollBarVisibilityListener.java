/*
 * Listens to the scroll bar's component events: a show switches the list into its framed look, and
 * a hide switches it back to the plain one. Both events run the same update, so the two looks
 * differ only by the flag passed in.
 */
package com.q.q.G.r.banner;

import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBUI;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

/** When the license list's scroll bar shows or hides, frames the list for it: separators, borders and insets. */
final class ScrollBarVisibilityListener extends ComponentAdapter {

    private final LicenseSettingsPanel panel;
    private final JSeparator top;
    private final JSeparator bottom;
    private final JScrollPane pane;
    private final JBEmptyBorder viewBorder;
    private final JComponent buttons;

    ScrollBarVisibilityListener(LicenseSettingsPanel panel, JSeparator top, JSeparator bottom, JScrollPane pane,
            JBEmptyBorder viewBorder, JComponent buttons) {
        this.panel = panel;
        this.top = top;
        this.bottom = bottom;
        this.pane = pane;
        this.viewBorder = viewBorder;
        this.buttons = buttons;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        update(true);
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        update(false);
    }

    /**
     * Each setting made for a visible bar has a null or plain counterpart, so a hide undoes a show
     * fully. The panel's two borders come from its own factory methods. Revalidating last makes
     * the layout pick up all the new borders at once.
     */
    private void update(boolean visible) {
        top.setVisible(visible);
        bottom.setVisible(visible);
        panel.setBorder(visible ? panel.createScrollBorder() : panel.createBorder());
        LicenseSettingsPanel.setScrollPaneBorder(pane, visible ? viewBorder : null);
        // The padding is horizontal only: zero at top and bottom, and the shared padding at left
        // and right.
        pane.setBorder(visible ? JBUI.Borders.empty(0, LicenseSettingsPanel.getPadding()) : null);
        buttons.setBorder(visible ? JBUI.Borders.empty(0, LicenseSettingsPanel.getPadding()) : null);
        panel.revalidate();
    }
}
