package com.example.asset.store;

import com.app.license.content.AssetContent;

/** License content read from license data: the token it was read from, and the value its questions are asked of. */
public interface LicenseJsonNode extends AssetContent {

    LicenseValidator getEvaluator();

    String getToken();

    /** The product that the license was issued for, or null when it is not bound to one. */
    default String getProductKey() {
        return null;
    }
}
