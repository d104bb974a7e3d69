package com.example.asset.store;

import com.intellij.notification.NotificationType;

/** How serious a message from the license server is. */
public enum MessageSeverity {
    ERR(NotificationType.ERROR),
    WARN(NotificationType.WARNING),
    INFO(NotificationType.INFORMATION);

    private final NotificationType notificationType;

    MessageSeverity(NotificationType notificationType) {
        this.notificationType = notificationType;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }
}
