package com.example.asset.store;

/** Holds the state that the license task's flow checks read; set at class load. */
final class ControlFlags {

    private static final String[] current = new String[0];

    private ControlFlags() {
    }

    static String[] current() {
        return current;
    }
}
