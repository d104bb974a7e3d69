package com.brabelio.core.platform.common;

import com.intellij.openapi.actionSystem.AnAction;

/** An action offered with a message. */
public interface ActionEntry {

    AnAction getAction();
}
