// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.util.Key;
import java.util.HashMap;
import java.util.Map;
import javax.swing.Icon;

/** How an action looks: text, icon and client properties. */
public final class Presentation {

    private final String text;
    private final Icon icon;
    private final Map<Key<?>, Object> clientProperties = new HashMap<>();

    Presentation(String text, Icon icon) {
        this.text = text;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public Icon getIcon() {
        return icon;
    }

    public <T> void putClientProperty(Key<T> key, T value) {
        clientProperties.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getClientProperty(Key<T> key) {
        return (T) clientProperties.get(key);
    }
}
