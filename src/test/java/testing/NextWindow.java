package testing;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Closes the next window that shows after the call, as a user closes it, and gives that window. */
public final class NextWindow {

    private NextWindow() {
    }

    public static CompletableFuture<JDialog> closeLater() {
        CompletableFuture<JDialog> closed = new CompletableFuture<>();
        // a window that already shows is not the one that the caller's action opens
        List<Window> shownBefore = Arrays.stream(Window.getWindows()).filter(Window::isShowing).toList();
        Thread thread = new Thread(() -> {
            for (int i = 0; i < 200 && !closed.isDone(); i++) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing() && !shownBefore.contains(window)) {
                        SwingUtilities.invokeLater(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
                        closed.complete((JDialog) window);
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
            closed.completeExceptionally(new AssertionError("No window showed"));
        });
        thread.setDaemon(true);
        thread.start();
        return closed;
    }

    /** Whether {@code window} shows a list, as the license window over several products does. */
    public static boolean hasList(java.awt.Container window) {
        for (java.awt.Component child : window.getComponents()) {
            if (child instanceof javax.swing.JList || child instanceof java.awt.Container && hasList((java.awt.Container) child)) {
                return true;
            }
        }
        return false;
    }
}
