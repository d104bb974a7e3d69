package com.example.asset.store;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the objects, arrays and scalars of a document from {@link JsonWalker} and keeps the path of field
 * names that leads to each. Returning false from an end or scalar callback aborts the walk.
 * Names are null for the root and for array elements.
 */
public abstract class ValueHandler {

    private final List<String> path = new ArrayList<>();

    public boolean acceptObject(String key) {
        if (key != null) path.add(key);
        return true;
    }

    public boolean acceptObjectEnd(String key) {
        if (key != null) path.remove(path.size() - 1);
        return true;
    }

    public boolean acceptArray(String field) {
        return acceptObject(field);
    }

    public boolean acceptArrayEnd(String field) {
        return acceptObjectEnd(field);
    }

    public boolean acceptScalar(String name, String text) {
        List<String> names = new ArrayList<>(path);
        if (name != null) names.add(name);
        return acceptValue(names, text);
    }

    /** Takes a scalar with the path that leads to it; returns false to stop the walk. */
    protected abstract boolean acceptValue(List<String> names, String text);
}
