package com.example.asset.store;

import com.brabelio.client.core.LicenseResult;
import com.brabelio.client.core.ProjectInfo;
import com.brabelio.client.core.ui.Host;

/** A job that gets a license task's product a license: it opens the product's license window. */
final class ExecutorJob implements Host {

    private final LicenseTask task;

    ExecutorJob(LicenseTask task, String title, ProjectInfo info, LicenseType type, LicenseResult result, String text) {
        this.task = task;
    }

    @Override
    public void run() {
        task.refresh(true);
    }
}
