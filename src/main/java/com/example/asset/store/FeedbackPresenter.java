package com.example.asset.store;

import com.brabelio.client.core.ProjectInfo;
import com.dalvarel.dialog.Presenter;

import java.io.File;

/** Opens the license window of a license task's product. */
final class FeedbackPresenter implements Presenter {

    private final LicenseTask task;

    FeedbackPresenter(LicenseTask task, ProjectInfo info, int number, String numberText, String subject, LicenseTask owner, File file) {
        this.task = task;
    }

    @Override
    public void refresh(char keyHigh, char keyMid, int keyLow) {
        task.getView().showPaidLicenseDialog(task.getSettings().getProject(), false, false);
    }
}
