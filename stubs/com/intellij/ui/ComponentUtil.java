// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ui;

import java.awt.Component;
import java.util.function.Predicate;

public final class ComponentUtil {

    private ComponentUtil() {
    }

    /** The component itself or its nearest parent that meets the condition, or null. */
    public static Component findParentByCondition(Component component, Predicate<? super Component> condition) {
        for (Component c = component; c != null; c = c.getParent()) {
            if (condition.test(c)) return c;
        }
        return null;
    }
}
