/*
 * Supplies test pages for building a LicenseDialog. The License page records how many times
 * refreshLicenses is called. Each other operation it overrides throws
 * UnsupportedOperationException, so a test that reaches one of them fails at once. dialog()
 * assembles a dialog from the real page of its license, the counting License page and a trial
 * page, all on one product and Host.
 */
package com.dalvarel.dialog;

import com.brabelio.ui.ButtonAction;
import com.brabelio.ui.Host;
import com.example.asset.store.LicenseCode;
import com.q.q.coroutine.Project2;
import com.telnemex.ui.LicenseStateHolder;

import java.util.List;
import java.util.concurrent.CompletionStage;
import java.util.function.BiFunction;

/** The pages that the license dialog needs (the License page, the trial page), for the tests. */
public final class Pages {

    /**
     * Private, so the class serves only as a holder of its static members.
     */
    private Pages() {
    }

    /** A License page on the vendor account: it counts the loads of the account's licenses. */
    public static final class LicensePage extends com.dalvarel.dialog.Host implements SubscriptionComponent {
        /**
         * Public so tests can read it; only refreshLicenses increments it.
         */
        public int loads;

        public LicensePage(Project2 product, Host registry) {
            super(product, registry, (char) 0, (char) 0x5d77, LicenseStateHolder.getInstance(), 0x9f5f665e, ButtonAction.DIALOG);
            // Starts on the Subscription type with an empty license list already set, so
            // AVAILABLE_LICENSES has a value before any load.
            setValue(SELECTED_TYPE, 0L, LicenseClass.Subscription);
            setValue(AVAILABLE_LICENSES, 0L, ValueHolder.of(List.of()));
        }

        @Override
        public void refreshLicenses(long key) {
            loads++;
        }

        @Override
        public Cancelable discoverLicenseServer(long key) {
            throw new UnsupportedOperationException();
        }

        @Override
        public CompletionStage<?> checkLicenseServer(long key) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void activateLicenseServer() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void loginWithAccount(char keyHigh, char keyMid, int keyLow, LicenseCode license) {
            throw new UnsupportedOperationException();
        }

        @Override
        public CompletionStage<?> activateCode(char keyHigh, String code, char keyMid, int keyLow) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void openProductPage(long key) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void openAccountPage(long key) {
            throw new UnsupportedOperationException();
        }
    }

    /** A trial page. */
    public static final class TrialPage extends ComponentBase implements ButtonBinding {
        /**
         * A trial page with no behavior beyond what ComponentBase and ButtonBinding give it.
         */
        public TrialPage(Project2 product, Host registry) {
            super(product, 0x25c4afab3db2L, registry, ButtonAction.DIALOG);
        }
    }

    /** A product's license dialog with the page of its license, a License page and a trial page. */
    public static LicenseDialog dialog(Project2 product, Host registry) {
        // The package's LicensePage is written with its full name because inside Pages the simple
        // name refers to the nested counting page.
        return new LicenseDialog(product, 0x1c92b722f8fcL, registry, List.of(new com.dalvarel.dialog.LicensePage(product, registry),
                new LicensePage(product, registry), new TrialPage(product, registry)));
    }

    /**
     * Package-private helper used through static import, with zero leading arguments as in the
     * other tests.
     */
    static Object value(LicenseComponent component, Key<?> key) {
        return component.getValue((char) 0, (char) 0, 0, key);
    }
}
