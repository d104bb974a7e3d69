// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import javax.swing.JComponent;

/** A horizontal line with a caption on it. */
public class SeparatorWithText extends JComponent {

    private String caption = "";
    private boolean captionCentered;

    public void setCaption(String caption) {
        this.caption = caption == null ? "" : caption;
        revalidate();
        repaint();
    }

    public void setCaptionCentered(boolean captionCentered) {
        this.captionCentered = captionCentered;
        repaint();
    }

    @Override
    public Dimension getPreferredSize() {
        FontMetrics metrics = getFontMetrics(getFont());
        return new Dimension(metrics.stringWidth(caption) + 20, metrics.getHeight() + 4);
    }

    @Override
    protected void paintComponent(Graphics g) {
        FontMetrics metrics = g.getFontMetrics(getFont());
        int textWidth = caption.isEmpty() ? 0 : metrics.stringWidth(caption) + 10;
        int textX = captionCentered ? (getWidth() - textWidth) / 2 : 0;
        int lineY = getHeight() / 2;
        g.setColor(getForeground().darker());
        g.drawLine(0, lineY, textX, lineY);
        g.drawLine(textX + textWidth, lineY, getWidth(), lineY);
        g.setFont(getFont());
        g.drawString(caption, textX + 5, (getHeight() + metrics.getAscent() - metrics.getDescent()) / 2);
    }
}
