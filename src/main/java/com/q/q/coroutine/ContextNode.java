package com.q.q.coroutine;

import com.app.license.content.AssetContent;

import org.jetbrains.annotations.Nullable;

/** The license sources of a product as they stand: the current source and the license it holds. */
public interface ContextNode {

    /** The license of the current source, or null. */
    @Nullable
    AssetContent getContent();

    /** The current source, or null. */
    @Nullable
    Entry<?> getSource();
}
