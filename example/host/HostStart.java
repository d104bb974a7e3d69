package host;

import com.brabelio.client.core.LicenseResult;
import com.brabelio.client.core.ProjectInfo;
import com.example.asset.store.FeedbackTask;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.q.q.G.provider.ComponentProvider;

import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.swing.SwingUtilities;

import kotlinx.coroutines.future.FutureKt;

/**
 * Does the host's part: starts the application, creates the plug-in's licensing component and runs its license check,
 * and, as the plug-in's startup does for a product opened with a project, runs that product's license task.
 */
public final class HostStart {

    public static void main(String[] args) throws Exception {
        ApplicationManager.setApplication(new Application());
        ComponentProvider provider = new ComponentProvider();
        provider.start(new LicenseResult());
        Object outcome = FutureKt.asCompletableFuture(provider.scheduleAsync()).get();
        System.out.println(outcome instanceof LicensingFacade ? "Licensed" : "Not licensed");
        // The plug-in's startup builds a license task for a second product, opened with a project.
        CompletableFuture<Project> opened = new CompletableFuture<>();
        FeedbackTask task = new FeedbackTask(new ProjectInfo("EXAMPLE", "Example product"), null, 1, "Example product", null,
                List.of(), "EXAMPLE", opened,
                (project, licensed) -> System.out.println("Example product: " + (licensed ? "Licensed" : "Not licensed")),
                (project, facade) -> System.out.println("Example product: licensing facade handed over"), new File("example"));
        task.start(new LicenseResult());
        opened.complete(new Project() { });
        FutureKt.asCompletableFuture(task.scheduleAsync()).get();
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
