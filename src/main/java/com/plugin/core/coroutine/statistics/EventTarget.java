package com.plugin.core.coroutine.statistics;

/** The control that a usage event is about. */
public enum EventTarget {
}
