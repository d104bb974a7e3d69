// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.notification;

public enum NotificationType {
    INFORMATION, WARNING, ERROR
}
