// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi;

/** Something that releases its resources when its owner goes away. */
public interface Disposable {

    void dispose();
}
