package com.q.q.coroutine;

import com.dalvarel.client.core.ProductContext;

/// The current state of the licensing actions; its flow checks read the state that is set at class load.
public class ActionState {

    private static final ActionState current = new ActionState(null);

    private final ProductContext productContext;

    protected ActionState(ProductContext productContext) {
        this.productContext = productContext;
    }

    public static Object current() {
        return current;
    }

    public static Object getCurrent() {
        return current;
    }

    /// The product that is licensed, and its current license.
    public ProductContext getProductContext() {
        return productContext;
    }
}
