package com.q.q.coroutine;

import com.app.core.coroutine.store.AssetException;
import com.app.license.content.AssetContent;

/** A license source whose license can be applied to the product. */
public interface ItemCard<T> extends Entry<T> {

    void setAsset(AssetContent content) throws AssetException;
}
