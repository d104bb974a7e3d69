package com.example.asset.store;

import com.dalvarel.client.core.ProductContext;
import com.q.q.coroutine.ActionState;

import java.util.Map;

/**
 * The licensing state of a product that also holds the contexts of other products; its static holds the flow
 * checks of {@link LicenseResponseLoader}, and non-null keeps the normal path.
 */
public class IntegrityProbe extends ActionState {

    private static final String[] flags = new String[0];

    private final Map<String, ProductContext> products;

    public IntegrityProbe(LicenseTask task, Map<String, ProductContext> products) {
        super(task);
        this.products = products;
    }

    static String[] flags() {
        return flags;
    }

    /** The context of the product with this code, or null when there is none. */
    ProductContext productContext(String productCode) {
        return products.get(productCode);
    }
}
