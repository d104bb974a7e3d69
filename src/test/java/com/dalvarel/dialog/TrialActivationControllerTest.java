/*
 * Tests the buttons TrialActivationController creates: a purchase button that opens a page in the
 * browser, and a registration button that asks the server for a trial and passes each refusal's
 * message to registered listeners. An Application is installed once for the class, and each test
 * starts logged out. Errors go into a CopyOnWriteArrayList because listeners add to it while the
 * test polls it from Edt.until.
 */
package com.dalvarel.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabelio.ui.Host;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.plugin.core.coroutine.statistics.EventSink;
import com.q.q.G.provider.ComponentProvider;
import com.q.q.coroutine.ActionState;
import com.telnemex.ui.LicenseStateHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.Action;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import testing.LicenseServer;
import testing.Account;
import testing.Edt;

class TrialActivationControllerTest {

    @RegisterExtension
    static final LicenseServer server = new LicenseServer();

    @BeforeAll
    static void startApplication() {
        ApplicationManager.setApplication(new Application());
    }

    @BeforeEach
    void logOut() {
        LicenseStateHolder.getInstance().logOut();
    }

    @Test
    void trialDialogButtonsOpenThePurchasePageAndAskForATrialWhoseRefusalsGoToTheListeners() throws Exception {
        ComponentProvider task = new ComponentProvider();
        // Binds the global ActionState to this test's provider before the controller is built.
        ActionState.setInstance(new ActionState(task));
        BrowserUtil.OPENED.clear();
        List<String> errors = new CopyOnWriteArrayList<>();
        TrialActivationController trial = new TrialActivationController(new Host(null, task), EventSink.getInstance(), () -> { });
        trial.addListener((java.util.function.Consumer<String>) errors::add, 0x3ecad3e2ad2aL);
        // Two buttons come back with the purchase button first, and the indexes below rely on that
        // order.
        List<?> buttons = trial.createActions((char) 0, (char) 0, 0x7a2d);
        assertEquals(List.of(OpenPurchaseAction.class, OpenRegistrationAction.class), buttons.stream().map(Object::getClass).toList());
        Action buy = (Action) buttons.get(0);
        Action start = (Action) buttons.get(1);

        // The purchase button opens exactly one page.
        Edt.run(() -> buy.actionPerformed(null));
        assertEquals(1, BrowserUtil.OPENED.size());

        // Logged out, starting a trial produces one listener call with an empty message, and the
        // button is enabled again afterwards.
        Edt.run(() -> start.actionPerformed(null));
        Edt.until(() -> errors.size() == 1);
        assertTrue(start.isEnabled());
        assertEquals("", errors.get(0));

        Account.logIn("credential", "Ann");
        // Logged in, the request reaches the server as obtainTrial and its refusal becomes the
        // second error.
        Edt.run(() -> start.actionPerformed(null));
        Edt.until(() -> errors.size() == 2);
        assertEquals("The license server's answer is not signed with a known key", errors.get(1));
        assertEquals(List.of("obtainTrial"), server.received());
    }
}
