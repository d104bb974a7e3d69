/*
 * Drives the license-server panel against a PageDouble. The constructor seeds an empty server URL,
 * builds the panel, and picks out its text field and its three buttons by their order in the
 * component tree, so the button roles depend on the panel's layout order. The tests check three
 * things: typing writes through to the model, a running check disables apply and discover until
 * its future completes, and the model's value shows in the field. A further test checks that the
 * link opens the account page.
 */
package com.q.q.G.r.banner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvarel.dialog.SubscriptionComponent;
import com.dalvarel.dialog.ValueHolder;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBTextField;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;

import org.junit.jupiter.api.Test;

import testing.Components;

class LicenseServerPanelTest {

    private final PageDouble page = new PageDouble();
    private final JComponent panel;
    private final JBTextField field;
    private final JButton apply;
    private final JButton check;
    private final JButton discover;

    LicenseServerPanelTest() {
        page.setValue(SubscriptionComponent.SERVER_URL, 0, ValueHolder.of(""));
        panel = LicensePanels.createServerPanel(page, () -> { });
        field = Components.of(panel, JBTextField.class).get(0);
        List<JButton> buttons = Components.of(panel, JButton.class);
        // Components.of returns the buttons in depth-first order, so index 0 is apply, 1 is check
        // and 2 is discover.
        apply = buttons.get(0);
        check = buttons.get(1);
        discover = buttons.get(2);
    }

    @Test
    void anAddressIsTypedCheckedDiscoveredAndApplied() {
        field.setText("http://localhost:1111");
        assertEquals("http://localhost:1111", ((ValueHolder<?>) page.getValue((char) 0, (char) 0, 0, SubscriptionComponent.SERVER_URL)).getValue());
        assertTrue(apply.isEnabled());
        check.doClick();
        // The click called checkLicenseServer, which hands back the page's uncompleted future.
        // Until that future completes, apply and discover stay disabled.
        assertFalse(apply.isEnabled());
        assertFalse(discover.isEnabled());
        page.check.complete(null);
        assertTrue(apply.isEnabled());
        apply.doClick();
        discover.doClick();
        // Typing records nothing on the page, so the list holds only the three clicks, in the
        // order they were made.
        assertEquals(List.of("check", "apply", "discover"), page.calls);
    }

    @Test
    void theModelsAddressShowsAndAnInvalidOneCannotBeApplied() {
        // A value that is not an address shows in the field as it is, and it disables both apply
        // and check.
        page.setValue(SubscriptionComponent.SERVER_URL, 0, ValueHolder.of("no address"));
        assertEquals("no address", field.getText());
        assertFalse(apply.isEnabled());
        assertFalse(check.isEnabled());
    }

    @Test
    void theLinkOpensTheAccountPage() {
        Components.of(panel, ActionLink.class).get(0).doClick();
        assertEquals(List.of("account page"), page.calls);
    }
}
