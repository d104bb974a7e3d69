package com.plugin.core.coroutine.statistics;

/** Why a licensing action failed, as the usage statistics tell it. */
public enum ErrorKind {
    Other,
    TrialNotSupported
}
