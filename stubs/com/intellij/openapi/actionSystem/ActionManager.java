// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.actionSystem;

/** The IDE's actions by id; the stand-in host has none of its own. */
public final class ActionManager {

    private static final ActionManager INSTANCE = new ActionManager();

    private ActionManager() {
    }

    public static ActionManager getInstance() {
        return INSTANCE;
    }

    /** The action with the id, or null if there is none: always null here. */
    public AnAction getAction(String id) {
        return null;
    }
}
