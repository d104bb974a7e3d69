// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.notification;

import com.intellij.openapi.actionSystem.AnAction;
import java.util.ArrayList;
import java.util.List;

/** A balloon message with its actions. */
public class Notification {

    private final String groupId;
    private final String title;
    private final String content;
    private final NotificationType type;
    private final List<AnAction> actions = new ArrayList<>();
    private volatile boolean expired;

    public Notification(String groupId, String title, String content, NotificationType type) {
        this.groupId = groupId;
        this.title = title;
        this.content = content;
        this.type = type;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public NotificationType getType() {
        return type;
    }

    public Notification addAction(AnAction action) {
        actions.add(action);
        return this;
    }

    public List<AnAction> getActions() {
        return actions;
    }

    /**
     * This only sets the flag, which the notifications manager reads to skip the notification.
     * Unlike the IDE, it hides no balloon.
     */
    public void expire() {
        expired = true;
    }

    public boolean isExpired() {
        return expired;
    }
}
