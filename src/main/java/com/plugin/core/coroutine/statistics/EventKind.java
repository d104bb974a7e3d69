package com.plugin.core.coroutine.statistics;

/** The window that a usage event comes from. */
public enum EventKind {
    LoginDialog,
    StartTrialDialog
}
