/*
 * Tests LoginPanel against the LicenseStateHolder instance that all tests share. Each test first
 * resets it on the UI thread by cancelling any running login and logging out. The panel helper
 * builds a panel on the UI thread with a completion callback that counts into finished. The tests
 * pick buttons by preferred width through sized, so widths 121 and 230 single out particular
 * buttons. The tests cover a token login with an empty and then a valid token, the browser login
 * and its card switch, login through an identity provider, cancelling a token login, and a submit
 * with no login running.
 */
package com.telnemex.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intellij.ide.BrowserUtil;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBTextField;
import com.jetbrains.r.q.AccountService;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import testing.Components;

class LoginPanelTest {

    private final LicenseStateHolder account = LicenseStateHolder.getInstance();
    /**
     * Counts calls of the completion callback passed to each panel. JUnit makes a new test
     * instance per test, so each test starts from 0.
     */
    private final int[] finished = {0};

    @BeforeEach
    void loggedOut() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            account.cancel();
            account.logOut();
        });
    }

    private LoginPanel panel(LoginContext context) throws Exception {
        // A one-element array carries the panel out of the lambda, because invokeAndWait returns
        // nothing.
        LoginPanel[] panel = new LoginPanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new LoginPanel(LoginDialog.PANEL_KEY, account, () -> finished[0]++, context, "P"));
        return panel[0];
    }

    @Test
    void aPastedTokenLogsInAfterAnEmptyOneGaveItsError() throws Exception {
        LoginPanel panel = panel(LoginContext.ManualLoginContext);
        SwingUtilities.invokeAndWait(account::logInWithToken);
        JBTextField field = Components.of(panel, JBTextField.class).get(0);
        // In the manual context, the second button of width 121 is the one that submits the token.
        JButton submit = sized(panel, 121).get(1);
        // Submitting with the field still empty must fail. The error ends up as a client property
        // on the field, and it must equal the account's error.
        SwingUtilities.invokeAndWait(submit::doClick);
        waitFor(() -> field.getClientProperty("") != null);
        assertEquals(account.getError(), field.getClientProperty(""));
        // the refused token can be followed by another
        assertTrue(submit.isEnabled());
        SwingUtilities.invokeAndWait(() -> {
            // The token is typed with surrounding spaces. The expected user code token:token shows
            // they are trimmed before use.
            field.setText(" token ");
            submit.doClick();
        });
        waitFor(() -> finished[0] == 1);
        assertEquals("token:token", account.getAccount().getUserCode());
        assertEquals(LoginState.LOGGED_IN, account.getLoginState());
    }

    @Test
    void theBrowserLoginSwitchesTheCardsAndLogOutSwitchesBack() throws Exception {
        LoginPanel panel = panel(LoginContext.BrowserLoginContext);
        JButton login = sized(panel, 230).get(0);
        // The login button's grandparent is the logged-out card. Its visibility tells which card
        // is showing.
        Component loggedOut = login.getParent().getParent();
        assertTrue(loggedOut.isVisible());
        SwingUtilities.invokeAndWait(login::doClick);
        waitFor(() -> account.getLoginState() == LoginState.LOGGED_IN);
        // An empty UI-thread task lets the card switch queued by the login run before visibility
        // is checked.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(BrowserUtil.OPENED.get(BrowserUtil.OPENED.size() - 1).endsWith("/login"));
        assertEquals(AccountService.USER, account.getAccount().getUserToken());
        assertFalse(loggedOut.isVisible());
        // On the logged-in card, the first width-121 button calls the completion callback once.
        // Logging out on the UI thread then shows the logged-out card again.
        SwingUtilities.invokeAndWait(sized(panel, 121).get(0)::doClick);
        assertEquals(1, finished[0]);
        SwingUtilities.invokeAndWait(account::logOut);
        assertTrue(loggedOut.isVisible());
    }

    @Test
    void anIdentityProviderLogsInThroughTheBrowserAndTheSignUpPageOpens() throws Exception {
        LoginPanel panel = panel(LoginContext.BrowserLoginContext);
        // The identity-provider buttons appear later than the panel itself, so the test waits
        // until both are present.
        waitFor(() -> Components.of(panel, AccountButton.class).size() == 2);
        AccountButton provider = Components.of(panel, AccountButton.class).get(0);
        assertEquals("Provider A", provider.getAccessibleContext().getAccessibleName());
        SwingUtilities.invokeAndWait(provider::doClick);
        waitFor(() -> account.getLoginState() == LoginState.LOGGED_IN);
        // The browser must have opened provider A's login address, which carries its id as the
        // provider query parameter. The panel's second ActionLink then opens the sign-up page.
        assertTrue(BrowserUtil.OPENED.contains("http://localhost:8081/login?provider=provider-a"));
        SwingUtilities.invokeAndWait(Components.of(panel, ActionLink.class).get(1)::doClick);
        waitFor(() -> BrowserUtil.OPENED.contains("http://localhost:8081/signup"));
    }

    @Test
    void theCancelLinkEndsTheLoginByToken() throws Exception {
        LoginPanel panel = panel(LoginContext.ManualLoginContext);
        SwingUtilities.invokeAndWait(account::logInWithToken);
        ActionLink cancel = Components.of(panel, ActionLink.class).get(0);
        assertTrue(cancel.isVisible());
        SwingUtilities.invokeAndWait(cancel::doClick);
        // Cancelling clears the account's login, hides the link and leaves the panel's tokenLogin
        // null.
        assertNull(account.getLogin());
        assertFalse(cancel.isVisible());
        assertTrue(panel.tokenLogin == null);
    }

    @Test
    void withoutARunningLoginTheTokenIsRefusedOnTheField() throws Exception {
        LoginPanel panel = panel(LoginContext.ManualLoginContext);
        JBTextField field = Components.of(panel, JBTextField.class).get(0);
        // Submitting through submitText with SUBMIT_KEY while no login runs must leave the account
        // logged out and mark the field through its client property.
        SwingUtilities.invokeAndWait(() -> panel.submitText(field, KeyHandler.SUBMIT_KEY));
        assertEquals("", field.getClientProperty(""));
        assertEquals(LoginState.LOGGED_OUT, account.getLoginState());
    }

    /**
     * Polls up to 200 times, 20 ms apart, about four seconds in all, letting queued UI events run
     * between checks. The final assert fails on timeout.
     */
    static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            SwingUtilities.invokeAndWait(() -> { });
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Collects the buttons whose preferred width equals width, in component-tree order, so the
     * index a test picks depends on that order.
     */
    private static List<JButton> sized(Container container, int width) {
        List<JButton> buttons = new ArrayList<>();
        for (JButton button : Components.of(container, JButton.class)) {
            if (button.getPreferredSize().width == width) buttons.add(button);
        }
        return buttons;
    }
}
