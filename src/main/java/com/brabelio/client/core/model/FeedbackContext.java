package com.brabelio.client.core.model;

import java.io.File;

/** Where the license of one licensed item is looked up: the product that it comes with. */
public final class FeedbackContext {

    private final String subject;

    public FeedbackContext(char keyHigh, FeedbackItem item, String subject, char keyMid, int keyLow, File file) {
        this.subject = subject;
    }

    /** The name of the product that the item comes with. */
    public String getSubject() {
        return subject;
    }
}
