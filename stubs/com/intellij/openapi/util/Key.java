// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.util;

/** A typed key for user data and client properties; keys are compared by identity. */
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
