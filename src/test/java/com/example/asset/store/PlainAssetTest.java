/*
 * Tests PlainAsset, which refuses a token it cannot verify, and LicenseValidator, which answers
 * queries from a token's JSON fields. TOKEN holds an id, a colon-separated state, a key and a
 * per-product date map. date() turns an ISO day into a Date at midnight UTC so expected dates
 * match parsed ones.
 */
package com.example.asset.store;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.q.q.coroutine.LicenseException;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Date;

import org.junit.jupiter.api.Test;

class PlainAssetTest {

    static final String TOKEN = "{\"id\":\"L-7\",\"state\":\"s:p:2099-01-01\",\"key\":\"k:1\",\"products\":{\"PX\":\"2090-06-30\"}}";

    /**
     * Midnight UTC keeps the result independent of the machine's time zone.
     */
    static Date date(String text) {
        return Date.from(LocalDate.parse(text).atStartOfDay(ZoneOffset.UTC).toInstant());
    }

    @Test
    void tokenIsCheckedAndOneThatCannotBeVerifiedIsRefused() {
        // A bare id is not a token and is refused with LicenseException.
        assertThrows(LicenseException.class, () -> new PlainAsset("L-7", "PX", date("2024-01-01"), null));
        // a well-formed token gets to the two markers of a token kind, which are left empty: it is not taken
        assertThrows(StringIndexOutOfBoundsException.class, () -> new PlainAsset(TOKEN, "PX", date("2024-01-01"), null));
    }

    @Test
    void queriesAnswerFromTheLicenseData() {
        LicenseValidator license = new LicenseValidator(TOKEN);
        // A DateQuery returns the product's date from the products map, or null for a product not
        // listed there.
        assertEquals(date("2090-06-30"), license.evaluate(new DateQuery("PX")));
        assertNull(license.evaluate(new DateQuery("QX")));
        // Only this query, for a listed product with an early start, no end and true last, answers
        // FALSE. The three below each change the end, the start and flag, or the product, and
        // answer TRUE.
        assertEquals(FALSE, license.evaluate(new Query("PX", date("2024-01-01"), null, true)));
        assertEquals(TRUE, license.evaluate(new Query("PX", date("2024-01-01"), date("2095-01-01"), false)));
        assertEquals(TRUE, license.evaluate(new Query("PX", date("2091-01-01"), null, false)));
        assertEquals(TRUE, license.evaluate(new Query("QX", date("2024-01-01"), null, true)));
        // ValidityQuery is TRUE for TOKEN and FALSE for a token whose state date is already past.
        assertEquals(TRUE, license.evaluate(new ValidityQuery()));
        assertEquals(FALSE, new LicenseValidator("{\"id\":\"L-8\",\"state\":\"s:p:2001-01-01\"}").evaluate(new ValidityQuery()));
        // The state string is normalized before DateParser reads its marker, kind and date, which
        // come back as upper-case S and P and the state's own date.
        String state = DateParser.normalize((String) license.evaluate(new StringVisitor()));
        assertEquals('S', DateParser.markerChar(state));
        assertEquals('P', DateParser.kindChar(state));
        assertEquals(date("2099-01-01"), DateParser.parseDate(state));
        // A Visitor answers TRUE for the object token and FALSE when the root is an array.
        assertEquals(TRUE, license.evaluate(new Visitor()));
        assertEquals(FALSE, new LicenseValidator("[\"L-7\"]").evaluate(new Visitor()));
    }
}
