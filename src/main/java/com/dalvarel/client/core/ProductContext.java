package com.dalvarel.client.core;

import com.app.license.content.AssetContent;
import com.brabelio.client.core.ProjectInfo;

/** A product and the license it holds now. */
public final class ProductContext {

    private final ProjectInfo product;
    private final AssetContent content;

    public ProductContext(ProjectInfo product, AssetContent content) {
        this.product = product;
        this.content = content;
    }

    public ProjectInfo getProduct() {
        return product;
    }

    /** The product's current license, or null when it has none. */
    public AssetContent getContent() {
        return content;
    }
}
