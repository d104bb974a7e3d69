/*
 * Checks that events given to the EventSink logger end up as lines in VarargEventId.LOG. That log
 * is filled asynchronously, so each test polls it through awaitLogged instead of reading it at
 * once. An Application is installed in ApplicationManager once, before any test runs.
 */
package com.plugin.core.coroutine.statistics;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EventLoggerTest {

    @BeforeAll
    static void startApplication() {
        ApplicationManager.setApplication(new Application());
    }

    /**
     * Polls up to 100 times, 50 ms apart, about five seconds in all, for a line that starts with
     * prefix. On timeout, the failure message includes the whole log.
     */
    private static void awaitLogged(String prefix) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (VarargEventId.LOG.stream().anyMatch(line -> line.startsWith(prefix))) return;
            Thread.sleep(50);
        }
        throw new AssertionError(prefix + " not in " + VarargEventId.LOG);
    }

    @Test
    void usageEventsReachTheStatisticsLog() throws InterruptedException {
        EventSink.getInstance().logAction(EventKind.StartTrialDialog, 0x6c9ab94e6fb0L, EventPayload.TrialWizard);
        awaitLogged("action [session_id=");
        // Besides its prefix, the line must name the event kind and the payload by their enum
        // names.
        assertTrue(VarargEventId.LOG.stream().anyMatch(line -> line.startsWith("action") && line.contains("kind=StartTrialDialog, payload=TrialWizard")));
    }

    @Test
    void pendingActionIsLoggedWhenItEnds() throws InterruptedException {
        EventLogger logger = EventSink.getInstance();
        logger.startPendingEvent(EventKind.LoginDialog, EventPayload.LoginDialog, "trace", (char) 0, (char) 0, null, 0);
        // The pending event is ended right after it starts, so both a started line and a finished
        // line are expected. flushPending runs only after both have been seen.
        logger.endPendingEvent(0L, true);
        awaitLogged("pending.started");
        awaitLogged("pending.finished");
        logger.flushPending();
    }

    @Test
    void missingKindIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> EventSink.getInstance().logAction(null, 0L, null));
    }
}
