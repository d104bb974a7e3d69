package com.example.asset.store;

import java.util.List;

/**
 * Picks the first scalar found at each of several selectors; the result is the one of the foremost selector
 * that was found in the document.
 */
final class ArrayMatcher extends ValueHandler {

    private final PathSelector[] selectors;
    private final Object[] values;

    ArrayMatcher(PathSelector[] others, PathSelector selector) {
        selectors = new PathSelector[others.length + 1];
        selectors[0] = selector;
        System.arraycopy(others, 0, selectors, 1, others.length);
        values = new Object[selectors.length];
    }

    @Override
    protected boolean acceptValue(List<String> names, String text) {
        for (int i = 0; i < selectors.length; i++) {
            if (values[i] == null && selectors[i].matches(names)) values[i] = text;
        }
        return values[0] == null;
    }

    Object result() {
        for (Object value : values) {
            if (value != null) return value;
        }
        return null;
    }
}
