package host;

import com.brabelio.client.core.LicenseResult;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.LicensingFacade;
import com.q.q.G.provider.ComponentProvider;

import javax.swing.SwingUtilities;

import kotlinx.coroutines.future.FutureKt;

/** Does the host's part: starts the application, creates the plug-in's licensing component and runs its license check. */
public final class HostStart {

    public static void main(String[] args) throws Exception {
        ApplicationManager.setApplication(new Application());
        ComponentProvider provider = new ComponentProvider();
        provider.start(new LicenseResult());
        Object outcome = FutureKt.asCompletableFuture(provider.scheduleAsync()).get();
        System.out.println(outcome instanceof LicensingFacade ? "Licensed" : "Not licensed");
        SwingUtilities.invokeAndWait(() -> { });
        // The user takes up the notice's offer: the license window opens, and the program ends when it is closed.
        Notification[] notices = NotificationsManager.getNotificationsManager().getNotificationsOfType(Notification.class, null);
        if (notices.length > 0 && !notices[notices.length - 1].getActions().isEmpty()) {
            AnAction offer = notices[notices.length - 1].getActions().get(0);
            SwingUtilities.invokeAndWait(() -> offer.actionPerformed(null));
        }
        ApplicationManager.getApplication().exit();
        System.exit(0);
    }
}
