package com.dalvarel.dialog;

import com.brabelio.ui.ActionContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** A banner of a license page: its text and the actions offered with it. */
public final class Notification {

    private final String text;
    private final List<NotificationAction> actions;

    public Notification(String text, NotificationAction... actions) {
        this.text = text;
        this.actions = List.of(actions);
    }

    /** The banner with one more action, which runs {@code action} in the context of the user's click. */
    public Notification withAction(String actionText, Consumer<ActionContext> action) {
        List<NotificationAction> all = new ArrayList<>(actions);
        all.add(new NotificationAction(actionText, action));
        return new Notification(text, all.toArray(new NotificationAction[0]));
    }

    public String getText() {
        return text;
    }

    public List<NotificationAction> getActions() {
        return actions;
    }
}
