package com.q.q.G.r.banner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabelio.ui.Host;
import com.brabelio.ui.OptionField;
import com.dalvarel.dialog.FreeUsageComponent;
import com.dalvarel.dialog.FreeUsageState;
import com.dalvarel.dialog.ItemCard;
import com.intellij.ui.components.ActionLink;
import com.jetbrains.r.q.AccountService;
import com.q.q.G.provider.ComponentProvider;
import com.telnemex.ui.LicenseStateHolder;

import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import testing.Components;
import testing.LicenseServer;

/**
 * Tests the free-usage panel against a LicenseServer extension and the LicenseStateHolder instance
 * that all tests share. Before each test, any running login is cancelled and the account is logged
 * out on the UI thread, then a new FreeUsageState and panel are built, so no test inherits
 * another's login. The tests follow the panel as the account changes: logging in replaces its
 * single text button, and starting a token login removes that button until the section's link
 * cancels the login. Background work is awaited with waitFor.
 */
class OptionsPanelTest {

    @RegisterExtension
    static final LicenseServer server = new LicenseServer();
    private final LicenseStateHolder account = LicenseStateHolder.getInstance();
    private FreeUsageState page;
    private JComponent panel;

    @BeforeEach
    void loggedOutPage() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            account.cancel();
            account.logOut();
            ComponentProvider task = new ComponentProvider();
            page = new FreeUsageState(task.getStateHolder().getProject(), new Host(null, task), account);
            panel = LicensePanels.createFreeUsagePanel(page);
        });
    }

    @Test
    void aLoggedInUserWhoTakesTheOptionAsksForAFreeLicenseAndGetsTheRefusal() throws Exception {
        // The logged-out panel holds exactly one TextButton. It is kept so the button shown after
        // the login can be told apart from it.
        TextButton login = only(TextButton.class);
        SwingUtilities.invokeAndWait(() -> account.selectAccount(null, (char) 0, (char) 0, 0));
        // Waits until the panel shows a single TextButton that differs from the logged-out one,
        // which means the view has been rebuilt for the logged-in account.
        waitFor(() -> !Components.of(panel, TextButton.class).isEmpty() && only(TextButton.class) != login);
        // the option's field follows the page: it names the user who logged in since the panel was made
        assertTrue(Components.of(panel, OptionField.class).stream().anyMatch(field -> AccountService.USER.equals(field.getText())));
        TextButton action = only(TextButton.class);
        // The action starts disabled. Ticking the checkbox enables it, and both clicks run in one
        // UI-thread task so the second click acts on the enabled button.
        assertFalse(action.isEnabled());
        SwingUtilities.invokeAndWait(() -> {
            only(JCheckBox.class).doClick();
            action.doClick();
        });
        // The server's refusal is awaited through the page's ItemCard.ERROR value. The option
        // stays enabled, and the server received exactly one request, for obtainFreeLicense.
        waitFor(() -> page.getValue((char) 0, (char) 0, 0, ItemCard.ERROR) != null);
        assertTrue((Boolean) page.getValue((char) 0, (char) 0, 0, FreeUsageComponent.OPTION_ENABLED));
        assertEquals(List.of("obtainFreeLicense"), server.received());
    }

    @Test
    void whileALoginRunsTheSectionWaitsAndItsLinkCancelsTheLogin() throws Exception {
        TextButton login = only(TextButton.class);
        SwingUtilities.invokeAndWait(account::logInWithToken);
        // While the token login runs, no TextButton is shown. The single ActionLink cancels the
        // login, after which the original login button returns and no login remains.
        assertTrue(Components.of(panel, TextButton.class).isEmpty());
        SwingUtilities.invokeAndWait(only(ActionLink.class)::doClick);
        assertSame(login, only(TextButton.class));
        assertNull(account.getLogin());
    }

    /**
     * Fails unless exactly one component of the type is in the panel, so the returned component
     * cannot be the wrong one of several.
     */
    private <T> T only(Class<T> type) {
        List<T> found = Components.of(panel, type);
        assertEquals(1, found.size());
        return found.get(0);
    }

    /**
     * Polls up to 250 times, 20 ms apart, about five seconds in all. The empty invokeAndWait lets
     * queued UI events run before the next check, and the final assert reports a timeout.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            SwingUtilities.invokeAndWait(() -> { });
        }
        assertTrue(condition.getAsBoolean());
    }
}
