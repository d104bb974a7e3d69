package com.dalvarel.dialog;

import com.brabelio.ui.ActionContext;

import java.util.function.Consumer;

/** An action offered with a banner: its text, and what it does in the context of the user's click. */
public final class NotificationAction {

    private final String text;
    private final Consumer<ActionContext> action;

    public NotificationAction(String text, Consumer<ActionContext> action) {
        this.text = text;
        this.action = action;
    }

    public String getText() {
        return text;
    }

    public void perform(ActionContext context) {
        action.accept(context);
    }
}
