package com.telnemex.ui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/** Where the work of the account's background tasks runs. */
final class AssetDecoder {

    private final ExecutorService executor;

    AssetDecoder(ExecutorService executor) {
        this.executor = executor;
    }

    Future<?> run(Runnable work) {
        return executor.submit(work);
    }
}
