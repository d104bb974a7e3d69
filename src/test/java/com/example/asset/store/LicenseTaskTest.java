/*
 * Tests LicenseTask through ComponentProvider and FeedbackTask. A task started with an empty
 * LicenseResult is scheduled, reports false and arranges a re-check. The outcome is read by
 * converting the Deferred from scheduleAsync into a CompletableFuture. A global Application is
 * installed once for the class. The second test shuts it down with exit and installs a new one in
 * a finally block, so later tests still have one.
 */
package com.example.asset.store;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabelio.client.core.LicenseResult;
import com.brabelio.client.core.ProjectInfo;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.q.q.G.provider.ComponentProvider;
import com.q.q.coroutine.ActionState;

import java.awt.Dimension;
import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import kotlinx.coroutines.future.FutureKt;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testing.NextWindow;

class LicenseTaskTest {

    @BeforeAll
    static void startApplication() {
        ApplicationManager.setApplication(new Application());
    }

    private static Object outcome(LicenseTask task) throws Exception {
        // Blocks until the scheduled check finishes and returns its result.
        return FutureKt.asCompletableFuture(task.scheduleAsync()).get();
    }

    @Test
    void unlicensedProductIsReportedRecheckedAndOfferedTheLicenseDialog() throws Exception {
        ComponentProvider provider = new ComponentProvider();
        provider.start(new LicenseResult());

        assertEquals(Boolean.FALSE, outcome(provider));
        // Starting the task makes its view the one ActionState hands out.
        assertSame(provider.getView(), ActionState.getInstance().getView());
        long delay = ((LicenseTask) provider).scheduler.getDelay();
        // The delay must lie in (890000, 900000], which leaves room for time passed between
        // scheduling and this read.
        assertTrue(delay > 890_000 && delay <= 900_000, "re-check in " + delay);
        // Two empty runs on the event thread let queued work, including showing the notification,
        // finish before it is read.
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
        Notification[] shown = NotificationsManager.getNotificationsManager().getNotificationsOfType(Notification.class, null);
        // The newest notification is taken as the last in the array.
        Notification notice = shown[shown.length - 1];
        assertEquals(NotificationType.WARNING, notice.getType());

        // Set up before the action runs, so the window it opens is delivered through this future.
        CompletableFuture<JDialog> window = NextWindow.closeLater();
        notice.getActions().get(0).actionPerformed(null);
        // The dialog opened by the notification's first action is 720 by 562.
        assertEquals(new Dimension(720, 562), window.get().getSize());
    }

    @Test
    void taskOfAProductOpenedWithAProjectReportsToTheProjectAndIsDisposedWhenTheIdeCloses() throws Exception {
        CompletableFuture<Project> opened = new CompletableFuture<>();
        CompletableFuture<Boolean> reported = new CompletableFuture<>();
        // The opened-project future lets the test decide when the project appears, and the
        // reporter completes reported with the licensed flag it receives.
        FeedbackTask task = new FeedbackTask(new ProjectInfo("PX", "Product X"), null, 1, "Product X", null, List.of(), "PX",
                opened, (project, licensed) -> reported.complete(licensed), (project, facade) -> { }, new File("px"));
        task.start(new LicenseResult());
        // The project is supplied only after start has been called.
        opened.complete(new Project() { });

        assertEquals(Boolean.FALSE, outcome(task));
        assertEquals(Boolean.FALSE, reported.get(10, TimeUnit.SECONDS));
        assertEquals("PX", task.getProductContext().getProduct().getCode());
        assertTrue(task.scheduler.getDelay() > 890_000);
        // Before exit, the task is among those others(null) returns; after exit, it is inactive
        // and no longer in that list.
        assertTrue(List.of(LicenseTask.others(null)).contains(task));

        try {
            ApplicationManager.getApplication().exit();
            assertFalse(task.isActive());
            assertFalse(List.of(LicenseTask.others(null)).contains(task));
        } finally {
            // Installs a new Application so later tests in the class do not run against the exited
            // one.
            startApplication();
        }
    }
}
