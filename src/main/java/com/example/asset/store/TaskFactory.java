package com.example.asset.store;

import com.plugin.core.ui.store.StoreException;

import java.util.concurrent.Callable;

import org.jetbrains.annotations.Nullable;

/** Makes the work of a background task from the text the user gave, such as a pasted token. */
public interface TaskFactory<T> {

    /** What the work does, for the text shown while it runs; null when there is nothing to tell. */
    @Nullable
    String getDescription();

    /** Whether work can be made now. */
    boolean isReady();

    Callable<T> create(String name) throws StoreException;
}
