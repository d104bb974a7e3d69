package com.telnemex.ui;

import com.brabelio.ui.LicenseSettings;
import com.example.asset.store.Result;
import com.intellij.openapi.application.ModalityState;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

/**
 * A task of the vendor account that runs in the background and gives the account's settings. Its result is
 * handed to {@link #execute} on the UI thread, unless the task was cancelled first; its listeners hear of
 * results, of its end and of its start.
 */
abstract class AbstractTask {

    /** Told when the task changes. The keys are not used. */
    interface Listener {

        void onResult(long key, Result<LicenseSettings> result);

        void onFinished(boolean cancelled, long key);

        void onChanged(AbstractTask task, long key);
    }

    /** Run on the UI thread when the task has a result, in the modality of that moment. */
    interface Handler {

        void handle(ModalityState state);
    }

    final List<Listener> listeners = new CopyOnWriteArrayList<>();
    final List<Handler> handlers = new CopyOnWriteArrayList<>();
    private final AssetDecoder decoder;

    AbstractTask(AssetDecoder decoder) {
        this.decoder = decoder;
    }

    static ModalityState currentContext() {
        return ModalityState.current();
    }

    protected abstract void execute(Result<LicenseSettings> result);

    public abstract boolean isDone(long key);

    public abstract void cancel(long key);

    /** Tells the listeners that the task changed. */
    void fireEvent(char keyHigh, char keyMid, int keyLow) {
    }

    /** Runs {@code work} in the background; its value or failure goes to {@link #execute}, unless the work was cancelled. */
    protected Future<?> submit(long key, Callable<LicenseSettings> work) {
        AtomicReference<Future<?>> running = new AtomicReference<>();
        running.set(decoder.run(() -> {
            Result<LicenseSettings> result;
            try {
                result = Result.of(work.call());
            } catch (Exception e) {
                result = Result.failure(e);
            }
            Result<LicenseSettings> outcome = result;
            SwingUtilities.invokeLater(() -> {
                if (!running.get().isCancelled() && !isDone(key)) {
                    execute(outcome);
                }
            });
        }));
        fireEvent((char) (key >>> 48), (char) (key << 16 >>> 48), (int) key);
        return running.get();
    }
}
