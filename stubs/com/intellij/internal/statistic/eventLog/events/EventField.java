// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.internal.statistic.eventLog.events;

/** A named field of a usage-statistics event. */
public class EventField<T> {

    private final String name;

    public EventField(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public EventPair<T> with(T data) {
        return new EventPair<>(this, data);
    }
}
