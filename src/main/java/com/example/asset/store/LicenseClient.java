package com.example.asset.store;

import com.app.core.coroutine.store.AssetException;
import com.app.license.content.AssetContent;
import com.q.q.coroutine.Element2;
import com.q.q.coroutine.ItemCard;

/** The license source of a license server: the license that the server lends the product. */
public final class LicenseClient implements ItemCard<String>, Releasable {

    private final Element2 element;
    private final LicenseTask host;
    private volatile AssetContent asset;

    public LicenseClient(Element2 element, LicenseTask host) {
        this.element = element;
        this.host = host;
    }

    @Override
    public AssetContent getAsset() {
        return asset;
    }

    @Override
    public void setAsset(AssetContent content) throws AssetException {
        if (content != null && content.isExpired()) throw new AssetException("The license has expired");
        asset = content;
    }

    /** Gives the borrowed license back. */
    @Override
    public void release() {
        asset = null;
    }
}
