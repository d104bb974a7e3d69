// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.util.ui;

import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/** Builds an HTML kit with a style sheet of its own, so that rules added to it stay with it. */
public final class HTMLEditorKitBuilder {

    private StyleSheet styleSheet;

    public HTMLEditorKitBuilder withStyleSheet(StyleSheet styleSheet) {
        this.styleSheet = styleSheet;
        return this;
    }

    public HTMLEditorKit build() {
        StyleSheet sheet = styleSheet != null ? styleSheet : StyleSheetUtil.getDefaultStyleSheet();
        return new HTMLEditorKit() {
            @Override
            public StyleSheet getStyleSheet() {
                return sheet;
            }
        };
    }
}
