package com.dalvarel.dialog;

/** Stops a running operation. */
@FunctionalInterface
public interface Cancelable {

    void cancel();
}
