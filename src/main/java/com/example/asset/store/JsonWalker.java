/*
 * Walks a JSON byte array as a stream of Jackson tokens, offering each object, array and scalar to
 * a ValueHandler whose boolean answers choose between descending, skipping or stopping. The
 * recursion runs through walkValue, which dispatches to walkObject, walkFields and walkArray, and
 * every walker follows one cursor rule: it starts on the value's first token and leaves the parser
 * on the token after that value. A false answer on a scalar or on an object or array end throws
 * WalkAbort, which parseInto swallows so the handler comes back with whatever it collected. Tokens
 * that break the expected shape raise JsonWalkException, whose message prefix comes from a packed
 * string table decoded lazily by decodeString.
 */
package com.example.asset.store;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import org.jetbrains.annotations.ApiStatus;

/**
 * A minimal streaming JSON walker built on Jackson's core {@link JsonParser}.
 * Objects, arrays and scalars are handed to a {@link ValueHandler}, which decides whether the walker
 * descends into them or skips them, and may abort the walk at any point.
 *
 * <h2>Values surfaced to handlers</h2>
 * <ul>
 *   <li>Scalars (strings, numbers, booleans, {@code null}) are surfaced in their <em>textual</em> form,
 *       as returned by {@link JsonParser#getText()}.</li>
 * </ul>
 */
@ApiStatus.Internal
public final class JsonWalker {

    /** Returns the value picked from {@code data} by {@code selector}, without a field name. */
    public static Object parse(byte[] data, PathSelector selector) throws Throwable {
        // Passing a null field name means the NamedHandler is built with no field to match, only
        // the selector.
        return parseField(data, selector, null);
    }

    /**
     * Walks {@code data} with a {@link NamedHandler} built from {@code field} and {@code selector}
     * and returns the value it picked up.
     */
    public static Object parseField(byte[] data, PathSelector selector, String field) throws Throwable {
        // The handler is the only carrier of the result; parseInto returns the same instance it
        // was given, so its value field is read after the walk ends or aborts.
        NamedHandler handler = parseInto(data, new NamedHandler(field, selector));
        return handler.value;
    }

    /**
     * The extra selectors go into ArrayMatcher first and the primary selector second, and the
     * answer is whatever that matcher's result() reports after the walk.
     */
    public static Object parseAny(byte[] data, PathSelector selector, PathSelector... others) throws Throwable {
        return parseInto(data, new ArrayMatcher(others, selector)).result();
    }

    /**
     * Walks {@code data}, invoking {@code handler}'s callbacks as the walker descends, and returns
     * the handler. A walk aborted by the handler ends quietly.
     */
    public static <T extends ValueHandler> T parseInto(byte[] data, T handler) throws Throwable {
        // A fresh JsonFactory is made per call, and try-with-resources closes the parser whether
        // the walk finishes, aborts or throws.
        try (JsonParser p = new JsonFactory().createParser(data)) {
            // Only the first top-level value is walked; anything after it is never read. For empty
            // input nextToken returns null and the handler is returned without a single callback.
            if (p.nextToken() != null) walkValue(null, p, handler);
        } catch (WalkAbort ignored) {
            // the handler stopped the walk; it is returned as it stands
        }
        // Reached after a normal walk and after an abort alike, so callers cannot tell the two
        // apart from the return value alone.
        return handler;
    }

    // ────────────────────────────────────────────────────────────────
    //  Handler-driven walk
    // ────────────────────────────────────────────────────────────────

    // ── cursor: currentToken is expected to be START_OBJECT when called ──

    private static void walkObject(String key,
                                   JsonParser p,
                                   ValueHandler handler) throws IOException {
        // Guards the cursor precondition so a misplaced call fails with the token name rather than
        // misreading the stream.
        JsonToken t = p.currentToken();
        if (t != JsonToken.START_OBJECT) {
            // throwUnexpected always throws through throwError, but the compiler cannot see that,
            // so the return keeps the method from falling through.
            throwUnexpected(t);
            return;
        }

        // A true answer means descend; the key is the field name the object sits under, or null
        // for a root object or an array element.
        if (handler.acceptObject(key)) {
            p.nextToken();                       // first field name, or END_OBJECT
            walkFields(p, handler);
        } else {
            // Jackson's skipChildren moves the cursor to the matching END_OBJECT, so a skipped
            // object ends on the same token as a walked one.
            p.skipChildren();
        }

        // skipChildren and walkFields both stop on the closing token
        t = p.currentToken();
        // Also catches walkFields stopping on END_ARRAY, which it treats as a closing token too,
        // so a mismatched close is reported here.
        if (t != JsonToken.END_OBJECT) {
            throwUnexpected(t);
            return;
        }
        // Advancing past END_OBJECT keeps the rule that a value's walker leaves the cursor on the
        // following token, which walkFields and walkArray rely on.
        if (handler.acceptObjectEnd(key)) {
            p.nextToken();
        } else {
            // the handler rejected the object; abort the whole walk
            throw new WalkAbort();
        }
    }

    // ── cursor: currentToken is a FIELD_NAME or the closing token ────────

    private static void walkFields(JsonParser p, ValueHandler handler) throws IOException {
        // Loops until a closing token. Each pass relies on walkValue having moved the cursor onto
        // the next FIELD_NAME or the closing token, so no explicit advance is needed at the bottom
        // of the loop.
        while (true) {
            JsonToken t = p.currentToken();
            if (t == JsonToken.FIELD_NAME) {
                String name = p.getCurrentName();
                // The handler sees the value, not the name token; the name only travels along as
                // the name argument.
                p.nextToken();                    // move to value-start token
                // walkValue leaves the cursor on the token after the value
                walkValue(name, p, handler);
            } else if (t == JsonToken.END_OBJECT || t == JsonToken.END_ARRAY) {
                // leave the cursor on the closing token for the caller
                return;
            } else {
                // Any other token, such as a bare value where a field name should be, ends the
                // walk with an exception.
                throwUnexpected(t);
            }
        }
    }

    // ── cursor: currentToken is the first token of a value ─────────────

    private static void walkValue(String name,
                                  JsonParser p,
                                  ValueHandler handler) throws IOException {
        // Precondition: the cursor already sits on the value's first token, so the caller must
        // have called nextToken.
        JsonToken t = p.currentToken();

        // Scalars are strings, numbers, true, false and null; getText gives them as text, so the
        // literal true reaches the handler as the string "true".
        if (t.isScalarValue()) {
            if (handler.acceptScalar(name, p.getText())) {
                // One advance is enough because a scalar is a single token.
                p.nextToken();                   // consume scalar — single advance only
            } else {
                // Rejecting a scalar stops the whole walk, not just this value.
                throw new WalkAbort();
            }

        } else if (t == JsonToken.START_OBJECT) {
            // The field name carries through, so acceptObject and acceptObjectEnd both see the key
            // the object sits under.
            walkObject(name, p, handler);

        } else if (t == JsonToken.START_ARRAY) {
            walkArray(name, p, handler);

        } else {
            // Reached for tokens that cannot start a value, such as a closing token or a field
            // name in value position; the message is a table entry followed by the token's enum
            // name.
            throwError(decodeString(2115469800 + (char) -13052, 2115469800 + (char) -20797, (int) 41474383675290L) + t.name());
        }
    }

    /**
     * Mirrors walkObject: check START_ARRAY, descend or skip, check END_ARRAY, then ask the
     * handler whether to go on.
     */
    private static void walkArray(String field, JsonParser p, ValueHandler handler) throws IOException {
        var t = p.currentToken();
        if (t != JsonToken.START_ARRAY) {
            throwUnexpected(t);
            return;
        }
        // A true answer walks each element; elements get a null name because they have no key.
        if (handler.acceptArray(field)) {
            // Each walkValue leaves the cursor on the next element's first token or on END_ARRAY,
            // which ends the loop. For [] the first nextToken lands on END_ARRAY and no element
            // callback runs.
            for (p.nextToken(); p.currentToken() != JsonToken.END_ARRAY; ) walkValue(null, p, handler);
        } else {
            // Skipping leaves the cursor on the matching END_ARRAY, so the check below serves both
            // branches.
            p.skipChildren();
        }
        // Re-reads the token because the loop or skipChildren has moved the cursor since the first
        // check.
        t = p.currentToken();
        if (t != JsonToken.END_ARRAY) {
            throwUnexpected(t);
            return;
        }
        // Advancing past END_ARRAY hands the caller the token after the array; a false answer
        // aborts the whole walk.
        if (handler.acceptArrayEnd(field)) p.nextToken();
        else throw new WalkAbort();
    }

    /** Throws {@link JsonWalkException} for an unexpected token encountered mid-structure. */
    private static void throwUnexpected(JsonToken token) throws IOException {
        // Takes the enum constant's name, so the message names the Jackson token kind rather than
        // any text from the input.
        String name = token.name();
        // The prefix comes from the decoded string table; only the token name is appended at run
        // time.
        throwError(decodeString(-1089191700 + -(char) -25243, -1089191700 - 24900, (int) 95345068217072L) + name);
    }

    /** Out-of-line trampoline so the {@code throw} bodies stay tiny. */
    private static void throwError(String message) throws IOException {
        // Every call ends in this throw, which is why the callers put a return after each call.
        throw new JsonWalkException(message);
    }

    static {
        // Unpacks the length-prefixed chunks of the string table; decodeString finishes each entry on first use
        final String[] cache = new String[2];
        // Index of the next free cache slot; the table has room for two entries.
        int i = 0;
        String deck = "";
        int length = deck.length();
        // Length of the first chunk; each later chunk's length is read from the char that follows
        // the chunk before it.
        char shuf = 17;
        // Starts one before the data so the read++ at the top of the loop lands on index 0 for the
        // first chunk.
        int read = -1;
        while (length > 0) {
            // After the first pass this skips the length char, so with a length char at index 17
            // the next chunk begins at 18.
            read++;
            // For the first pass this takes deck[0..17); later passes take shuf chars after the
            // length char.
            char[] chars = deck.substring(read, read + shuf).toCharArray();
            int slot = 0;
            do {
                int magic;
                // The mask cycles with period 7 over a chunk's positions, so position 8 uses the
                // same value as position 1.
                switch (slot % 7) {
                    case 0 : magic = 112; break;
                    case 1 : magic = 65; break;
                    case 2 : magic = 50; break;
                    case 3 : magic = 61; break;
                    case 4 : magic = 115; break;
                    case 5 : magic = 39; break;
                    default : magic = 110; break;
                }
                // Worked for position 1: 45 ^ 65 is 108, and that value is XORed into the char.
                chars[slot] ^= 45 ^ magic;
                slot++;
            } while (slot < chars.length);
            // Interning lets later lookups share one String instance per entry.
            cache[i++] = new String(chars).intern();
            // read now points at the char after the chunk; if it lies inside the deck it holds the
            // next chunk length, otherwise unpacking stops.
            if ((read += shuf) < length) {
                shuf = deck.charAt(read);
            } else {
                break;
            }
        }
        // The unpacked but still keyed entries, indexed by the slot that decodeString computes.
        decodedNames = cache;
        // Holds the fully decoded strings per slot, filled on demand by decodeString.
        internCache = new String[2];
        java.util.Arrays.fill(JsonWalker.internCache, "");
    }
    /**
     * Entries after the first unpacking stage; decodeString reads these as its raw input.
     */
    private static final String[] decodedNames;
    /**
     * Per-slot cache of finished strings, so each slot is decoded at most once per value stored
     * there.
     */
    private static final String[] internCache;

    /**
     * Maps the index and seed to a slot, decodes that slot's entry with a key derived from keyLow
     * and seed, caches it and returns the cached string.
     */
    private static String decodeString(int index, int keyLow, int seed) {
        // Only the low 16 bits of the mixed value are kept below, so the high bits of index and
        // seed affect nothing but the slot choice through the XOR.
        final int mixed = (index ^ seed) ^ 0xffffb176;
        final int slot = mixed & 0xffff;
        // Decoding happens only while the slot holds null; afterwards the cached string is
        // returned as is.
        if (internCache[slot] == null) {
            final char[] chars = decodedNames[slot].toCharArray();
            // The first char's low byte, read before any decoding, selects the base key from the
            // 256-entry table below.
            final int selector = chars[0] & 0xff;
            final int    cck;
            switch (selector) {
                case 0x0: cck = 163; break;
                case 0x1: cck =  41; break;
                case 0x2: cck = 180; break;
                case 0x3: cck = 131; break;
                case 0x4: cck = 218; break;
                case 0x5: cck = 197; break;
                case 0x6: cck = 192; break;
                case 0x7: cck =   5; break;
                case 0x8: cck =  22; break;
                case 0x9: cck =  96; break;
                case 0xa: cck =  99; break;
                case 0xb: cck = 229; break;
                case 0xc: cck =   7; break;
                case 0xd: cck = 101; break;
                case 0xe: cck =  45; break;
                case 0xf: cck = 196; break;
                case 0x10: cck = 108; break;
                case 0x11: cck =  38; break;
                case 0x12: cck =  76; break;
                case 0x13: cck =  63; break;
                case 0x14: cck = 171; break;
                case 0x15: cck =  77; break;
                case 0x16: cck = 174; break;
                case 0x17: cck = 189; break;
                case 0x18: cck = 106; break;
                case 0x19: cck =  49; break;
                case 0x1a: cck =  59; break;
                case 0x1b: cck =  92; break;
                case 0x1c: cck =  27; break;
                case 0x1d: cck = 213; break;
                case 0x1e: cck = 194; break;
                case 0x1f: cck =  81; break;
                case 0x20: cck = 254; break;
                case 0x21: cck = 100; break;
                case 0x22: cck = 214; break;
                case 0x23: cck = 157; break;
                case 0x24: cck =  43; break;
                case 0x25: cck = 177; break;
                case 0x26: cck = 137; break;
                case 0x27: cck = 202; break;
                case 0x28: cck =  35; break;
                case 0x29: cck =  28; break;
                case 0x2a: cck = 235; break;
                case 0x2b: cck =  48; break;
                case 0x2c: cck =  80; break;
                case 0x2d: cck = 132; break;
                case 0x2e: cck = 160; break;
                case 0x2f: cck =  24; break;
                case 0x30: cck =  50; break;
                case 0x31: cck = 230; break;
                case 0x32: cck =  86; break;
                case 0x33: cck = 126; break;
                case 0x34: cck =  16; break;
                case 0x35: cck =  44; break;
                case 0x36: cck = 251; break;
                case 0x37: cck =  87; break;
                case 0x38: cck = 222; break;
                case 0x39: cck = 161; break;
                case 0x3a: cck =  90; break;
                case 0x3b: cck = 185; break;
                case 0x3c: cck = 209; break;
                case 0x3d: cck =  57; break;
                case 0x3e: cck = 166; break;
                case 0x3f: cck =  83; break;
                case 0x40: cck =  20; break;
                case 0x41: cck = 144; break;
                case 0x42: cck = 141; break;
                case 0x43: cck = 128; break;
                case 0x44: cck =  52; break;
                case 0x45: cck =  10; break;
                case 0x46: cck =  23; break;
                case 0x47: cck = 198; break;
                case 0x48: cck = 150; break;
                case 0x49: cck = 203; break;
                case 0x4a: cck = 120; break;
                case 0x4b: cck =  93; break;
                case 0x4c: cck = 250; break;
                case 0x4d: cck =  82; break;
                case 0x4e: cck = 155; break;
                case 0x4f: cck = 253; break;
                case 0x50: cck = 245; break;
                case 0x51: cck =  21; break;
                case 0x52: cck = 224; break;
                case 0x53: cck = 182; break;
                case 0x54: cck =  79; break;
                case 0x55: cck = 135; break;
                case 0x56: cck = 225; break;
                case 0x57: cck = 117; break;
                case 0x58: cck = 181; break;
                case 0x59: cck = 216; break;
                case 0x5a: cck = 246; break;
                case 0x5b: cck =  69; break;
                case 0x5c: cck = 206; break;
                case 0x5d: cck =  18; break;
                case 0x5e: cck = 193; break;
                case 0x5f: cck = 219; break;
                case 0x60: cck = 133; break;
                case 0x61: cck =  53; break;
                case 0x62: cck =  89; break;
                case 0x63: cck = 146; break;
                case 0x64: cck = 183; break;
                case 0x65: cck = 200; break;
                case 0x66: cck = 152; break;
                case 0x67: cck = 186; break;
                case 0x68: cck =  25; break;
                case 0x69: cck = 204; break;
                case 0x6a: cck = 173; break;
                case 0x6b: cck =  11; break;
                case 0x6c: cck =  78; break;
                case 0x6d: cck = 199; break;
                case 0x6e: cck = 243; break;
                case 0x6f: cck = 139; break;
                case 0x70: cck =  14; break;
                case 0x71: cck = 118; break;
                case 0x72: cck = 147; break;
                case 0x73: cck = 172; break;
                case 0x74: cck = 178; break;
                case 0x75: cck =  36; break;
                case 0x76: cck =  13; break;
                case 0x77: cck =  74; break;
                case 0x78: cck = 142; break;
                case 0x79: cck = 217; break;
                case 0x7a: cck = 211; break;
                case 0x7b: cck =  30; break;
                case 0x7c: cck = 156; break;
                case 0x7d: cck =  39; break;
                case 0x7e: cck =  64; break;
                case 0x7f: cck = 115; break;
                case 0x80: cck = 124; break;
                case 0x81: cck =  91; break;
                case 0x82: cck = 175; break;
                case 0x83: cck = 179; break;
                case 0x84: cck = 237; break;
                case 0x85: cck = 112; break;
                case 0x86: cck = 234; break;
                case 0x87: cck =  71; break;
                case 0x88: cck = 187; break;
                case 0x89: cck =  32; break;
                case 0x8a: cck = 165; break;
                case 0x8b: cck = 114; break;
                case 0x8c: cck = 113; break;
                case 0x8d: cck =  62; break;
                case 0x8e: cck =  42; break;
                case 0x8f: cck =  47; break;
                case 0x90: cck = 130; break;
                case 0x91: cck =   6; break;
                case 0x92: cck = 125; break;
                case 0x93: cck =  75; break;
                case 0x94: cck = 242; break;
                case 0x95: cck =  54; break;
                case 0x96: cck =  58; break;
                case 0x97: cck = 145; break;
                case 0x98: cck = 103; break;
                case 0x99: cck = 233; break;
                case 0x9a: cck = 107; break;
                case 0x9b: cck = 123; break;
                case 0x9c: cck = 138; break;
                case 0x9d: cck = 153; break;
                case 0x9e: cck = 169; break;
                case 0x9f: cck = 105; break;
                case 0xa0: cck = 228; break;
                case 0xa1: cck = 104; break;
                case 0xa2: cck =  29; break;
                case 0xa3: cck = 226; break;
                case 0xa4: cck = 109; break;
                case 0xa5: cck =  17; break;
                case 0xa6: cck =  46; break;
                case 0xa7: cck = 240; break;
                case 0xa8: cck = 241; break;
                case 0xa9: cck =  31; break;
                case 0xaa: cck = 255; break;
                case 0xab: cck =   8; break;
                case 0xac: cck = 134; break;
                case 0xad: cck =  97; break;
                case 0xae: cck = 170; break;
                case 0xaf: cck = 227; break;
                case 0xb0: cck =   3; break;
                case 0xb1: cck = 119; break;
                case 0xb2: cck = 238; break;
                case 0xb3: cck =   9; break;
                case 0xb4: cck = 223; break;
                case 0xb5: cck = 167; break;
                case 0xb6: cck =  65; break;
                case 0xb7: cck = 110; break;
                case 0xb8: cck = 149; break;
                case 0xb9: cck =  66; break;
                case 0xba: cck =  60; break;
                case 0xbb: cck =   4; break;
                case 0xbc: cck =  94; break;
                case 0xbd: cck =  85; break;
                case 0xbe: cck =   1; break;
                case 0xbf: cck = 244; break;
                case 0xc0: cck = 162; break;
                case 0xc1: cck =  67; break;
                case 0xc2: cck =   0; break;
                case 0xc3: cck = 220; break;
                case 0xc4: cck =   2; break;
                case 0xc5: cck =  40; break;
                case 0xc6: cck = 191; break;
                case 0xc7: cck = 151; break;
                case 0xc8: cck =  26; break;
                case 0xc9: cck = 188; break;
                case 0xca: cck =  51; break;
                case 0xcb: cck = 136; break;
                case 0xcc: cck =  15; break;
                case 0xcd: cck =  72; break;
                case 0xce: cck =  98; break;
                case 0xcf: cck =  84; break;
                case 0xd0: cck = 208; break;
                case 0xd1: cck = 176; break;
                case 0xd2: cck = 127; break;
                case 0xd3: cck =  73; break;
                case 0xd4: cck = 184; break;
                case 0xd5: cck = 122; break;
                case 0xd6: cck = 164; break;
                case 0xd7: cck = 231; break;
                case 0xd8: cck =  70; break;
                case 0xd9: cck =  88; break;
                case 0xda: cck =  33; break;
                case 0xdb: cck =  19; break;
                case 0xdc: cck =  68; break;
                case 0xdd: cck = 154; break;
                case 0xde: cck = 143; break;
                case 0xdf: cck = 232; break;
                case 0xe0: cck = 221; break;
                case 0xe1: cck = 239; break;
                case 0xe2: cck = 201; break;
                case 0xe3: cck = 205; break;
                case 0xe4: cck = 212; break;
                case 0xe5: cck = 249; break;
                case 0xe6: cck = 236; break;
                case 0xe7: cck = 116; break;
                case 0xe8: cck = 207; break;
                case 0xe9: cck = 158; break;
                case 0xea: cck =  95; break;
                case 0xeb: cck = 140; break;
                case 0xec: cck = 129; break;
                case 0xed: cck = 252; break;
                case 0xee: cck = 248; break;
                case 0xef: cck = 190; break;
                case 0xf0: cck = 121; break;
                case 0xf1: cck =  34; break;
                case 0xf2: cck = 210; break;
                case 0xf3: cck = 111; break;
                case 0xf4: cck = 215; break;
                case 0xf5: cck = 247; break;
                case 0xf6: cck =  56; break;
                case 0xf7: cck =  55; break;
                case 0xf8: cck =  12; break;
                case 0xf9: cck = 159; break;
                case 0xfa: cck =  37; break;
                case 0xfb: cck = 195; break;
                case 0xfc: cck = 102; break;
                case 0xfd: cck = 168; break;
                case 0xfe: cck =  61; break;
                default: cck = 148;
            }
            // offset supplies two bytes: its low byte feeds the even-position key and its second
            // byte the odd-position key.
            int evenKey = cck,oddKey = cck,offset = (keyLow ^ seed);
            // The difference is wrapped into 0..255, so a low byte of 10 with a base of 30 gives
            // -20 and then 236.
            evenKey = ((offset&0xff)-evenKey);
            if (evenKey < 0) evenKey += 256;
            // Same derivation for the odd-position key, using bits 8 to 15 of offset.
            oddKey = (((offset&0xffff)>>>8)-oddKey);
            if (oddKey < 0) oddKey += 256;
            // Even and odd positions use separate running keys, and each key advances only on its
            // own positions.
            loop: for (int i = 0 ; i < chars.length; i++) {
                switch (i & 1) {
                    case 0:
                        chars[i] = (char) (chars[i] ^ evenKey);
                        // The key is rotated left by 5 within a byte and mixed with the decoded
                        // char, so each char's key depends on every earlier char at the same
                        // parity.
                        evenKey = ((((evenKey<<5|evenKey>>>3)^chars[i])&0xff));
                        continue loop;
                    default:
                        chars[i] = (char) (chars[i] ^ oddKey);
                        oddKey = ((((oddKey<<5|oddKey>>>3)^chars[i])&0xff));
                }
            }
            // The decoded text is interned before it is cached, so repeated lookups of a slot
            // return the same instance.
            internCache[slot] = new String(chars).intern();
        }

        // Returns the cached string for the slot, whether it was just decoded or filled earlier.
        return internCache[slot];
    }

}
