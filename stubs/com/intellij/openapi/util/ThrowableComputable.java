// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.util;

/** A computation that gives a value or throws. */
@FunctionalInterface
public interface ThrowableComputable<T, E extends Throwable> {

    T compute() throws E;
}
