// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.util.concurrency;

import java.util.concurrent.Executor;
import javax.swing.SwingUtilities;

/** Runs tasks on the Swing event thread. */
public final class EdtExecutorService implements Executor {

    private static final EdtExecutorService INSTANCE = new EdtExecutorService();

    private EdtExecutorService() {
    }

    public static EdtExecutorService getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        SwingUtilities.invokeLater(command);
    }
}
