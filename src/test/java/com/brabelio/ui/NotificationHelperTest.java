/*
 * Checks NotificationHelper against a stub Application: repeated notifications, server messages
 * with links, and running tasks on the event thread, on a pool or at exit. shown() drains the
 * event queue before asking NotificationsManager for ExpiringNotification instances with a given
 * title. The Application is installed once for the class; the last test replaces it to test exit.
 */
package com.brabelio.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.asset.store.MessageSeverity;
import com.example.asset.store.NotificationData;
import com.intellij.ide.BrowserUtil;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NotificationHelperTest {

    @BeforeAll
    static void startApplication() {
        ApplicationManager.setApplication(new Application());
    }

    private static List<Notification> shown(String title) throws Exception {
        // Two empty invokeAndWait calls let events queued by the notification calls, and events
        // those queue in turn, run before the query.
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
        return Arrays.stream(NotificationsManager.getNotificationsManager().getNotificationsOfType(ExpiringNotification.class, null))
                .filter(n -> n.getTitle().equals(title)).map(Notification.class::cast).toList();
    }

    @Test
    void sameNotificationAgainReplacesTheOneShown() throws Exception {
        NotificationHelper.showNotification("Licensing", 0L, "Your license ends soon", NotificationType.WARNING);
        NotificationHelper.showNotification("Licensing", 0L, "Your license ends soon", NotificationType.WARNING);
        NotificationHelper.showNotification("Licensing", 0L, "<message><text>XML</text></message>", NotificationType.INFORMATION);

        List<Notification> shown = shown("Licensing");
        // The second identical warning replaces the first, so two remain: the warning and the
        // information.
        assertEquals(2, shown.size());
        assertEquals(NotificationType.WARNING, shown.get(0).getType());
        // XML-looking text is kept as given content, not turned into markup.
        assertEquals("<message><text>XML</text></message>", shown.get(1).getContent());
    }

    @Test
    void serverMessageIsShownWithItsLinks() throws Exception {
        // The message has severity ERR, title Server, its text and one Renew link.
        NotificationData data = new ParsedNotification(MessageSeverity.ERR, null, "Server", "Renew now",
                List.of(new ActionPair("Renew", "http://localhost/renew")));
        NotificationHelper.addNotificationActions(0L, LicenseDialogsTest.content(null, false, ""), data);

        Notification shown = shown("Server").get(0);
        // ERR gives an ERROR notification, and running its first action opens the link's URL.
        assertEquals(NotificationType.ERROR, shown.getType());
        shown.getActions().get(0).actionPerformed(null);
        assertEquals("http://localhost/renew", BrowserUtil.OPENED.get(BrowserUtil.OPENED.size() - 1));
    }

    @Test
    void tasksRunWhenTheIdeAllowsOrCloses() throws Exception {
        boolean[] ran = {false};
        // The task stores whether it ran on the event thread; the call returns true once it has
        // run in the non-modal state.
        assertTrue(NotificationHelper.invokeAndWaitInModality(() -> ran[0] = SwingUtilities.isEventDispatchThread(),
                ModalityState.nonModal(), (char) 0, (char) 0, 0x7122));
        assertTrue(ran[0]);

        CountDownLatch pooled = new CountDownLatch(1);
        // runOnAppExecutor runs the task elsewhere, so the test waits on a latch for up to five
        // seconds.
        NotificationHelper.runOnAppExecutor(pooled::countDown, 0L);
        assertTrue(pooled.await(5, TimeUnit.SECONDS));

        // A fresh Application is installed so its exit can be triggered here; a task given to
        // runWhenAppReady must still run when the application exits.
        Application application = new Application();
        ApplicationManager.setApplication(application);
        CountDownLatch atExit = new CountDownLatch(1);
        NotificationHelper.runWhenAppReady(atExit::countDown, 0L);
        application.exit();
        assertTrue(atExit.await(5, TimeUnit.SECONDS));
    }
}
