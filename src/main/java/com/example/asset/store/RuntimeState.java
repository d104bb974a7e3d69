package com.example.asset.store;

/** Holds the markers of the flow checks in {@link PlainAsset}; non-null keeps the normal path. */
final class RuntimeState {

    private static final String[] markers = new String[0];

    private RuntimeState() {
    }

    static String[] markers() {
        return markers;
    }
}
