// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ide.ui;

import java.util.Locale;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/** The IDE's language and region settings; the stand-in host only shows the JVM's locale. */
public final class LanguageAndRegionUi {

    private LanguageAndRegionUi() {
    }

    public static void showLanguageAndRegionDialog(JComponent parent) {
        JOptionPane.showMessageDialog(parent, Locale.getDefault().getDisplayName(), "Language and Region",
                JOptionPane.INFORMATION_MESSAGE);
    }
}
