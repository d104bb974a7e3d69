package com.dalvarel.dialog;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A component of the license dialog: a state of typed keys that can be set, read, listened to and derived. The
 * key parameters ({@code long}, or a long split into two chars and an int) are those each caller passes; the state
 * does not need them.
 */
public interface LicenseComponent {

    /** Sets the value of {@code key} and tells its listeners when it changed. */
    void setValue(Key<?> key, long k, Object value);

    /** The value of {@code key}, or null when it has none. */
    Object getValue(char keyHigh, char keyMid, int keyLow, Key<?> key);

    /** Calls {@code consumer} with the value of {@code key} now, when it has one, and on each change. */
    void addListener(Key<?> key, long k, Consumer<?> consumer);

    /** Keeps {@code target} at {@code function} of the value of {@code source}, once {@code source} has one. */
    void derive(Key<?> target, Key<?> source, Function<?, ?> function, long k);

    /** Keeps {@code target} at {@code function} of the values of {@code first} and {@code second}. */
    void combine(Key<?> target, long k, Key<?> first, Key<?> second, BiFunction<?, ?, ?> function);

    /** Calls {@code consumer} with the {@code Pair} of the two keys' values now, when either has one, and on each change. */
    void observePair(char keyHigh, Key<?> first, Key<?> second, char keyMid, Consumer<?> consumer, int keyLow);

    /** Shows the banner {@code text} with its actions under {@code key}. */
    default void showError(Key<?> key, String text, long k, NotificationAction... actions) {
        setValue(key, k, new Notification(text, actions));
    }

    /** The value of {@code key}; a loaded value comes as one that can follow the key ({@link ValueHolder#follow}). */
    default Object getValueHolder(char keyHigh, char keyMid, int keyLow, Key<?> key) {
        Object value = getValue(keyHigh, keyMid, keyLow, key);
        return value instanceof ValueHolder ? ((ValueHolder<?>) value).readFrom(this, key) : value;
    }
}
