// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.util.text;

import java.util.regex.Pattern;

public final class StringUtil {

    private static final Pattern TAG = Pattern.compile("<[^>]*>");

    private StringUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isEmptyOrSpaces(String text) {
        return text == null || text.isBlank();
    }

    /** The text, or null when it is empty. */
    public static String nullize(String text) {
        return text == null || text.isEmpty() ? null : text;
    }

    public static String notNullize(String text) {
        return text == null ? "" : text;
    }

    /** The text with every HTML tag replaced by {@code replacement}. */
    public static String stripHtml(String html, String replacement) {
        return TAG.matcher(html).replaceAll(replacement == null ? "" : replacement);
    }
}
