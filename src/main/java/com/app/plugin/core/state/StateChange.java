package com.app.plugin.core.state;

/** A change of a license page's state that the license dialog passes on to whoever listens to the dialog. */
public interface StateChange {
}
