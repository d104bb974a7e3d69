package com.dalvarel.dialog;

import java.util.List;
import java.util.concurrent.CompletionStage;

/** The trial form of a product: its opt-ins, the trial's length, and the start of the trial. */
public interface SubscriptionModel extends ButtonBinding {

    /** The opt-ins that the form offers. */
    Key<List<SubscriptionEntry>> ENTRIES = Key.create("ENTRIES");
    /** The length of the trial in days, or null when the form does not tell it. */
    Key<Integer> DURATION = Key.create("DURATION");
    /** Whether the opt-ins can be chosen. */
    Key<Boolean> ENABLED = Key.create("ENABLED");

    /** Starts the trial; its license, or its error, comes to the page's state. */
    CompletionStage<Void> loadSubscription();

    void setFlag(String id, char keyHigh, char keyMid, boolean value, int keyLow);

    boolean isFlagSet(char keyHigh, String id, char keyMid, int keyLow);

    /** Whether the form may offer the product's tips. */
    boolean isTipsAvailable();
}
