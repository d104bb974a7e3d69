package com.example.licensing;

import com.app.license.content.AssetContent;
import com.example.asset.store.LicenseValidator;
import com.example.asset.store.StringValueMapper;

import java.util.Date;

/**
 * A license read from a license token, checked for one product ({@link #getType()}) over a period: the
 * questions it answers, and the license content that follows from them.
 */
public abstract class LicenseBase implements AssetContent {

    public abstract LicenseValidator getEvaluator();

    public abstract String getToken();

    /** The code of the product the license is checked for. */
    public abstract String getType();

    public abstract Date getStartDate();

    /** Whether the license covers the product now. */
    public abstract boolean isActive();

    /** Whether the license covers the product now ({@code now}), or else to the end of the period. */
    public abstract boolean checkAccess(boolean now);

    /** The date the license is paid up to for the product. */
    public abstract Date getEndDate();

    public abstract boolean isKindE();

    public abstract boolean isKindF();

    public abstract boolean isKindP();

    public abstract boolean isKindL();

    public abstract boolean isKindO();

    public abstract boolean isValid();

    public abstract int getPriority();

    /** The date the license itself ends. */
    public abstract Date getExpiryDate();

    @Override
    public Date getDate() {
        return getExpiryDate();
    }

    @Override
    public boolean isExpired() {
        Date date = getDate();
        return date != null && date.before(new Date());
    }

    @Override
    public boolean isExpiring() {
        return isActive() && !checkAccess(false);
    }

    @Override
    public boolean isPerpetual() {
        return getDate() == null;
    }

    @Override
    public boolean isEnabled() {
        return isValid();
    }

    /** The id of the license. */
    protected String label() {
        return (String) getEvaluator().evaluate(new StringValueMapper());
    }
}
