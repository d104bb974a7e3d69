package com.example.asset.store;

import com.app.license.content.AssetContent;
import com.brabelio.client.core.LicenseResult;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Remembers the license each product obtained, and runs a product's license check again later. */
final class LicenseScheduler {

    /** A license that a product obtained, and when. */
    static final class Record {
        final AssetContent content;
        final Date at;

        Record(AssetContent content, Date at) {
            this.content = content;
            this.at = at;
        }
    }

    private final Map<String, Record> records = new ConcurrentHashMap<>();
    private volatile ScheduledFuture<?> recheck;

    void record(String key, AssetContent content, Date at) {
        records.put(key, new Record(content, at));
    }

    /** Runs the task's check again after the delay, in place of a re-check scheduled before. */
    void schedule(long delayMs, LicenseTask task) {
        cancel();
        recheck = AppExecutorUtil.getAppScheduledExecutorService().schedule(() -> {
            if (task.isActive()) task.start(new LicenseResult());
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    void cancel() {
        ScheduledFuture<?> pending = recheck;
        if (pending != null) pending.cancel(false);
    }

    /** The time left until the pending re-check, or -1 when none is pending. */
    long getDelay() {
        ScheduledFuture<?> pending = recheck;
        return pending == null ? -1 : pending.getDelay(TimeUnit.MILLISECONDS);
    }
}
