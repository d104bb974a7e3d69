package com.example.asset.store;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import com.q.q.coroutine.LicenseException;
import com.example.licensing.LicenseBase;
import org.jetbrains.annotations.NotNull;

public final class PlainAsset extends LicenseBase implements LicenseJsonNode {

    @NotNull
    private final String token;
    @NotNull
    private final String type;
    @NotNull
    private final Date endDate;
    @NotNull
    private final Date startDate;
    private final LicenseValidator evaluator;

    public PlainAsset(@NotNull String inputId, @NotNull String licenseType, @NotNull Date startDate, Date endDate) throws LicenseException {
        long key = 11408515785591L;
        long callKey = key ^ 0x4f33414dd73L;
        String[] markers = RuntimeState.markers();
        this.token = inputId;
        this.type = licenseType;
        this.startDate = startDate;
        this.endDate = endDate;

        // A random draw decides whether the token check runs before or after the signature check
        Random random = new Random(System.nanoTime());
        Object[] drawArgs = MemberResolver.noArgs();
        Method draw = MemberResolver.resolveMethod(-2088664553674898452L, key);
        boolean checkFirst = (Boolean) invoke(draw, random, drawArgs);

        if (markers == null) {
            if (checkFirst) {
                throw new LicenseException("");
            }
        } else if (checkFirst && isRejectedToken(inputId, key)) {
            throw new LicenseException("");
        }

        LicenseValidator evaluator = new LicenseValidator(inputId);
        Object kind = evaluator.evaluate(new Visitor());
        if (markers != null) {
            if (kind != Boolean.TRUE) {
                throw new LicenseException("");
            }
            kind = evaluator.evaluate(new StringVisitor());
        }
        char marker = DateParser.markerChar(DateParser.normalize(String.valueOf(kind)));

        int state = "".charAt(0);
        if (markers != null) {
            if (state != marker) {
                if ("".charAt(0) != marker) {
                    throw new LicenseException("");
                }
                if (!Boolean.TRUE.equals(evaluator.evaluate(new BooleanValueMapper()))) {
                    throw new LicenseException("");
                }
                String keyStringValue = String.valueOf(evaluator.evaluate(new TokenVisitor()));
                if (!keyStringValue.startsWith(decodeString(1082638200 - 6967, -1082638200 - -16110, (int) key))) {
                    throw new LicenseException("");
                }
                String prefix = decodeString(1082638200 - 6968, 1082638200 + 1168, (int) key);
                int end = keyStringValue.indexOf(':', prefix.length());
                if (end <= prefix.length()) {
                    throw new LicenseException("");
                }

                Object[] decoderArgs = MemberResolver.noArgs();
                Method decoderFactory = MemberResolver.resolveMethod(-2088568793588139379L, key);
                Object decoder = invoke(decoderFactory, null, decoderArgs);
                Object[] decodeArgs = MemberResolver.args(keyStringValue.substring(prefix.length(), end)
                        .getBytes(StandardCharsets.UTF_8));
                Method decode = MemberResolver.resolveMethod(-2067490568487618246L, key);
                byte[] keyBytes = (byte[]) invoke(decode, decoder, decodeArgs);

                Object[] verifyArgs = MemberResolver.args(callKey, new CipherCallback(this, keyBytes),
                        KeyProvider.getKey().getBytes(StandardCharsets.UTF_8));
                Method verify = MemberResolver.resolveMethod(-2089053350750888616L, key);
                boolean verified = (Boolean) invoke(verify, null, verifyArgs);
                if (!verified) {
                    throw new LicenseException("");
                }
            }
            state = checkFirst ? 1 : 0;
        }

        if (markers == null) {
            if (state != 0) {
                throw new LicenseException("");
            }
        } else if (state == 0 && isRejectedToken(inputId, key)) {
            throw new LicenseException("");
        }
        this.evaluator = evaluator;
    }

    // Runs the token through a dynamically created function and reports whether the result is rejected
    private static boolean isRejectedToken(String inputId, long key) {
        Object[] factoryArgs = MemberResolver.args(null, new Class[]{Function.class}, TokenFunctionHandler.INSTANCE);
        Method factory = MemberResolver.resolveMethod(-2078325376661192605L, key);
        Function function = (Function) invoke(factory, null, factoryArgs);
        Object[] applyArgs = MemberResolver.args(inputId);
        Method apply = MemberResolver.resolveMethod(-2074824270833152595L, key);
        Object result = invoke(apply, function, applyArgs);
        return Boolean.TRUE.equals(new LicenseValidator(result).evaluate(new Visitor()));
    }

    private static Object invoke(Method method, Object target, Object[] args) {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw PlainAsset.<RuntimeException>sneakyThrow(e.getTargetException());
        } catch (IllegalAccessException e) {
            throw PlainAsset.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @NotNull
    @Override
    public String getToken() {
        return token;
    }

    @NotNull
    @Override
    public LicenseValidator getEvaluator() {
        return evaluator;
    }


    @NotNull
    @Override
    public String getType() {
        return type;
    }

    @NotNull
    @Override
    public Date getStartDate() {
        return startDate;
    }


    @Override
    public boolean isActive() {
        return checkAccess(true);
    }


    @Override
    public boolean checkAccess(boolean resolveTheTimeForValidation) {
        String[] markers = RuntimeState.markers();

        boolean isValid = Boolean.TRUE.equals(evaluator.evaluate(new Query(getType(), startDate, endDate, resolveTheTimeForValidation)));
        if (markers != null) {
            isValid = !isValid;
        }

        return isValid;

    }


    @Override
    public Date getEndDate() {

        return (Date) evaluator.evaluate(new DateQuery(getType()));

    }

    @Override
    public String getLabel() {
        return label();
    }



    private char readKindChar() {
        Object evaluated = getEvaluator().evaluate(new StringVisitor());
        String normalized = DateParser.normalize(String.valueOf(evaluated));
        return DateParser.kindChar(normalized);
    }


    @Override
    public boolean isKindE() {
        String[] markers = RuntimeState.markers();
        char kind = readKindChar();
        if (markers != null) {
            kind = kind == 'E' ? '\u0001' : '\0';
        }
        return (kind & 1) != 0;
    }

    @Override
    public boolean isKindF() {
        String[] markers = RuntimeState.markers();
        char kind = readKindChar();
        if (markers != null) {
            kind = kind == 'F' ? '\u0001' : '\0';
        }
        return (kind & 1) != 0;
    }

    @Override
    public boolean isValid() {
        return Boolean.TRUE.equals(getEvaluator().evaluate(new ValidityQuery()));
    }

    @Override
    public boolean isKindP() {
        String[] markers = RuntimeState.markers();
        char kind = readKindChar();
        if (markers != null) {
            kind = kind == 'P' ? '\u0001' : '\0';
        }
        return (kind & 1) != 0;
    }

    @Override
    public boolean isKindL() {
        String[] markers = RuntimeState.markers();
        char kind = readKindChar();
        if (markers != null) {
            kind = kind == 'L' ? '\u0001' : '\0';
        }
        return (kind & 1) != 0;
    }

    @Override
    public boolean isKindO() {
        String[] markers = RuntimeState.markers();
        char kind = readKindChar();
        if (markers != null) {
            kind = kind == 'O' ? '\u0001' : '\0';
        }
        return (kind & 1) != 0;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public Date getExpiryDate() {
        String[] markers = RuntimeState.markers();
        Object expiry = evaluator.evaluate(new StringVisitor());
        Date date = DateParser.parseDate(String.valueOf(expiry));
        if (markers == null) {
            return date;
        }
        return date != null ? date : new Date();
    }


    // Encrypted strings: the table holds the first-stage decoded strings, the cache the final ones

    private static final int[] SHIFT_TABLE = {
            134, 81, 40, 7, 183, 77, 190, 255, 75, 135,
            240, 105, 62, 103, 176, 19, 55, 186, 125, 182,
            194, 127, 160, 153, 225, 178, 24, 45, 80, 184,
            155, 39, 226, 118, 104, 198, 237, 129, 13, 44,
            32, 84, 146, 123, 197, 180, 109, 120, 93, 78,
            229, 208, 191, 248, 243, 53, 238, 99, 185, 150,
            254, 166, 98, 33, 49, 100, 64, 250, 219, 216,
            145, 89, 35, 188, 205, 25, 251, 16, 91, 171,
            36, 86, 164, 76, 0, 95, 161, 175, 249, 231,
            195, 234, 203, 220, 204, 3, 170, 11, 210, 94,
            51, 128, 58, 200, 217, 26, 137, 72, 202, 157,
            201, 232, 69, 224, 241, 1, 41, 70, 130, 189,
            111, 144, 162, 214, 73, 92, 68, 88, 218, 242,
            158, 23, 30, 112, 87, 74, 152, 213, 206, 2,
            57, 174, 17, 173, 209, 79, 82, 147, 122, 230,
            22, 60, 244, 52, 245, 38, 140, 113, 163, 46,
            12, 199, 4, 29, 115, 10, 167, 133, 252, 48,
            18, 14, 187, 54, 141, 47, 246, 117, 211, 159,
            169, 207, 61, 15, 192, 37, 102, 126, 9, 228,
            139, 196, 42, 31, 124, 236, 177, 67, 119, 148,
            65, 132, 59, 97, 142, 96, 247, 63, 108, 239,
            101, 116, 136, 28, 71, 5, 8, 56, 131, 83,
            215, 168, 165, 34, 149, 85, 43, 107, 181, 66,
            221, 21, 90, 253, 172, 138, 6, 106, 143, 20,
            121, 50, 154, 223, 227, 222, 233, 27, 114, 151,
            235, 212, 110, 179, 156, 193
    };

    private static String decodeString(int k1, int k2, int idx) {
        int key = (k1 ^ idx ^ 0x4736) & 0xFFFF;

        if (stringCache[key] == null) {
            char[] data = decodedStrings[key].toCharArray();

            int baseShift = SHIFT_TABLE[data[0] & 0xFF];
            int midX = k2 ^ idx;

            int key1 = (midX & 0xFF) - baseShift;
            if (key1 < 0) key1 += 256;
            int key2 = ((midX & 0xFFFF) >>> 8) - baseShift;
            if (key2 < 0) key2 += 256;

            for (int i = 0; i < data.length; i++) {
                if (i % 2 == 0) {
                    // Even positions: use key1
                    data[i] ^= key1;
                    key1 = ((key1 >>> 3 | key1 << 5) ^ data[i]) & 0xFF;
                } else {
                    // Odd positions: use key2
                    data[i] ^= key2;
                    key2 = ((key2 >>> 3 | key2 << 5) ^ data[i]) & 0xFF;
                }
            }

            stringCache[key] = new String(data).intern();
        }
        return stringCache[key];
    }

    private static final int[] CHUNK_KEYS = {108, 77, 5, 124, 64, 59, 14};

    // Decodes one length-prefixed chunk; always touches at least the first character
    private static String decodeChunk(String chunk, int base) {
        char[] chars = chunk.toCharArray();
        int length = chars.length;
        int i = 0;
        do {
            chars[i] = (char) (chars[i] ^ (base ^ CHUNK_KEYS[i % 7]));
            i++;
        } while (i < length);
        return new String(chars).intern();
    }

    private static final String[] decodedStrings;
    private static final String[] stringCache = new String[14];
    static {
        String[] strings = new String[14];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        char chunkLength = '\u0006';
        int position = -1;
        int base = 92;
        boolean lastBlob = false;
        while (blobLength > 0) {
            position++;
            strings[count++] = decodeChunk(blob.substring(position, position + chunkLength), base);
            if ((position += chunkLength) < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            if (lastBlob) {
                break;
            }
            // Switch over to the second blob
            lastBlob = true;
            blob = "";
            blobLength = blob.length();
            chunkLength = '\u0015';
            position = -1;
            base = 24;
        }
        decodedStrings = strings;
        java.util.Arrays.fill(PlainAsset.stringCache, "");
    }
}
