package com.plugin.core.coroutine.statistics;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/** An action that was started and is not over yet, such as a login in the browser. */
final class PendingEvent {

    private final EventLogger logger;
    private final EventKind kind;
    private final EventPayload payload;
    private final String traceId;
    private final FusInputEvent input;

    PendingEvent(EventLogger logger, EventKind kind, EventPayload payload, String traceId, FusInputEvent input) {
        this.logger = logger;
        this.kind = kind;
        this.payload = payload;
        this.traceId = traceId;
        this.input = input;
    }

    /** Logs that the action is still going on. */
    void flush() {
        logger.logEvent(EventFields.PENDING_FLUSHED_EVENT, 0L, fields(0L).build());
    }

    /** Logs the end of the action and whether it succeeded. */
    void finish(long key, boolean succeeded) {
        logger.logEvent(EventFields.PENDING_FINISHED_EVENT, key, fields(key).with(key, EventFields.FLAG, succeeded).build());
    }

    private EventBuilder fields(long key) {
        return logger.startEvent(key)
                .with(key, EventFields.KIND, kind)
                .with(key, EventFields.PAYLOAD, payload)
                .with(key, EventFields.TRACE_ID, traceId)
                .with(key, EventFields.INPUT_EVENT, input);
    }
}
