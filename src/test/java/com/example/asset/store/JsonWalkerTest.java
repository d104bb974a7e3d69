/*
 * Tests JsonWalker's path selection on a small license document. A PathSelector names a path of
 * object keys, and parse returns the value found there as a string, or null when the path is
 * missing. parseAny tries several selectors in turn, and input that ends early raises IOException.
 */
package com.example.asset.store;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class JsonWalkerTest {

    private static final byte[] LICENSE =
            "{\"id\":\"L-1\",\"product\":{\"code\":\"PX\",\"until\":\"2027-01-01\"},\"seats\":[3,4],\"owner\":{\"name\":\"Ann\"}}"
                    .getBytes(UTF_8);

    @Test
    void picksValuesByPath() throws Throwable {
        assertEquals("L-1", JsonWalker.parse(LICENSE, new PathSelector("id")));
        assertEquals("PX", JsonWalker.parseField(LICENSE, new PathSelector("product"), "code"));
        // A path ending at an array yields its first element as text, here the 3 of [3,4].
        assertEquals("3", JsonWalker.parse(LICENSE, new PathSelector("seats")));
        assertNull(JsonWalker.parse(LICENSE, new PathSelector("product", "missing")));
    }

    @Test
    void anyPathTakesTheForemostSelectorFound() throws Throwable {
        // The first selector misses, so the second one supplies the value even though the third
        // would also match.
        assertEquals("Ann", JsonWalker.parseAny(LICENSE, new PathSelector("holder"), new PathSelector("owner", "name"), new PathSelector("id")));
        assertEquals("L-1", JsonWalker.parseAny(LICENSE, new PathSelector("id"), new PathSelector("owner", "name")));
    }

    @Test
    void rootArrayOrScalarIsHandedToTheHandler() throws Throwable {
        // An empty selector hands the root to the handler: the first element of a root array, or
        // the scalar itself. A key path on an array finds nothing.
        assertEquals("1", JsonWalker.parse("[1,2]".getBytes(UTF_8), new PathSelector()));
        assertNull(JsonWalker.parse("[1,2]".getBytes(UTF_8), new PathSelector("id")));
        assertEquals("7", JsonWalker.parse("7".getBytes(UTF_8), new PathSelector()));
    }

    @Test
    void malformedInputGivesTheParsersError() {
        // Input cut off after a key raises IOException from the parser rather than returning null.
        assertThrows(java.io.IOException.class, () -> JsonWalker.parse("{\"id\":".getBytes(UTF_8), new PathSelector("id")));
    }
}
