// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** The application's shared thread pools, as plain executors of daemon threads. */
public final class AppExecutorUtil {

    private static final ScheduledExecutorService POOL = Executors.newScheduledThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "ApplicationPool");
        thread.setDaemon(true);
        return thread;
    });

    private AppExecutorUtil() {
    }

    public static ExecutorService getAppExecutorService() {
        return POOL;
    }

    public static ScheduledExecutorService getAppScheduledExecutorService() {
        return POOL;
    }
}
