package com.app.core.coroutine.store;

import com.example.asset.store.DateQuery;
import com.example.asset.store.LicenseValidator;
import com.example.asset.store.LicenseVisitor;

/** Whether a license that was issued for another product ({@code productKey}) also covers this product. */
public final class ValidationRequest implements LicenseVisitor {

    private final String productCode;
    private final String productKey;

    public ValidationRequest(String productCode, String productKey) {
        this.productCode = productCode;
        this.productKey = productKey;
    }

    @Override
    public Object visit(LicenseValidator license) {
        return productKey != null && !productKey.equals(productCode) && license.evaluate(new DateQuery(productCode)) != null;
    }
}
