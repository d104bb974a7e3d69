// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;

/** A usage-statistics event with two fields; it goes to the same log as {@link VarargEventId}. */
public final class EventId2<T1, T2> {

    private final VarargEventId event;
    private final EventField<T1> first;
    private final EventField<T2> second;

    public EventId2(String eventId, EventField<T1> first, EventField<T2> second) {
        this.event = new VarargEventId(eventId);
        this.first = first;
        this.second = second;
    }

    public void log(T1 value1, T2 value2) {
        event.log(List.of(first.with(value1), second.with(value2)));
    }
}
