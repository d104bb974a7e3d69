package com.plugin.core.coroutine.statistics;

/** The way of licensing that a usage event is about. */
public enum ComponentEvent {
    JBA,
    ActivationCode,
    LicenseServer,
    EAP,
    AnonymousTrial
}
