package com.plugin.core.coroutine.statistics;

import java.util.ArrayList;
import java.util.List;

/** A run of steps logged as one: each step records a flag, and the group is logged with all of them. */
final class EventGroup {

    private final EventLogger logger;
    private final List<Boolean> recorded = new ArrayList<>();

    EventGroup(EventLogger logger) {
        this.logger = logger;
    }

    void record(boolean value) {
        recorded.add(value);
    }

    void flush() {
        logger.logEvent(EventFields.GROUP_FLUSHED_EVENT, 0L, fields(0L).build());
    }

    void finish() {
        logger.logEvent(EventFields.GROUP_FINISHED_EVENT, 0L, fields(0L).build());
    }

    void close(boolean value, long key) {
        logger.logEvent(EventFields.GROUP_CLOSED_EVENT, key, fields(key).with(key, EventFields.FLAG, value).build());
    }

    private EventBuilder fields(long key) {
        return logger.startEvent(key).with(key, EventFields.RECORDED, recorded.toString());
    }
}
