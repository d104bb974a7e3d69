/*
 * Exposes an AccessibleBox to assistive tools as a filler whose state, position and locale come
 * from the box itself. Only the box's children that are Accessible count as accessible children.
 * The count and the index lookup both skip the other children, in the same order.
 */
package com.telnemex.ui;

import java.awt.Component;
import java.util.Locale;
import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

/** The accessible context of an {@link AccessibleBox}: a filler whose children are the box's accessible components. */
class AccessibleBoxContext extends AccessibleContext {

    private final AccessibleBox box;

    AccessibleBoxContext(AccessibleBox box) {
        this.box = box;
    }

    @Override
    public AccessibleRole getAccessibleRole() {
        return AccessibleRole.FILLER;
    }

    @Override
    public AccessibleStateSet getAccessibleStateSet() {
        AccessibleStateSet states = new AccessibleStateSet();
        if (box.isEnabled()) states.add(AccessibleState.ENABLED);
        if (box.isVisible()) states.add(AccessibleState.VISIBLE);
        if (box.isShowing()) states.add(AccessibleState.SHOWING);
        return states;
    }

    @Override
    public int getAccessibleIndexInParent() {
        // Gives -1 when the box has no parent; otherwise gives the box's Z-order index in its
        // parent.
        return box.getParent() == null ? -1 : box.getParent().getComponentZOrder(box);
    }

    @Override
    public int getAccessibleChildrenCount() {
        int count = 0;
        for (Component child : box.getComponents()) {
            if (child instanceof Accessible) count++;
        }
        return count;
    }

    @Override
    public Accessible getAccessibleChild(int index) {
        for (Component child : box.getComponents()) {
            // The index counts down only over Accessible children. For children [label, plain
            // component, button], index 1 skips the plain component and returns the button. An
            // index past the last accessible child gives null.
            if (child instanceof Accessible && index-- == 0) return (Accessible) child;
        }
        return null;
    }

    @Override
    public Locale getLocale() {
        return box.getLocale();
    }
}
