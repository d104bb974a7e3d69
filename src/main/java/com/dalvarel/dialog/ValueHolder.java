package com.dalvarel.dialog;

import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

/**
 * A value that is loaded: loading until it is there, then the value (null for none, as after a failed load). A
 * loading value may carry what cancels the load.
 */
public final class ValueHolder<T> {

    private final T value;
    private final boolean loading;
    private final Cancelable onCancel;
    private Runnable onRetry;
    /** The component and key the value was read from, or null. */
    private LicenseComponent source;
    private Key<?> key;

    private ValueHolder(T value, boolean loading, Cancelable onCancel) {
        this.value = value;
        this.loading = loading;
        this.onCancel = onCancel;
    }

    public static <T> ValueHolder<T> of(@Nullable T value) {
        return new ValueHolder<>(value, false, null);
    }

    public static <T> ValueHolder<T> loading() {
        return new ValueHolder<>(null, true, null);
    }

    /** A value that is loading, and whose load {@code onCancel} stops. */
    public static <T> ValueHolder<T> cancellable(Cancelable onCancel) {
        return new ValueHolder<>(null, true, onCancel);
    }

    /** A value that is loading, and whose load {@code onRetry} starts again. */
    public static <T> ValueHolder<T> loading(Runnable onRetry) {
        ValueHolder<T> holder = loading();
        holder.onRetry = onRetry;
        return holder;
    }

    /** This value, as read from {@code key} of {@code source}. */
    ValueHolder<T> readFrom(LicenseComponent source, Key<?> key) {
        ValueHolder<T> read = new ValueHolder<>(value, loading, onCancel);
        read.onRetry = onRetry;
        read.source = source;
        read.key = key;
        return read;
    }

    /** Gives {@code listener} each later value of the key this value was read from; a value read from no key has none. */
    public void follow(Consumer<? super ValueHolder<?>> listener) {
        if (source != null) {
            source.addListener(key, 0L, listener);
        }
    }

    /** Starts the load again, when it can be started again. */
    public void retry() {
        if (onRetry != null) {
            onRetry.run();
        }
    }

    public boolean isLoading() {
        return loading;
    }

    @Nullable
    public T getValue() {
        return value;
    }

    /** Stops the load, when it can be stopped. */
    public void cancel() {
        if (onCancel != null) {
            onCancel.cancel();
        }
    }
}
