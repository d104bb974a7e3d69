package com.dalvarel.dialog;

/** The flow check that the dialog classes read: a non-null value keeps their normal path. */
public final class StringTable {

    private static final String STATE = "";

    private StringTable() {
    }

    public static String current() {
        return STATE;
    }
}
