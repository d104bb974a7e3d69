// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import javax.swing.Icon;

/** The IDE's icons; the stand-in paints each as a 16x16 mark of one colour. */
public final class AllIcons {

    private AllIcons() {
    }

    public static final class General {

        public static final Icon GearPlain = mark(Color.darkGray, "*");
        public static final Icon SuccessLogin = mark(new Color(0x3f9a3f), "\u2713");
        public static final Icon NotificationWarning = mark(new Color(0xd9a343), "!");

        private General() {
        }
    }

    public static final class Ide {

        public static final Icon External_link_arrow = mark(Color.gray, "\u2197");

        private Ide() {
        }
    }

    /**
     * Unlike the IDE's icons, which are loaded from image files and scale with the UI, these draw
     * a text glyph at a fixed size.
     */
    private static Icon mark(Color color, String glyph) {
        return new Icon() {
            @Override
            public void paintIcon(Component c, Graphics g, int x, int y) {
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setColor(color);
                g2.drawString(glyph, x + 4, y + 13);
                g2.dispose();
            }

            @Override
            public int getIconWidth() {
                return 16;
            }

            @Override
            public int getIconHeight() {
                return 16;
            }
        };
    }
}
