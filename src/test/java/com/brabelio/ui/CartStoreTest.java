/*
 * Checks CartStore's request for a free license against a LicenseServer extension that records
 * each call it gets. The store is built over the shared LicenseStateHolder, a Host wrapping one
 * ComponentProvider, and that provider's project. Failures come back through the returned future,
 * so the helper unwraps the ExecutionException to reach the exception the store raised.
 */
package com.brabelio.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dalvarel.dialog.FreeUsageState;
import com.q.q.G.provider.ComponentProvider;
import com.q.q.coroutine.Project2;
import com.telnemex.ui.LicenseStateHolder;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import testing.LicenseServer;
import testing.Account;

class CartStoreTest {

    @RegisterExtension
    static final LicenseServer server = new LicenseServer();

    private final ComponentProvider task = new ComponentProvider();
    private final Project2 product = task.getStateHolder().getProject();
    private final CartStore store = new CartStore(LicenseStateHolder.getInstance(), new Host(null, task), product);

    @BeforeEach
    void logOut() {
        // The holder is one shared instance, so logging out here makes the first check below run
        // without an account, whatever an earlier test left behind.
        LicenseStateHolder.getInstance().logOut();
    }

    private static Throwable failure(CompletableFuture<?> future) {
        // get() wraps the future's failure in an ExecutionException; its cause is what the test
        // compares.
        return assertThrows(ExecutionException.class, future::get).getCause();
    }

    @Test
    void freeLicenseNeedsItsOptionAndALoggedInAccountAndTheServerRefusesIt() throws Exception {
        // the option's id is a hidden string, so it is empty here
        assertInstanceOf(IllegalStateException.class, failure(store.activateFree(FreeUsageState.FREE_KEY, List.of(""))));
        Account.logIn("credential", "Ann");
        // With an account but an empty option list the store still refuses with
        // IllegalStateException.
        assertInstanceOf(IllegalStateException.class, failure(store.activateFree(FreeUsageState.FREE_KEY, List.of())));
        assertEquals("The license server's answer is not signed with a known key",
                failure(store.activateFree(FreeUsageState.FREE_KEY, List.of(""))).getMessage());
        // Only the last call reached the server, as one obtainFreeLicense request: both
        // IllegalStateException cases failed before any request was sent.
        assertEquals(List.of("obtainFreeLicense"), server.received());
    }
}
