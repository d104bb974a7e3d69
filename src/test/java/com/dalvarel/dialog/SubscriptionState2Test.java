/*
 * Tests SubscriptionState2, built for one of two providers that share a single Host. It runs with
 * Runnable::run as its executor, so its work runs on the calling thread. Each test starts logged
 * out with the form-id system property cleared. One test asks for a trial while logged out and
 * then logged in, checking which refusal becomes the form's error and which requests reach the
 * server. The other checks the entries, duration and enabled flag the form offers for the first
 * provider's product and for the second's.
 */
package com.dalvarel.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.brabelio.ui.ButtonAction;
import com.brabelio.ui.Host;
import com.q.q.G.provider.ComponentProvider;
import com.q.q.coroutine.LicenseException;
import com.q.q.coroutine.Project2;
import com.telnemex.ui.LicenseStateHolder;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import testing.LicenseServer;
import testing.Account;

class SubscriptionState2Test {

    @RegisterExtension
    static final LicenseServer server = new LicenseServer();

    private final ComponentProvider task = new ComponentProvider();
    private final ComponentProvider otherTask = new ComponentProvider();
    private final Host registry = new Host(null, task, otherTask);

    @BeforeEach
    void logOut() {
        LicenseStateHolder.getInstance().logOut();
        System.clearProperty("standin.app.subscriptionFormId");
    }

    /**
     * Builds a new form for the given provider's project; all other arguments are fixed, so forms
     * differ only in product.
     */
    private SubscriptionState2 form(ComponentProvider of) {
        Project2 product = of.getStateHolder().getProject();
        return new SubscriptionState2((char) 0, product, registry, (char) 0x5958, LicenseStateHolder.getInstance(),
                Runnable::run, ButtonAction.DIALOG, 0x084f5259);
    }

    private static Object value(SubscriptionState2 form, Key<?> key) {
        return form.getValue((char) 0, (char) 0, 0, key);
    }

    @Test
    void trialIsAskedOfTheAccountOrAnonymouslyAndEachRefusalIsTheFormsError() throws Exception {
        SubscriptionState2 anonymous = form(task);
        // Logged out, the request fails before reaching the server. The error text is the
        // exception's class name followed by ": " and an empty message, as Throwable.toString
        // renders it.
        anonymous.loadSubscription().toCompletableFuture().join();
        assertEquals(LicenseException.class.getName() + ": ", ((Notification) value(anonymous, EventKind.ERROR)).getText());
        assertEquals(List.of(), server.received());

        Account.logIn("credential", "Ann");
        SubscriptionState2 withAccount = form(task);
        // Logged in, one obtainTrial request goes out and is refused, and RESULT stays null.
        withAccount.loadSubscription().toCompletableFuture().join();
        assertEquals("The license server's answer is not signed with a known key",
                ((Notification) value(withAccount, EventKind.ERROR)).getText());
        assertNull(((ValueHolder<?>) value(withAccount, EventKind.RESULT)).getValue());
        assertEquals(List.of("obtainTrial"), server.received());
    }

    @Test
    void formOffersTheIdesOptInsAndTrialLengthForItsOwnProductAndBothOptInsForAnother() {
        SubscriptionState2 own = form(task);
        // For the first provider's product with the property unset, there are no entries and a
        // duration of 30.
        assertEquals(List.of(), value(own, SubscriptionModel.ENTRIES));
        assertEquals(30, value(own, SubscriptionModel.DURATION));
        // With the property set, a newly built form for the same product offers one entry.
        System.setProperty("standin.app.subscriptionFormId", "form");
        assertEquals(1, ((List<?>) value(form(task), SubscriptionModel.ENTRIES)).size());

        SubscriptionState2 other = form(otherTask);
        // The other product gets two entries, no duration and ENABLED true.
        assertEquals(2, ((List<?>) value(other, SubscriptionModel.ENTRIES)).size());
        assertNull(value(other, SubscriptionModel.DURATION));
        assertEquals(Boolean.TRUE, value(other, SubscriptionModel.ENABLED));
    }
}
