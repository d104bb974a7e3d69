package com.example.asset.store;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.concurrent.Future;
import java.util.function.Consumer;

/** Runs work of a license task once the project it was started for is open. */
final class ProjectServiceImpl {

    private ProjectServiceImpl() {
    }

    static void runLater(Future<? extends Project> projectFuture, Consumer<? super Application> action) {
        AppExecutorUtil.getAppExecutorService().execute(() -> {
            try {
                projectFuture.get();
            } catch (Exception e) {
                LicenseTask.logger.warn("", e);
                return;
            }
            Application application = ApplicationManager.getApplication();
            if (application != null) action.accept(application);
        });
    }
}
