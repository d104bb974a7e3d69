/*
 * Wraps a plain task as an IDE action, so that choosing the menu item with the given text runs the
 * task on each click.
 */
package com.q.q.G.r.banner;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

/** A menu item that runs a task. */
final class RunnableAction extends AnAction {

    private final Runnable task;

    RunnableAction(String text, Runnable task) {
        super(text);
        this.task = task;
    }

    @Override
    public void actionPerformed(AnActionEvent event) {
        task.run();
    }
}
