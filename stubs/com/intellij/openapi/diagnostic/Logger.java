// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.diagnostic;

/** The host's log: java.util.logging under the category's name. */
public final class Logger {

    private final java.util.logging.Logger log;

    private Logger(java.util.logging.Logger log) {
        this.log = log;
    }

    public static Logger getInstance(String category) {
        return new Logger(java.util.logging.Logger.getLogger(category));
    }

    public void info(String message) {
        log.info(message);
    }
}
