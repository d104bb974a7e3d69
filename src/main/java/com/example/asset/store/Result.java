package com.example.asset.store;

import org.jetbrains.annotations.Nullable;

/** The outcome of an operation that runs in the background: its value, its failure, or that it was cancelled. */
public final class Result<T> {

    private final T value;
    private final Throwable error;
    private final boolean cancelled;

    private Result(T value, Throwable error, boolean cancelled) {
        this.value = value;
        this.error = error;
        this.cancelled = cancelled;
    }

    public static <T> Result<T> of(T value) {
        return new Result<>(value, null, false);
    }

    public static <T> Result<T> failure(Throwable error) {
        return new Result<>(null, error, false);
    }

    public static <T> Result<T> cancelled() {
        return new Result<>(null, null, true);
    }

    /** Whether the operation has no outcome yet. */
    public boolean isPending() {
        return value == null && error == null && !cancelled;
    }

    @Nullable
    public T getValue() {
        return value;
    }

    @Nullable
    public Throwable getError() {
        return error;
    }
}
