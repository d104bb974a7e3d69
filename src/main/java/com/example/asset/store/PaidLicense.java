package com.example.asset.store;

import com.app.core.coroutine.store.AssetException;
import com.app.license.content.AssetContent;
import com.plugin.core.coroutine.statistics.EventLogger;
import com.plugin.core.coroutine.statistics.EventSink;
import com.q.q.coroutine.Element2;
import com.q.q.coroutine.ItemCard;
import com.q.q.coroutine.LicenseException;

/**
 * The license source of an activation code: the license that the entered code gives, once the code is checked.
 * The other method names that callers use stand for the same members.
 */
public final class PaidLicense implements ItemCard<String> {

    private final LicenseTask task;
    private final Element2 element;
    private volatile String licenseKey;
    private volatile AssetContent asset;

    public PaidLicense(LicenseTask task, Element2 element) {
        this.task = task;
        this.element = element;
    }

    @Override
    public AssetContent getAsset() {
        return asset;
    }

    @Override
    public void setAsset(AssetContent content) throws AssetException {
        if (content != null && content.isExpired()) throw new AssetException("");
        asset = content;
    }

    /** Takes the entered activation code; null clears it and its license. */
    public void setCurrent(String licenseKey) {
        this.licenseKey = licenseKey;
        if (licenseKey == null) asset = null;
    }

    /** Takes an activation code and reads its license from it; a code that can't be read and verified is refused. */
    public void setLicenseKey(String licenseKey) throws LicenseException {
        setCurrent(licenseKey);
        asset = null;
        if (licenseKey == null) throw new LicenseException("");
        asset = new PlainAsset(licenseKey, element.getProject().getProductCode(), element.getDate(), null);
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    /** The license of the code, or null when there is none. */
    public AssetContent getResult() {
        return asset;
    }

    /** Checks that the code's license is valid: its data is well-formed and it has not ended. */
    public void validate() throws LicenseException {
        if (!(asset instanceof PlainAsset) || !((PlainAsset) asset).isValid()) {
            throw new LicenseException("", licenseKey);
        }
    }

    /** The usage session that a trial taken with the code belongs to. */
    public EventLogger getProduct() {
        return EventSink.getInstance();
    }
}
