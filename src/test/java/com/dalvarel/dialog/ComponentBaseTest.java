/*
 * Tests ComponentBase through a minimal subclass whose only addition is a value accessor, so each
 * read differs only in its key. Each test builds fresh pages over a Host made from this instance's
 * ComponentProvider. JUnit creates a new test instance per method, so no page state is shared
 * between tests. The tests cover three things: how notifications set under BASE and OVERRIDE
 * resolve and clear through COMBINED, what the content state and apply action hold before anything
 * is set, and which page keeps a reported event when a Host serves two providers.
 */
package com.dalvarel.dialog;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.brabelio.ui.ButtonAction;
import com.brabelio.ui.Host;
import com.plugin.core.coroutine.statistics.ComponentEvent;
import com.q.q.G.provider.ComponentProvider;
import com.q.q.coroutine.Project2;

import org.junit.jupiter.api.Test;

class ComponentBaseTest {

    private final ComponentProvider task = new ComponentProvider();
    private final Host registry = new Host(null, task);
    /**
     * The product comes from the same provider the Host was built with, so pages built here pair
     * the Host with that provider's own project.
     */
    private final Project2 product = task.getStateHolder().getProject();

    /** A product page with nothing of its own. */
    private static final class Page extends ComponentBase {
        Page(Project2 product, Host owner) {
            super(product, 0x25c4afab3db2L, owner, ButtonAction.DIALOG);
        }

        /**
         * Passes zero for the two char arguments and the int, the same leading arguments every
         * getValue call in these tests uses.
         */
        Object value(Key<?> key) {
            return getValue((char) 0, (char) 0, 0, key);
        }
    }

    @Test
    void errorBannerIsShownBeforeInfoAndClosingABannerClearsItsSource() {
        Page page = new Page(product, registry);
        Notification info = new Notification("info");
        Notification error = new Notification("error");
        page.setValue(EventKind.BASE, 0L, info);
        page.setValue(EventKind.OVERRIDE, 0L, error);
        // OVERRIDE wins over BASE when COMBINED is read, even though BASE was set first.
        assertSame(error, page.value(EventKind.COMBINED));

        // Clearing COMBINED removes only the top layer: OVERRIDE becomes null and COMBINED falls
        // back to the BASE notification.
        page.setValue(EventKind.COMBINED, 0L, null);
        assertNull(page.value(EventKind.OVERRIDE));
        assertSame(info, page.value(EventKind.COMBINED));

        // A second clear through COMBINED removes BASE as well, so nothing is left to combine.
        page.setValue(EventKind.COMBINED, 0L, null);
        assertNull(page.value(EventKind.BASE));
        assertNull(page.value(EventKind.COMBINED));
    }

    @Test
    void licenseStateIsTheLicenseThatTheRegistryHoldsForTheProduct() {
        // With nothing loaded, the content state is a holder that is not loading and holds null,
        // and the apply action reads null.
        ValueHolder<?> state = (ValueHolder<?>) new Page(product, registry).value(EventKind.CONTENT_STATE);
        assertFalse(state.isLoading());
        assertNull(state.getValue());
        assertNull(new Page(product, registry).value(EventKind.APPLY_ACTION));
    }

    @Test
    void activationEventIsKeptOnlyOnThePageOfTheDialogsProduct() {
        ComponentProvider otherTask = new ComponentProvider();
        Host both = new Host(null, task, otherTask);
        Page own = new Page(product, both);
        Page other = new Page(otherTask.getStateHolder().getProject(), both);

        // The same event and key go to both pages, yet only the page built on the first provider's
        // product stores it, and the other page's EVENT stays null.
        own.reportEvent(ComponentEvent.JBA, 0x67e650a26faaL);
        other.reportEvent(ComponentEvent.JBA, 0x67e650a26faaL);

        assertSame(ComponentEvent.JBA, own.value(EventKind.EVENT));
        assertNull(other.value(EventKind.EVENT));
    }
}
