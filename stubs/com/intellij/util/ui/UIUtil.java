// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.util.ui;

import com.intellij.ui.ColorUtil;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import javax.swing.UIManager;

public final class UIUtil {

    private UIUtil() {
    }

    /** Whether the dark look and feel is on. */
    public static boolean isUnderDarcula() {
        return UIManager.getLookAndFeel().getName().contains("Darcula");
    }

    public static void drawImage(Graphics g, Image image, int x, int y, ImageObserver observer) {
        g.drawImage(image, x, y, observer);
    }

    /** A style element that sets the body's font and colour, the link colour and the list bullet image. */
    public static String getCssFontDeclaration(Font font, Color foreground, Color linkColor, String listImage) {
        StringBuilder css = new StringBuilder("<style>body, div, td, p {font-family: ").append(font.getFamily())
                .append("; font-size: ").append(font.getSize()).append("pt;");
        if (foreground != null) css.append(" color: #").append(ColorUtil.toHex(foreground)).append(';');
        css.append('}');
        if (listImage != null) css.append(" ul {list-style-image: url('").append(listImage).append("');}");
        if (linkColor != null) css.append(" a {color: #").append(ColorUtil.toHex(linkColor)).append(";}");
        return css.append("</style>").toString();
    }
}
