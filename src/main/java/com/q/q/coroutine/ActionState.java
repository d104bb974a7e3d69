package com.q.q.coroutine;

/// The current state of the licensing actions; its flow checks read the state that is set at class load.
public final class ActionState {

    private static final ActionState current = new ActionState();

    private ActionState() {
    }

    public static Object current() {
        return current;
    }

    public static Object getCurrent() {
        return current;
    }
}
