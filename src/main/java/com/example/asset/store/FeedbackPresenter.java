package com.example.asset.store;

import com.brabelio.client.core.ProjectInfo;
import com.brabelio.ui.DialogFlow;
import com.brabelio.ui.Host;
import com.dalvarel.dialog.Presenter;

import java.io.File;

/** Opens the license window of a license task's product, through the dialog flow, over every running license task. */
final class FeedbackPresenter implements Presenter {

    private final LicenseTask task;

    FeedbackPresenter(LicenseTask task, ProjectInfo info, int number, String numberText, String subject, LicenseTask owner, File file) {
        this.task = task;
    }

    @Override
    public void refresh(char keyHigh, char keyMid, int keyLow) {
        long key = 0x0aa0ff494c40L;
        new DialogFlow().run((char) (key >>> 48), (char) (key << 16 >>> 48), (int) key, new Host(null, task, LicenseTask.others(task)));
    }
}
