package com.example.asset.store;

import java.util.List;

/**
 * Picks the first scalar at the selector's path, or at the field named {@code field} below it, and stops the walk there.
 */
final class NamedHandler extends ValueHandler {

    private final PathSelector selector;
    Object value;

    NamedHandler(String field, PathSelector selector) {
        this.selector = field == null ? selector : selector.then(field);
    }

    @Override
    protected boolean acceptValue(List<String> names, String text) {
        if (!selector.matches(names)) return true;
        value = text;
        return false;
    }
}
