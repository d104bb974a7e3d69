// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.notification;

import com.intellij.openapi.project.Project;
import java.lang.reflect.Array;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the notifications that were shown. */
public final class NotificationsManager {

    private static final NotificationsManager INSTANCE = new NotificationsManager();
    private final List<Notification> shown = new CopyOnWriteArrayList<>();

    public static NotificationsManager getNotificationsManager() {
        return INSTANCE;
    }

    void add(Notification notification) {
        shown.add(notification);
    }

    @SuppressWarnings("unchecked")
    public <T extends Notification> T[] getNotificationsOfType(Class<T> type, Project project) {
        return shown.stream().filter(n -> type.isInstance(n) && !n.isExpired())
                .toArray(size -> (T[]) Array.newInstance(type, size));
    }
}
