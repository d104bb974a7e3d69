// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A usage-statistics event that takes any of its fields. The stand-in's statistics log is the list {@link #LOG},
 * one line an event: its id and its fields, also printed.
 */
public final class VarargEventId {

    public static final List<String> LOG = new CopyOnWriteArrayList<>();

    private final String eventId;

    public VarargEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public void log(List<EventPair<?>> pairs) {
        String line = eventId + " " + pairs;
        LOG.add(line);
        System.out.println("[statistics] " + line);
    }
}
