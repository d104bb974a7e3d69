// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.internal.statistic.eventLog.events;

/** The input that started a logged action. */
public final class FusInputEvent {
}
