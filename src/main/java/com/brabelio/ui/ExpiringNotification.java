package com.brabelio.ui;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

import java.util.concurrent.Executor;

/** A licensing notification; a new one with the same text expires the one shown before. */
final class ExpiringNotification extends Notification {

    ExpiringNotification(String title, String content, char keyHigh, char keyMid, NotificationType type, int keyLow) {
        super(ExpiringNotification.class.getName(), title, content, type);
    }

    /** A notification without text, as the license window's flow keeps one; {@code executor} is where it would be shown. */
    ExpiringNotification(Executor executor) {
        super(ExpiringNotification.class.getName(), "", "", NotificationType.INFORMATION);
    }
}
