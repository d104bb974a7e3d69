package com.example.asset.store;

import java.nio.charset.StandardCharsets;

/**
 * A license value that visitors and queries are asked of: a license token, whose license data is a JSON object
 * such as {@code {"id": "L-1", "state": "S:P:2027-01-01", "key": "...", "products": {"PX": "2027-01-01"}}}
 * (state: the token's marker, its kind and the date it ends; products: the date each product is paid up to),
 * or any other value.
 */
public final class LicenseValidator {

    private final Object value;

    public LicenseValidator(Object value) {
        this.value = value;
    }

    public Object evaluate(LicenseVisitor visitor) {
        return visitor.visit(this);
    }

    Object getValue() {
        return value;
    }

    /** The text at {@code path} in the license data; null when the value is no license data or has nothing there. */
    String read(String... path) {
        if (!(value instanceof String)) return null;
        try {
            return (String) JsonWalker.parse(((String) value).getBytes(StandardCharsets.UTF_8), new PathSelector(path));
        } catch (Throwable malformed) {
            return null;
        }
    }
}
