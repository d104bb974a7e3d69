/*
 * Checks the account panel built from a PageDouble after show has put a logged-in state, an
 * account and a license list into the page. With an empty list, the panel's text button and its
 * first and last links call buy, refresh and account page. With a loading list, the first link
 * runs the holder's retry callback.
 */
package com.q.q.G.r.banner;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brabelio.ui.LicenseSettings;
import com.dalvarel.dialog.AccountSource;
import com.dalvarel.dialog.SubscriptionComponent;
import com.dalvarel.dialog.ValueHolder;
import com.example.asset.store.LicenseCode;
import com.intellij.ui.components.ActionLink;
import com.telnemex.ui.LoginState;

import java.util.List;

import javax.swing.JComponent;

import org.junit.jupiter.api.Test;

import testing.Components;

class LicenseSettingsPanelTest {

    private final PageDouble page = new PageDouble();
    private final JComponent panel = LicensePanels.createAccountPanel(page);

    /**
     * Writes the three page values the panel reads. Only the license list varies between tests: it
     * is an empty list in one and a loading holder in the other.
     */
    private void show(ValueHolder<List<LicenseCode>> licenses) {
        page.setValue(AccountSource.LOGIN_STATE, 0, ValueHolder.of(LoginState.LOGGED_IN));
        page.setValue(AccountSource.CURRENT, 0, ValueHolder.of(new LicenseSettings("credential", "Ann")));
        page.setValue(SubscriptionComponent.AVAILABLE_LICENSES, 0, licenses);
    }

    @Test
    void anAccountWithoutLicensesOffersToBuyOneToRefreshAndItsAccountPage() {
        show(ValueHolder.of(List.of()));
        Components.of(panel, TextButton.class).get(0).doClick();
        List<ActionLink> links = Components.of(panel, ActionLink.class);
        links.get(0).doClick();
        links.get(links.size() - 1).doClick();
        // The expected order follows the click order: the text button leads to buy, the first link
        // to refresh, and the last link to the account page.
        assertEquals(List.of("buy", "refresh", "account page"), page.calls);
    }

    @Test
    void whileTheListLoadsItsLinkLoadsItAgain() {
        int[] retried = {0};
        // The loading holder's callback counts its runs, so one click on the link must give
        // exactly one retry.
        show(ValueHolder.loading(() -> retried[0]++));
        Components.of(panel, ActionLink.class).get(0).doClick();
        assertEquals(1, retried[0]);
    }
}
