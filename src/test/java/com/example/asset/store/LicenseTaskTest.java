package com.example.asset.store;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabelio.client.core.LicenseResult;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;
import com.q.q.G.provider.ComponentProvider;
import com.q.q.coroutine.ActionState;

import java.awt.Dimension;
import java.util.Date;
import java.util.concurrent.CompletableFuture;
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
        return FutureKt.asCompletableFuture(task.scheduleAsync()).get();
    }

    private static LicenseCode license(Date until) throws Exception {
        return LicenseResponseLoader.createLicense("Ann", "credential", "", new Date(0), until,
                new EncodedAsset("{\"id\":\"L-1\"}", new License(null, until)));
    }

    @Test
    void unlicensedProductIsReportedRecheckedAndOfferedTheLicenseDialog() throws Exception {
        ComponentProvider provider = new ComponentProvider();
        provider.start(new LicenseResult());

        assertEquals(Boolean.FALSE, outcome(provider));
        assertSame(provider.getView(), ActionState.getInstance().getView());
        long delay = ((LicenseTask) provider).scheduler.getDelay();
        assertTrue(delay > 890_000 && delay <= 900_000, "re-check in " + delay);
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
        Notification[] shown = NotificationsManager.getNotificationsManager().getNotificationsOfType(Notification.class, null);
        Notification notice = shown[shown.length - 1];
        assertEquals(NotificationType.WARNING, notice.getType());

        CompletableFuture<JDialog> window = NextWindow.closeLater();
        notice.getActions().get(0).actionPerformed(null);
        assertEquals(new Dimension(720, 562), window.get().getSize());
    }

    @Test
    void licenseFoundInASourceIsAppliedRecordedAndHandedOver() throws Exception {
        ComponentProvider provider = new ComponentProvider();
        provider.start(new LicenseResult());
        PaidLicense source = provider.stateHolder.findEntry(PaidLicense.class);
        LicenseCode license = license(new Date(System.currentTimeMillis() + 86_400_000L));
        source.setAsset(license);

        provider.start(new LicenseResult());

        assertSame(source, provider.stateHolder.getCurrentEntry());
        assertSame(ActionState.getInstance(), outcome(provider));
    }

    @Test
    void expiredLicenseIsRecheckedSoon() throws Exception {
        ComponentProvider provider = new ComponentProvider();
        provider.start(new LicenseResult());
        AssetCache source = provider.stateHolder.findEntry(AssetCache.class);
        source.setCurrent(license(new Date(1000)));
        provider.stateHolder.setCurrentEntry(source, false);

        provider.start(new LicenseResult());

        assertEquals(Boolean.FALSE, outcome(provider));
        long delay = ((LicenseTask) provider).scheduler.getDelay();
        assertTrue(delay > 0 && delay <= 5_000, "re-check in " + delay);
    }
}
