package com.q.q.coroutine;

import java.text.MessageFormat;

/** The plugin's message lookup: a bundle key and its parameters give the text shown to the user. */
public final class CoroutineHelper {

    private CoroutineHelper() {
    }

    /** The bundle holds no texts here, so a key is its own message. */
    public static String message(String key, Object... params) {
        return params.length == 0 ? key : MessageFormat.format(key, params);
    }
}
