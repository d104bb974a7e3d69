// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.application;

import com.intellij.ide.AppLifecycleListener;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.messages.MessageBus;
import java.util.concurrent.Future;
import javax.swing.SwingUtilities;

/** The running IDE: runs tasks on the Swing thread and tells its listeners when it closes. */
public class Application {

    private final MessageBus messageBus = new MessageBus();
    private volatile boolean disposed;

    public void invokeLater(Runnable runnable, ModalityState state) {
        SwingUtilities.invokeLater(runnable);
    }

    public Future<?> executeOnPooledThread(Runnable task) {
        return AppExecutorUtil.getAppExecutorService().submit(task);
    }

    public boolean isDisposed() {
        return disposed;
    }

    public MessageBus getMessageBus() {
        return messageBus;
    }

    /** Closes the application: its lifecycle listeners hear of it first. */
    public void exit() {
        messageBus.syncPublisher(AppLifecycleListener.TOPIC).appClosing();
        disposed = true;
    }
}
