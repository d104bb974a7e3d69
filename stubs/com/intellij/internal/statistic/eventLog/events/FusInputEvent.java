// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.internal.statistic.eventLog.events;

import java.awt.event.ActionEvent;

/** The input that started a logged action. */
public final class FusInputEvent {

    private String place;

    public FusInputEvent() {
    }

    /** The input event of a Swing action event, named by the class of its source. */
    public static FusInputEvent from(ActionEvent event) {
        FusInputEvent input = new FusInputEvent();
        input.place = event == null || event.getSource() == null ? null : event.getSource().getClass().getSimpleName();
        return input;
    }

    @Override
    public String toString() {
        return String.valueOf(place);
    }
}
