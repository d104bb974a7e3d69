/*
 * Drives DialogFlow with a stub Application and ActionState installed before each test, catching
 * the window it opens through NextWindow, which is set up before the call. The first test checks
 * the license window's size and whether it lists products, which the early-access system property
 * switches on; the second checks that confirmProduct answers by the host's enabled flag.
 */
package com.brabelio.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.q.q.G.provider.ComponentProvider;
import com.q.q.coroutine.ActionState;

import java.awt.Dimension;
import javax.swing.JDialog;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import testing.NextWindow;

@Timeout(30)
class DialogFlowTest {

    private static final long KEY = 0x0aa0ff494c40L;
    private final ComponentProvider task = new ComponentProvider();

    @BeforeEach
    void startApplication() {
        ApplicationManager.setApplication(new Application());
        ActionState.setInstance(new ActionState(task));
    }

    @AfterEach
    void resetBuild() {
        // The property is set inside a test, so clearing it afterwards keeps the early-access
        // layout out of later tests.
        System.clearProperty("standin.app.eap");
    }

    private JDialog run(Host host) throws Exception {
        var window = NextWindow.closeLater();
        // KEY is split into its top 16 bits, the next 16 bits and its low 32 bits; with only
        // twelve hex digits its top part is zero.
        new DialogFlow().run((char) (KEY >>> 48), (char) (KEY << 16 >>> 48), (int) KEY, host);
        return window.get();
    }

    @Test
    void unlicensedProductGetsItsOwnLicenseWindowAndEarlyAccessTheWindowOverAllProducts() throws Exception {
        Host host = new Host(null, task);
        JDialog window = run(host);
        assertEquals(new Dimension(720, 562), window.getSize());
        assertFalse(NextWindow.hasList(window));
        assertFalse(host.isUnlocked());

        System.setProperty("standin.app.eap", "true");
        assertTrue(NextWindow.hasList(run(new Host(null, task))));
    }

    @Test
    void lockedProductIsUsedOnlyOnTheUsersConfirmation() throws Exception {
        Host host = new Host(null, task);
        var box = NextWindow.closeLater();
        // With the host not enabled the call returns false, and the box it showed has been handled
        // by the time it returns.
        assertFalse(DialogFlow.confirmProduct(host, (char) 0, (char) 0, null, 0xed48));
        assertTrue(box.isDone());

        host.setEnabled(true);
        // Once the host is enabled the same call returns true.
        assertTrue(DialogFlow.confirmProduct(host, (char) 0, (char) 0, null, 0xed48));
    }
}
