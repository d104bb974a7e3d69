// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ide;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Opens addresses in the browser: the stand-in prints each address and keeps it in {@link #OPENED}. */
public final class BrowserUtil {

    public static final List<String> OPENED = new CopyOnWriteArrayList<>();

    private BrowserUtil() {
    }

    public static void browse(String url) {
        OPENED.add(url);
        System.out.println("[browser] " + url);
    }
}
