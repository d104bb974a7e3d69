// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.application;

import java.awt.Dialog;
import java.awt.Window;

/** Whether a modal dialog is showing; a task meant for the non-modal state waits while one is. */
public final class ModalityState {

    private static final ModalityState NON_MODAL = new ModalityState();
    private static final ModalityState MODAL = new ModalityState();
    private static final ModalityState ANY = new ModalityState();

    private ModalityState() {
    }

    public static ModalityState nonModal() {
        return NON_MODAL;
    }

    /** Any state: a task for it runs even while a modal dialog shows. */
    public static ModalityState any() {
        return ANY;
    }

    public static ModalityState current() {
        for (Window window : Window.getWindows()) {
            if (window instanceof Dialog && ((Dialog) window).isModal() && window.isShowing()) return MODAL;
        }
        return NON_MODAL;
    }

    public boolean accepts(ModalityState requested) {
        return this == NON_MODAL || requested != NON_MODAL;
    }
}
