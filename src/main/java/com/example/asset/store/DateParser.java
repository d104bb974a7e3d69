package com.example.asset.store;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.Locale;

/** Reads the state text of license data: {@code marker:kind:date}, the date as yyyy-MM-dd. */
final class DateParser {

    private DateParser() {
    }

    static String normalize(String state) {
        return state.trim().toUpperCase(Locale.ROOT);
    }

    /** The marker of the token's kind: the first character, or 0 when there is none. */
    static char markerChar(String state) {
        return state.isEmpty() ? 0 : state.charAt(0);
    }

    /** The kind of the license: the character after the first ':', or 0 when there is none. */
    static char kindChar(String state) {
        int colon = state.indexOf(':');
        return colon >= 0 && colon + 1 < state.length() ? state.charAt(colon + 1) : 0;
    }

    /** The date after the last ':' (or the whole text when there is no ':'), at midnight UTC; null when there is none. */
    static Date parseDate(String state) {
        try {
            return Date.from(LocalDate.parse(state.substring(state.lastIndexOf(':') + 1).trim()).atStartOfDay(ZoneOffset.UTC).toInstant());
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
