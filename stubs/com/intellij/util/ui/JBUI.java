// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.util.ui;

import java.awt.Color;
import java.awt.Insets;
import javax.swing.BorderFactory;
import javax.swing.border.Border;

/** Sizes, insets, borders and theme colours; the stand-in host runs at scale 1, so sizes stay as given. */
public final class JBUI {

    private JBUI() {
    }

    public static int scale(int size) {
        return size;
    }

    public static JBInsets insets(int top, int left, int bottom, int right) {
        return new JBInsets(top, left, bottom, right);
    }

    public static JBInsets insetsTop(int top) {
        return insets(top, 0, 0, 0);
    }

    public static JBInsets insetsBottom(int bottom) {
        return insets(0, 0, bottom, 0);
    }

    public static JBInsets emptyInsets() {
        return JBInsets.emptyInsets();
    }

    public static final class Borders {

        private Borders() {
        }

        public static JBEmptyBorder empty() {
            return empty(0, 0, 0, 0);
        }

        public static JBEmptyBorder empty(int offset) {
            return empty(offset, offset, offset, offset);
        }

        public static JBEmptyBorder empty(int topAndBottom, int leftAndRight) {
            return empty(topAndBottom, leftAndRight, topAndBottom, leftAndRight);
        }

        public static JBEmptyBorder empty(int top, int left, int bottom, int right) {
            return new JBEmptyBorder(top, left, bottom, right);
        }

        public static JBEmptyBorder empty(Insets insets) {
            return new JBEmptyBorder(insets);
        }

        public static JBEmptyBorder emptyTop(int top) {
            return empty(top, 0, 0, 0);
        }

        /** A one-pixel line of the colour around the component. */
        public static Border customLine(Color color) {
            return BorderFactory.createLineBorder(color);
        }
    }

    public static final class CurrentTheme {

        private CurrentTheme() {
        }

        /** Colours of the license dialog. */
        public static final class LicenseDialog {

            private LicenseDialog() {
            }

            /**
             * This stub always returns one fixed colour, whatever the look and feel; in the
             * platform, the colours of this theme group come from the current theme, with separate
             * light and dark defaults.
             */
            public static Color getWaitingLabelColor() {
                return Color.gray;
            }

            public static Color getTermsAndConditionsForeground() {
                return Color.darkGray;
            }

            public static final class LicenseList {

                private LicenseList() {
                }

                /**
                 * Like the dialog colours above, the list and server colours here are fixed in
                 * this stub and do not follow the current theme.
                 */
                public static Color getLicenseIdColor() {
                    return Color.gray;
                }

                public static Color getLicenseDetailsColor() {
                    return Color.gray;
                }

                public static Color getSeparatorColor() {
                    return Color.lightGray;
                }
            }

            public static final class LicenseServer {

                private LicenseServer() {
                }

                public static Color getSeparatorColor() {
                    return Color.lightGray;
                }
            }
        }
    }
}
