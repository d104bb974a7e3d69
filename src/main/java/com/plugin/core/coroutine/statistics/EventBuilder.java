package com.plugin.core.coroutine.statistics;

import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.EventPair;

import java.util.ArrayList;
import java.util.List;

/** Collects the fields of one usage event. */
final class EventBuilder {

    private final List<EventPair<?>> pairs = new ArrayList<>();

    @SuppressWarnings("unchecked")
    EventBuilder with(long key, EventField<?> field, Object value) {
        pairs.add(((EventField<Object>) field).with(value));
        return this;
    }

    List<EventPair<?>> build() {
        return pairs;
    }
}
