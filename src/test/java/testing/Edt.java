package testing;

import static org.junit.jupiter.api.Assertions.fail;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import javax.swing.SwingUtilities;

/** Runs on the UI thread, where the license pages keep their state, and waits there for what runs in the background. */
public final class Edt {

    private Edt() {
    }

    public static <T> T get(Supplier<T> supplier) {
        AtomicReference<T> result = new AtomicReference<>();
        run(() -> result.set(supplier.get()));
        return result.get();
    }

    public static void run(Runnable runnable) {
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(runnable);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits, up to ten seconds, until {@code condition} holds on the UI thread. */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            if (get(condition::getAsBoolean)) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        fail("The condition did not come true");
    }
}
