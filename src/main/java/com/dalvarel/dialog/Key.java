package com.dalvarel.dialog;

/** A typed key of a component's state (see {@link Base}) or of an action's context; keys are compared by identity. */
public final class Key<T> {

    private final String name;

    private Key(String name) {
        this.name = name;
    }

    public static <T> Key<T> create(String name) {
        return new Key<>(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
