package com.example.asset.store;

import com.app.core.coroutine.store.AssetException;
import com.app.license.content.AssetContent;
import com.plugin.core.licensing.SessionExpiredException;
import com.q.q.coroutine.ActionState;
import com.q.q.coroutine.Element2;
import com.q.q.coroutine.ItemCard;
import com.q.q.coroutine.LicenseError;
import com.q.q.coroutine.LicenseException;

import java.util.List;

/**
 * The license source of the vendor account: the licenses that the license server gives the account, and the one
 * of them that is chosen for the product. The other method names that callers use stand for the same members.
 */
public final class AssetCache implements ItemCard<LicenseCode> {

    private final Element2 element;
    private final LicenseTask task;
    private volatile LicenseCode current;
    private volatile List<LicenseCode> items = List.of();

    public AssetCache(Element2 element, LicenseTask task) {
        this.element = element;
        this.task = task;
    }

    @Override
    public AssetContent getAsset() {
        return current;
    }

    @Override
    public void setAsset(AssetContent content) throws AssetException {
        if (content != null && content.isExpired()) throw new AssetException("");
        if (content instanceof LicenseCode) current = (LicenseCode) content;
    }

    /** Chooses the account license for the product; null lets go of it. */
    public void setCode(LicenseCode code) {
        current = code;
    }

    public LicenseCode getCode() {
        return current;
    }

    /**
     * Asks the license server for the account's licenses of the request's kind (its list of paid licenses, a trial
     * or a free license); the first one it gives is chosen. A server that wants the account to log in again ends the
     * session.
     */
    public void setRequest(LicenseRequest request) throws LicenseException {
        LicenseResponseLoader loader = new LicenseResponseLoader(new ActionState(task),
                element.getProject().getProductCode(), 0, element.getDate(), element.getDate());
        try {
            items = loader.requestLicense(request).getCodes();
        } catch (LicenseError e) {
            throw new SessionExpiredException(e.getMessage());
        }
        current = items.isEmpty() ? null : items.get(0);
    }

    /** The licenses that the last request gave. */
    public List<LicenseCode> getItems() {
        return items;
    }

    /** Drops what the source holds of the account that logged out. */
    public void logout() {
        items = List.of();
        current = null;
    }
}
