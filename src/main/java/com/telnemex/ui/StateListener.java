package com.telnemex.ui;

/** Told when the state of the vendor account changes. */
@FunctionalInterface
public interface StateListener {

    void stateChanged();
}
