package com.example.asset.store;

import java.awt.Component;

/** The window that a license task's dialogs belong to; none until the task is shown in one. */
final class TaskView {

    private volatile Component parent;

    void setParent(Component parent) {
        this.parent = parent;
    }
}
