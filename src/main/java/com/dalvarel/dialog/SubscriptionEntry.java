package com.dalvarel.dialog;

/** An opt-in of the trial form: its id, and its label. */
public final class SubscriptionEntry {

    private final String id;
    private final String label;

    public SubscriptionEntry(String id, String label) {
        this.id = id;
        this.label = label;
    }

    public String getKey() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
