package com.plugin.core.coroutine.statistics;

/** Holds the usage-statistics logger of the licensing UI. */
public final class EventSink {

    private static volatile EventLogger instance;

    private EventSink() {
    }

    public static EventLogger getInstance() {
        if (instance == null) {
            synchronized (EventSink.class) {
                if (instance == null) instance = new EventLogger();
            }
        }
        return instance;
    }

    /** Sends what the logger still holds back: its pending action and its open group. */
    static void flushAll() {
        EventLogger logger = getInstance();
        logger.flushPending();
        logger.flushGroup();
    }
}
