// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ui;

import com.intellij.openapi.util.Key;
import javax.swing.JComponent;

/** Typed client properties of Swing components. */
public final class ClientProperty {

    private ClientProperty() {
    }

    public static <T> void put(JComponent component, Key<T> key, T value) {
        component.putClientProperty(key, value);
    }
}
