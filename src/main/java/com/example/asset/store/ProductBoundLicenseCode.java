package com.example.asset.store;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

import java.util.Date;

/** A license bound to a product: it is checked for that product from its release to the end of its period. */
final class ProductBoundLicenseCode extends LicenseCode {

    private final String productCode;
    private final Date start;
    private final Date end;

    ProductBoundLicenseCode(String userCode, String userName, String productCode, Date start, Date end, EncodedAsset asset, License license) {
        super(userCode, userName, asset, license);
        this.productCode = productCode;
        this.start = start;
        this.end = end;
    }

    @Override
    public String getProductKey() {
        return productCode;
    }

    /** The date the license is paid up to for the product. */
    @Override
    public Date getDate() {
        return (Date) getEvaluator().evaluate(new DateQuery(productCode));
    }

    /** Also invalid when it does not cover the product now. */
    @Override
    public boolean isInvalid() {
        return super.isInvalid() || uncovered(true);
    }

    /** It covers the product now, but not to the end of the period. */
    @Override
    public boolean isExpiring() {
        return !uncovered(true) && uncovered(false);
    }

    private boolean uncovered(boolean now) {
        return Boolean.TRUE.equals(getEvaluator().evaluate(new Query(productCode, start, end, now)));
    }
}
