package com.plugin.core.coroutine.statistics;

/** The part of a window that a usage event comes from. */
public enum EventPayload {
    LoginDialog,
    TrialWizard
}
