/*
 * Holds a notification's severity, title, content and actions as they were given to the
 * constructor, and returns them through the NotificationData getters. The title falls back to a
 * second title, and the dialog id is a fixed -1.
 */
package com.brabelio.ui;

import com.example.asset.store.MessageSeverity;
import com.example.asset.store.NotificationData;

import java.util.List;

/** A message read from the XML form of a notification; it has no in-product dialog. */
final class ParsedNotification implements NotificationData {

    private final MessageSeverity severity;
    private final String title;
    private final String fallbackTitle;
    private final String content;
    private final List<ActionPair> actions;

    ParsedNotification(MessageSeverity severity, String title, String fallbackTitle, String content, List<ActionPair> actions) {
        this.severity = severity;
        this.title = title;
        this.fallbackTitle = fallbackTitle;
        this.content = content;
        this.actions = actions;
    }

    @Override
    public MessageSeverity getSeverity() {
        return severity;
    }

    @Override
    public String getTitle() {
        // Only a null title picks the fallback; an empty title is kept as it is.
        return title != null ? title : fallbackTitle;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public List<ActionPair> getActions() {
        return actions;
    }

    @Override
    public int getDialogId() {
        return -1;
    }
}
