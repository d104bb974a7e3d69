// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.project;

/** An open project of the IDE. */
public interface Project {

    default boolean isDisposed() {
        return false;
    }
}
