package com.example.asset.store;

import com.app.core.coroutine.store.AssetException;
import com.app.license.content.AssetContent;
import com.q.q.coroutine.Element2;
import com.q.q.coroutine.ItemCard;

/** The license source of the vendor account: the account license that is chosen for the product. */
public final class AssetCache implements ItemCard<LicenseCode> {

    private final Element2 element;
    private final LicenseTask host;
    private volatile LicenseCode current;

    public AssetCache(Element2 element, LicenseTask host) {
        this.element = element;
        this.host = host;
    }

    @Override
    public AssetContent getAsset() {
        return current;
    }

    @Override
    public void setAsset(AssetContent content) throws AssetException {
        if (content != null && content.isExpired()) throw new AssetException("The license has expired");
        if (content instanceof LicenseCode) current = (LicenseCode) content;
    }

    /** Chooses the account license for the product; null lets go of it. */
    public void setCurrent(LicenseCode code) {
        current = code;
    }
}
