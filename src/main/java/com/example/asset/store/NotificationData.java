package com.example.asset.store;

import com.brabelio.core.platform.common.ActionEntry;

import java.util.List;

/** A message for the user, as a notification or an in-product dialog. */
public interface NotificationData {

    MessageSeverity getSeverity();

    String getTitle();

    String getContent();

    List<? extends ActionEntry> getActions();

    /** The in-product dialog that shows the message, or a negative number for none. */
    int getDialogId();
}
