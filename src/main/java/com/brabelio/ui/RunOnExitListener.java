package com.brabelio.ui;

import com.intellij.ide.AppLifecycleListener;

/** Runs a task when the application closes. */
final class RunOnExitListener implements AppLifecycleListener {

    private final Runnable task;

    RunOnExitListener(Runnable task) {
        this.task = task;
    }

    @Override
    public void appClosing() {
        task.run();
    }
}
