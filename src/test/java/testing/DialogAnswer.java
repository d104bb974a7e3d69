package testing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Answers the next dialog that shows, as a user would: it clicks one of its buttons. */
public final class DialogAnswer {

    private DialogAnswer() {
    }

    /** From another thread, waits for a dialog to show and clicks its button at {@code index}. */
    public static void clickLater(int index) {
        Thread thread = new Thread(() -> {
            for (int i = 0; i < 200; i++) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        List<AbstractButton> buttons = new ArrayList<>();
                        collect(window, buttons);
                        if (buttons.size() > index) {
                            SwingUtilities.invokeLater(buttons.get(index)::doClick);
                            return;
                        }
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private static void collect(Container container, List<AbstractButton> buttons) {
        for (Component child : container.getComponents()) {
            if (child instanceof AbstractButton) buttons.add((AbstractButton) child);
            if (child instanceof Container) collect((Container) child, buttons);
        }
    }
}
