package com.dalvarel.core.ide.ui;

/** The state of the IDE that the license dialog runs in, which the dialog hands to the page it shows. */
public enum HostState {
    /** The IDE is starting: the dialog opens before the IDE's own windows. */
    STARTING,
    /** The IDE has started. */
    RUNNING
}
