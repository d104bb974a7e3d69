package com.q.q.coroutine;

import com.app.license.content.AssetContent;

/** A source of licenses for a product, holding a value of type {@code T}. */
public interface Entry<T> {

    /** The license that the source holds now, or null. */
    AssetContent getAsset();
}
