// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.util.ui;

import java.awt.Font;
import javax.swing.UIManager;

/** Fonts derived from the look and feel's label font. */
public class JBFont extends Font {

    private JBFont(Font font) {
        super(font);
    }

    public static JBFont regular() {
        Font font = UIManager.getFont("Label.font");
        return new JBFont(font != null ? font : new Font(Font.DIALOG, Font.PLAIN, 13));
    }

    public static JBFont medium() {
        Font font = regular();
        return new JBFont(font.deriveFont(font.getSize2D() - 1));
    }

    public static JBFont h1() {
        Font font = regular();
        return new JBFont(font.deriveFont(Font.BOLD, font.getSize2D() + 9));
    }
}
