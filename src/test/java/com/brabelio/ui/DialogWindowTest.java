/*
 * Checks that the browser dialog built by LicensePages.createContent follows its selected project:
 * it exposes the list it was given, and setting SELECTED_PROJECT replaces the selected component
 * with one bound to that project. Values are read through getValue with all three key parts zero.
 */
package com.brabelio.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.dalvarel.dialog.BrowserDialog;
import com.dalvarel.dialog.DialogController;
import com.dalvarel.dialog.EventKind;
import com.dalvarel.dialog.LicenseComponent;
import com.dalvarel.dialog.LicensePages;
import com.q.q.G.provider.ComponentProvider;
import com.q.q.coroutine.Project2;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DialogWindowTest {

    private final ComponentProvider task = new ComponentProvider();
    private final ComponentProvider other = new ComponentProvider();
    /**
     * The host holds two providers, so the dialog has two products to switch between.
     */
    private final Host registry = new Host(null, task, other);
    private final Project2 product = task.getStateHolder().getProject();
    private final Project2 otherProduct = other.getStateHolder().getProject();

    private static Object value(LicenseComponent component, com.dalvarel.dialog.Key<?> key) {
        return component.getValue((char) 0, (char) 0, 0, key);
    }

    @Test
    void switchingProductShowsItsPages() {
        BrowserDialog content = LicensePages.createContent(registry, new ArrayList<>(List.of(product, otherProduct)), 0L);
        assertEquals(List.of(product, otherProduct), value(content, DialogController.PROJECTS));
        LicenseComponent first = (LicenseComponent) value(content, DialogController.SELECTED_COMPONENT);
        // Choosing the second product alone must swap the component; first is kept only to compare
        // identities.
        content.setValue(DialogController.SELECTED_PROJECT, 0L, otherProduct);

        LicenseComponent second = (LicenseComponent) value(content, DialogController.SELECTED_COMPONENT);
        assertNotSame(first, second);
        // The new component's PROJECT is the very instance that was selected.
        assertSame(otherProduct, value(second, EventKind.PROJECT));
    }
}
