package com.plugin.core.coroutine.statistics;

import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.EventId2;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;

/** The fields and events of the licensing UI's usage statistics, and the logging mode that its flow checks read. */
public final class EventFields {

    static final EventField<Integer> SESSION_ID = new EventField<>("session_id");
    static final EventField<Long> ELAPSED_TIME = new EventField<>("elapsed_time");
    static final EventField<Boolean> FLAG = new EventField<>("flag");
    static final EventField<Boolean> SECOND_FLAG = new EventField<>("second_flag");
    static final EventField<Boolean> THIRD_FLAG = new EventField<>("third_flag");
    static final EventField<Boolean> CHAR_FLAG = new EventField<>("char_flag");
    static final EventField<Boolean> SECOND_CHAR_FLAG = new EventField<>("second_char_flag");
    static final EventField<Boolean> TOGGLE = new EventField<>("toggle");
    static final EventField<Boolean> SECOND_TOGGLE = new EventField<>("second_toggle");
    static final EventField<EventKind> KIND = new EventField<>("kind");
    static final EventField<EventPayload> PAYLOAD = new EventField<>("payload");
    static final EventField<FusInputEvent> INPUT_EVENT = new EventField<>("input_event");
    static final EventField<String> TRACE_ID = new EventField<>("trace_id");
    static final EventField<EventTarget> TARGET = new EventField<>("target");
    static final EventField<ComponentEvent> COMPONENT_EVENT = new EventField<>("component_event");
    static final EventField<ErrorKind> ERROR_KIND = new EventField<>("error_kind");
    static final EventField<String> RECORDED = new EventField<>("recorded");
    static final EventField<Boolean> ENTERPRISE = new EventField<>("enterprise");
    static final EventField<Boolean> BRANDED = new EventField<>("branded");

    static final VarargEventId BOOLEAN_FLAGS_EVENT = new VarargEventId("boolean.flags");
    static final VarargEventId CHAR_FLAG_EVENT = new VarargEventId("char.flag");
    static final VarargEventId WINDOW_OPENED_EVENT = new VarargEventId("window.opened");
    static final VarargEventId WINDOW_CLOSED_EVENT = new VarargEventId("window.closed");
    static final VarargEventId TOGGLE_EVENT = new VarargEventId("toggle");
    static final VarargEventId ENABLED_EVENT = new VarargEventId("enabled");
    static final VarargEventId ACTION_EVENT = new VarargEventId("action");
    static final VarargEventId KEYED_ACTION_EVENT = new VarargEventId("keyed.action");
    static final VarargEventId DETAILED_ACTION_EVENT = new VarargEventId("detailed.action");
    static final VarargEventId INPUT_ACTION_EVENT = new VarargEventId("input.action");
    static final VarargEventId PENDING_STARTED_EVENT = new VarargEventId("pending.started");
    static final VarargEventId PENDING_FLUSHED_EVENT = new VarargEventId("pending.flushed");
    static final VarargEventId PENDING_FINISHED_EVENT = new VarargEventId("pending.finished");
    static final VarargEventId GROUP_FLUSHED_EVENT = new VarargEventId("group.flushed");
    static final VarargEventId GROUP_FINISHED_EVENT = new VarargEventId("group.finished");
    static final VarargEventId GROUP_CLOSED_EVENT = new VarargEventId("group.closed");
    static final VarargEventId RECORD_EVENT = new VarargEventId("record");
    static final VarargEventId BOOLEAN_EVENT = new VarargEventId("boolean");
    static final VarargEventId SIMPLE_TARGET_EVENT = new VarargEventId("simple.target");
    static final VarargEventId TARGET_EVENT = new VarargEventId("target");
    static final VarargEventId SUCCESS_EVENT = new VarargEventId("success");
    static final VarargEventId CANCEL_EVENT = new VarargEventId("cancel");
    static final VarargEventId RETRY_EVENT = new VarargEventId("retry");
    static final VarargEventId RESULT_EVENT = new VarargEventId("result");
    static final VarargEventId PAYLOAD_EVENT = new VarargEventId("payload");

    /** The paid-license dialog was shown, for an enterprise product or not, in branded mode or not. */
    public static final EventId2<Boolean, Boolean> logger = new EventId2<>("paid.license.dialog", ENTERPRISE, BRANDED);

    private static volatile boolean primaryMode;

    private EventFields() {
    }

    static boolean isPrimaryMode() {
        return primaryMode;
    }

    static boolean isSecondaryMode() {
        return !primaryMode;
    }

    static void updateMode(boolean primary) {
        primaryMode = primary;
    }
}
