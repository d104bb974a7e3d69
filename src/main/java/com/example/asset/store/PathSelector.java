package com.example.asset.store;

import java.util.Arrays;
import java.util.List;

/** Names a value in a JSON document by the field names that lead to it from the root object. */
public final class PathSelector {

    private final List<String> path;

    public PathSelector(String... path) {
        this.path = Arrays.asList(path);
    }

    /** Returns a selector whose path goes on with {@code name} after this one's. */
    PathSelector then(String name) {
        String[] longer = path.toArray(new String[path.size() + 1]);
        longer[path.size()] = name;
        return new PathSelector(longer);
    }

    boolean matches(List<String> names) {
        return path.equals(names);
    }
}
