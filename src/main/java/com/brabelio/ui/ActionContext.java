package com.brabelio.ui;

import com.dalvarel.dialog.Key;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

/** The context of a user's action in the license dialog: values that the dialog's parts register for each other. */
public class ActionContext {

    /** Where the action happens. */
    public static final Key<ButtonAction> ACTION = Key.create("ACTION");
    /** Shows the language settings. */
    public static final Key<Runnable> LANGUAGE_ACTION = Key.create("LANGUAGE_ACTION");
    /** One more action offered in the dialog's menu. */
    public static final Key<Runnable> EXTRA_ACTION = Key.create("EXTRA_ACTION");

    private final Map<Key<?>, Supplier<?>> values = new ConcurrentHashMap<>();

    public <T> void register(Key<T> key, Supplier<? extends T> value, long k) {
        values.put(key, value);
    }

    /** The value registered under {@code key}, or null. */
    @Nullable
    public Object lookup(char keyHigh, Key<?> key, char keyMid, int keyLow) {
        Supplier<?> value = values.get(key);
        return value == null ? null : value.get();
    }
}
