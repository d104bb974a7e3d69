package com.example.asset.store;

import com.app.core.coroutine.store.AssetException;
import com.app.license.content.AssetContent;
import com.q.q.coroutine.Element2;
import com.q.q.coroutine.ItemCard;

/** The license source of an activation code: the license that the entered code gives. */
public final class PaidLicense implements ItemCard<String> {

    private final LicenseTask host;
    private final Element2 element;
    private volatile String licenseKey;
    private volatile AssetContent asset;

    public PaidLicense(LicenseTask host, Element2 element) {
        this.host = host;
        this.element = element;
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

    /** Takes the entered activation code; null clears it and its license. */
    public void setCurrent(String licenseKey) {
        this.licenseKey = licenseKey;
        if (licenseKey == null) asset = null;
    }
}
