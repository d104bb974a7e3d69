// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.notification;

public interface Notifications {

    final class Bus {

        private Bus() {
        }

        /** Shows the notification: the stand-in prints it and keeps it with the notifications manager. */
        public static void notify(Notification notification) {
            NotificationsManager.getNotificationsManager().add(notification);
            System.out.println("[" + notification.getType() + "] " + notification.getTitle() + ": " + notification.getContent());
        }
    }
}
