/*
 * Checks how LicenseDialog picks its active page from the selected license type, using the three
 * pages that Pages.dialog supplies. Each test starts logged out, builds its own dialog and reads
 * values through Pages.value.
 */
package com.dalvarel.dialog;

import static com.dalvarel.dialog.Pages.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.brabelio.ui.Host;
import com.example.asset.store.LicenseType;
import com.q.q.G.provider.ComponentProvider;
import com.q.q.coroutine.Project2;
import com.telnemex.ui.LicenseStateHolder;
import com.telnemex.ui.LoginState;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LicenseDialogTest {

    private final ComponentProvider task = new ComponentProvider();
    private final Host registry = new Host(null, task);
    private final Project2 product = task.getStateHolder().getProject();

    @BeforeEach
    void logOut() {
        LicenseStateHolder.getInstance().logOut();
    }

    @Test
    void pageShownWithoutALicenseIsThePageOfTheSelectedType() {
        LicenseDialog dialog = Pages.dialog(product, registry);
        // Without a license, the dialog offers LICENSE then TRIAL, and LICENSE maps to the
        // counting License page.
        assertEquals(List.of(LicenseType.LICENSE, LicenseType.TRIAL), value(dialog, Presenter.licenseTypes));
        assertInstanceOf(Pages.LicensePage.class, value(dialog, Presenter.activeComponent));
        // Switching the selected type to TRIAL makes the trial page active.
        dialog.setValue(Presenter.selectedType, 0L, LicenseType.TRIAL);
        assertInstanceOf(Pages.TrialPage.class, value(dialog, Presenter.activeComponent));
    }

    @Test
    void accountLicensesLoadOnceTheUserIsLoggedIn() {
        LicenseDialog dialog = Pages.dialog(product, registry);
        Pages.LicensePage page = (Pages.LicensePage) value(dialog, Presenter.activeComponent);
        assertEquals(0, page.loads);

        // Sets the login state on the page itself rather than logging in through
        // LicenseStateHolder.
        page.setValue(AccountSource.LOGIN_STATE, 0L, ValueHolder.of(LoginState.LOGGED_IN));
        // Two round trips away from LICENSE and back still give a single load, and the same page
        // object stays active.
        for (int i = 0; i < 2; i++) {
            dialog.setValue(Presenter.selectedType, 0L, LicenseType.TRIAL);
            dialog.setValue(Presenter.selectedType, 0L, LicenseType.LICENSE);
        }
        assertEquals(1, page.loads);
        assertSame(page, value(dialog, Presenter.activeComponent));
    }
}
