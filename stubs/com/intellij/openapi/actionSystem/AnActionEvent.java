// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.actionSystem;

/** The event that performs an action. */
public final class AnActionEvent {
}
