package com.example.asset.store;

import com.app.license.content.AssetContent;
import com.q.q.coroutine.Element2;
import com.q.q.coroutine.Entry;

/** The license source of an early-access build: the license that the build itself gives while it is current. */
public final class Notifier implements Entry<AssetContent> {

    private final Element2 element;
    private volatile AssetContent asset;

    public Notifier(Element2 element) {
        this.element = element;
    }

    @Override
    public AssetContent getAsset() {
        return asset;
    }

    /** Takes the build's license; null lets go of it. */
    public void setLicense(AssetContent content) {
        asset = content;
    }
}
