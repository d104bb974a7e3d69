// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.util.ui;

import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public final class StyleSheetUtil {

    private StyleSheetUtil() {
    }

    /** A new style sheet that starts from the rules of Swing's HTML kit. */
    public static StyleSheet getDefaultStyleSheet() {
        StyleSheet sheet = new StyleSheet();
        sheet.addStyleSheet(new HTMLEditorKit().getStyleSheet());
        return sheet;
    }

    /** A style sheet holding the given CSS rules. */
    public static StyleSheet loadStyleSheet(String css) {
        StyleSheet sheet = new StyleSheet();
        sheet.addRule(css);
        return sheet;
    }
}
