// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.diagnostic;

import java.util.logging.Level;

/** The IDE log, written through {@code java.util.logging}. */
public final class Logger {

    private final java.util.logging.Logger delegate;

    private Logger(String category) {
        delegate = java.util.logging.Logger.getLogger(category);
    }

    public static Logger getInstance(String category) {
        return new Logger(category);
    }

    public static Logger getInstance(Class<?> type) {
        return new Logger("#" + type.getName());
    }

    public void info(String message) {
        delegate.info(message);
    }

    public void warn(String message, Throwable error) {
        delegate.log(Level.WARNING, message, error);
    }

    public void error(String message) {
        delegate.severe(message);
    }

    public void error(Throwable error) {
        delegate.log(Level.SEVERE, String.valueOf(error), error);
    }

    public void error(String message, Throwable error) {
        delegate.log(Level.SEVERE, message, error);
    }
}
