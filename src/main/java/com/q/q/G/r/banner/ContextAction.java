package com.q.q.G.r.banner;

import com.brabelio.ui.ActionContext;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

/** The menu item that shows the language settings, as the dialog's context registered them. The key is not used. */
final class ContextAction extends AnAction {

    private final ActionContext context;

    ContextAction(long key, ActionContext context) {
        super("");
        this.context = context;
    }

    @Override
    public void actionPerformed(AnActionEvent event) {
        Runnable action = (Runnable) context.lookup((char) 0, ActionContext.LANGUAGE_ACTION, (char) 0, 0);
        if (action != null) {
            action.run();
        }
    }
}
