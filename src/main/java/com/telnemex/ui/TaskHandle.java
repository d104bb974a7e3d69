package com.telnemex.ui;

import com.brabelio.ui.LicenseSettings;
import com.example.asset.store.TaskFactory;

/** The login through the browser that is running. */
final class TaskHandle extends CancellableTask {

    TaskHandle(AssetDecoder decoder, TaskFactory<LicenseSettings> factory) {
        super(decoder, factory, true, null);
    }
}
