// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.util.text;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmptyOrSpaces(String text) {
        return text == null || text.isBlank();
    }
}
