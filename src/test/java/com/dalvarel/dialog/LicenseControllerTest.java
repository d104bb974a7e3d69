/*
 * Drives LicenseController against the LicenseServer extension. Every controller call is routed
 * through Edt so it runs on the Swing event thread, and Edt.until waits for asynchronous results.
 * Each test starts logged out with the early-access system property cleared. It also gets a new
 * ActionState bound to this instance's provider and empty records of opened browser pages and
 * server requests, so assertions on those lists see only the current test. The tests follow these
 * paths: login and license loading, refresh while logged out, code activation, license-server
 * discovery and activation, the early-access build, and the purchase and page links.
 */
package com.dalvarel.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabelio.ui.ButtonAction;
import com.brabelio.ui.Host;
import com.example.asset.store.Notifier;
import com.intellij.ide.BrowserUtil;
import com.plugin.core.licensing.SessionExpiredException;
import com.q.q.G.provider.ComponentProvider;
import com.q.q.coroutine.ActionState;
import com.q.q.coroutine.Project2;
import com.telnemex.ui.LicenseStateHolder;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import testing.LicenseServer;
import testing.Account;
import testing.Edt;

class LicenseControllerTest {

    /**
     * Static, so one server serves every test in the class; its received() list is emptied before
     * each test in start().
     */
    @RegisterExtension
    static final LicenseServer server = new LicenseServer();

    private final ComponentProvider task = new ComponentProvider();
    private final Host registry = new Host(null, task);
    private final Project2 product = task.getStateHolder().getProject();

    @BeforeEach
    void start() {
        // ActionState is held globally through setInstance, so each test installs one bound to its
        // own provider before building a page.
        ActionState.setInstance(new ActionState(task));
        BrowserUtil.OPENED.clear();
        server.received().clear();
    }

    @BeforeEach
    void logOut() {
        LicenseStateHolder.getInstance().logOut();
        System.clearProperty("standin.app.eap");
    }

    /**
     * Builds the controller on the event thread with SwingUtilities.invokeLater as its executor.
     * Updates it posts reach the event thread later, so tests wait for them with Edt.until instead
     * of reading at once.
     */
    private LicenseController page() {
        return Edt.get(() -> new LicenseController(product, registry, LicenseStateHolder.getInstance(),
                SwingUtilities::invokeLater, 0x535979230e80L, ButtonAction.DIALOG));
    }

    /**
     * Reads a value on the event thread, with zero for the leading key arguments.
     */
    private static Object value(LicenseController page, Key<?> key) {
        return Edt.get(() -> page.getValue((char) 0, (char) 0, 0, key));
    }

    /**
     * Returns the banner's text, or null when no notification is set under the key, so assertions
     * compare plain strings.
     */
    private static String banner(LicenseController page, Key<Notification> key) {
        Notification banner = (Notification) value(page, key);
        return banner == null ? null : banner.getText();
    }

    @Test
    void loginLoadsTheAccountsLicensesWhichTheServerRefusesAndTheListCanBeLoadedAgain() throws Exception {
        Account.logIn("credential", "Ann");
        LicenseController page = page();
        // Logging in before the page is built makes the page load the account's licenses as it
        // starts. The test waits until that load leaves an error banner.
        Edt.until(() -> page.getValue((char) 0, (char) 0, 0, ItemCard.ERROR) != null);
        assertEquals("The license server's answer is not signed with a known key", banner(page, ItemCard.ERROR));
        // The refused load leaves the available list empty rather than null.
        assertEquals(List.of(), ((ValueHolder<?>) value(page, SubscriptionComponent.AVAILABLE_LICENSES)).getValue());
        // Emptied here so the count below covers only the two reloads that follow.
        server.received().clear();
        Edt.run(() -> {
            // The refresh and the holder's retry each send a request, and the wait ends once the
            // server has recorded two.
            page.refreshLicenses(0x719f56c8c15eL);
            ((ValueHolder<?>) page.getValue((char) 0, (char) 0, 0, SubscriptionComponent.AVAILABLE_LICENSES)).retry();
        });
        Edt.until(() -> server.received().size() == 2);
    }

    @Test
    void refreshWhileLoggedOutGetsTheNotLoggedInError() {
        LicenseController page = page();
        Edt.run(() -> page.refreshLicenses(0x719f56c8c15eL));
        Edt.until(() -> page.getValue((char) 0, (char) 0, 0, ItemCard.ERROR) != null);
        // the code's not-logged-in error, which the account's source gives as the session's end
        assertTrue(banner(page, ItemCard.ERROR).startsWith(SessionExpiredException.class.getName()), banner(page, ItemCard.ERROR));
        // The not-logged-in refresh fails before any request, so the server's record stays empty.
        assertEquals(List.of(), server.received());
    }

    @Test
    void emptyActivationCodeGetsItsOwnErrorAndOneThatCannotBeVerifiedIsRefused() {
        LicenseController page = page();
        // A blank code is rejected locally: the error banner's text is empty and no request goes
        // out.
        Edt.get(() -> page.activateCode((char) 0, " ", (char) 0x0b6a, 0x5426dc96)).toCompletableFuture().join();
        assertEquals("", banner(page, ItemCard.ERROR));
        assertEquals(List.of(), server.received());

        // The error is cleared first, so the wait below sees the banner set by the second
        // activation and not the first.
        Edt.run(() -> page.setValue(ItemCard.ERROR, 0L, (Notification) null));
        Edt.get(() -> page.activateCode((char) 0, "L-7", (char) 0x0b6a, 0x5426dc96)).toCompletableFuture().join();
        Edt.until(() -> page.getValue((char) 0, (char) 0, 0, ItemCard.ERROR) != null);
        // After the refusal, neither the page nor the Host's context node for the product holds a
        // license.
        assertNull(((ValueHolder<?>) value(page, ItemCard.LICENSE)).getValue());
        assertNull(registry.getContextNode(product).getContent());
    }

    @Test
    void licenseServerIsDiscoveredCheckedAndAsksForAConfirmationAfterWhichItIsAskedAgainAndRefuses() throws Exception {
        LicenseController page = page();
        // Selecting the license-server type starts discovery; the wait ends when SERVER_URL holds
        // the test server's address.
        Edt.run(() -> page.setValue(SubscriptionComponent.SELECTED_TYPE, 0L, LicenseClass.LicenseServer));
        Edt.until(() -> server.getAddress().equals(
                ((ValueHolder<?>) page.getValue((char) 0, (char) 0, 0, SubscriptionComponent.SERVER_URL)).getValue()));

        // Checking the discovered server ends with a notification that asks for confirmation.
        Edt.get(() -> page.checkLicenseServer(0x300449baafdbL)).toCompletableFuture().join();
        Edt.until(() -> page.getValue((char) 0, (char) 0, 0, ItemCard.NOTIFICATION) != null);

        // Activating while logged out opens the server's address in the browser and sets the error
        // asking for a new login.
        Edt.run(page::activateLicenseServer);
        Edt.until(() -> page.getValue((char) 0, (char) 0, 0, ItemCard.ERROR) != null);
        assertEquals("Log in to the account again", banner(page, ItemCard.ERROR));
        assertEquals(List.of(server.getAddress()), BrowserUtil.OPENED);

        // Logging in makes the page ask the server again, and the test waits for that request's
        // refusal message.
        Account.logIn("credential", "Ann");
        Edt.until(() -> "No license is available: obtainLicense refused".equals(banner(page, ItemCard.ERROR)));
        assertNull(((ValueHolder<?>) value(page, ItemCard.LICENSE)).getValue());
        // Only a lower bound is asserted on the number of requests the server has seen.
        assertTrue(server.received().size() >= 3);
    }

    @Test
    void earlyAccessBuildTakesItsLicenseFromTheBuildOnLogin() throws Exception {
        // Set before login and page creation, so the page picks the EAP type when it is built.
        System.setProperty("standin.app.eap", "true");
        Account.logIn("credential", "Ann");
        LicenseController page = page();
        // Waits until the Host's context node for the product has a Notifier as its source.
        Edt.until(() -> registry.getContextNode(product).getSource() instanceof Notifier);
        assertEquals(LicenseClass.EAP, value(page, SubscriptionComponent.SELECTED_TYPE));
        assertEquals(Boolean.TRUE, value(page, SubscriptionComponent.EAP_AVAILABLE));
        // the stand-in build carries no license of its own
        assertNull(registry.getContextNode(product).getContent());
    }

    @Test
    void purchasePromptAndPageLinksOpenTheirPages() {
        LicenseController page = page();
        // The purchase prompt is present from construction. Its first action opens the same page
        // that openProductPage opens next.
        Notification prompt = (Notification) value(page, ItemCard.NOTIFICATION);
        prompt.getActions().get(0).perform(new com.brabelio.ui.ActionContext());
        Edt.run(() -> page.openProductPage(0x5afc4667c306L));
        Edt.run(() -> page.openAccountPage(0x49495982f065L));
        String buy = "http://localhost:8080/" + product.getProductCode();
        // The order follows the calls: the prompt action and the product page each open the buy
        // address, then the account page opens the bare base address.
        assertEquals(List.of(buy, buy, "http://localhost:8080"), BrowserUtil.OPENED);
    }
}
