package com.brabelio.ui;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/** A licensing notification; a new one with the same text expires the one shown before. */
final class ExpiringNotification extends Notification {

    ExpiringNotification(String title, String content, char keyHigh, char keyMid, NotificationType type, int keyLow) {
        super(ExpiringNotification.class.getName(), title, content, type);
    }
}
