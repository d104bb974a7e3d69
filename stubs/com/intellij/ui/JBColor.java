// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ui;

import java.awt.Color;
import javax.swing.UIManager;

/** A colour with a light and a dark variant; the stand-in host always uses the light one. */
public class JBColor extends Color {

    public static final JBColor gray = new JBColor(Color.gray, Color.gray);

    public JBColor(Color regular, Color dark) {
        super(regular.getRGB(), true);
    }

    /** The colour that the look and feel has under the key, else the default. */
    public static JBColor namedColor(String key, Color defaultColor) {
        Color color = UIManager.getColor(key);
        Color chosen = color != null ? color : defaultColor;
        return chosen instanceof JBColor ? (JBColor) chosen : new JBColor(chosen, chosen);
    }

    public static Color background() {
        return namedColor("Panel.background", Color.white);
    }
}
