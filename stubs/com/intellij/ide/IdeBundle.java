// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ide;

import java.text.MessageFormat;

/** The IDE's message bundle; the stand-in holds no texts, so a key is its own message. */
public final class IdeBundle {

    private IdeBundle() {
    }

    public static String message(String key, Object... params) {
        return params.length == 0 ? key : MessageFormat.format(key, params);
    }
}
