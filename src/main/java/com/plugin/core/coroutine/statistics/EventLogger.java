package com.plugin.core.coroutine.statistics;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.q.q.coroutine.ActionState;
import com.example.asset.store.MemberResolver;
import com.brabelio.ui.NotificationHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EventLogger {

    private static final AtomicInteger sessionCounter = new AtomicInteger(0);

    private final long startTime;
    protected final int sessionId;

    protected volatile PendingEvent pendingEvent;
    protected volatile EventGroup pendingGroup;

    EventLogger() {
        try {
            long resolverKey = 3104131329628L;
            this.startTime = System.currentTimeMillis();
            AtomicInteger counter = sessionCounter;
            Object[] arguments = MemberResolver.args();
            // The counter method is looked up reflectively
            Method method = MemberResolver.resolveMethod(3376184078714726406L, resolverKey);
            int id;
            try {
                id = (Integer) method.invoke(counter, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.sessionId = id;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    protected void logEvent(
            final VarargEventId id,
            long key,
            final List data) {
        NotificationHelper.runOnAppExecutor(() -> id.log(data), key ^ 0x3d2ff6812c40L);
    }

    protected @NotNull EventBuilder startEvent(long key) {
        key ^= 0x1b2d9125585L;
        EventBuilder builder = new EventBuilder()
                .with(key, EventFields.SESSION_ID, Integer.valueOf(sessionId))
                .with(key, EventFields.ELAPSED_TIME, Long.valueOf(System.currentTimeMillis() - startTime));
        if (builder == null) reportNull(0);
        return builder;
    }

    /** The id of the usage session. */
    public int getId() {
        return sessionId;
    }

    public void flush() {
        EventSink.flushAll();
    }

    public void logBooleanFlags(
            long traceId,
            boolean flagA,
            boolean flagB,
            boolean flagC) {
        long startKey = traceId ^ 0x3a5aa74d1fb4L;
        long fieldKey = traceId ^ 0x3be87e5f4a31L;
        long logKey = traceId ^ 0x4e0e39f5c8edL;
        List data = startEvent(startKey)
                .with(fieldKey, EventFields.FLAG, Boolean.valueOf(flagA))
                .with(fieldKey, EventFields.SECOND_FLAG, Boolean.valueOf(flagB))
                .with(fieldKey, EventFields.THIRD_FLAG, Boolean.valueOf(flagC))
                .build();
        logEvent(EventFields.BOOLEAN_FLAGS_EVENT, logKey, data);
    }

    public void logCharFlag(boolean val, char keyHigh, char keyMid, int keyLow, boolean val2) {
        long traceId = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        long startKey = traceId ^ 0x1b47e4f9709bL;
        long fieldKey = traceId ^ 0x1af53deb251eL;
        long logKey = traceId ^ 0x6f137a41a7c2L;
        List data = startEvent(startKey)
                .with(fieldKey, EventFields.CHAR_FLAG, Boolean.valueOf(val))
                .with(fieldKey, EventFields.SECOND_CHAR_FLAG, Boolean.valueOf(val2))
                .build();
        logEvent(EventFields.CHAR_FLAG_EVENT, logKey, data);
    }

    public void logWindowOpened(long traceId) {
        logEvent(EventFields.WINDOW_OPENED_EVENT,
                traceId ^ 0x1b4117759992L,
                startEvent(traceId ^ 0x6f1589cd4ecbL).build());
    }

    public void logWindowClosed(long traceId) {
        logEvent(EventFields.WINDOW_CLOSED_EVENT,
                traceId ^ 0x3163faabc5b2L,
                startEvent(traceId ^ 0x4537641312ebL).build());
    }

    public void logToggle(boolean val, long traceId, boolean val2) {
        long startKey = traceId ^ 0x7ba7301cf665L;
        long fieldKey = traceId ^ 0x7a15e90ea3e0L;
        long logKey = traceId ^ 0xff3aea4213cL;

        EventBuilder builder = startEvent(startKey)
                .with(fieldKey, EventFields.TOGGLE, Boolean.valueOf(val))
                .with(fieldKey, EventFields.SECOND_TOGGLE, Boolean.valueOf(val2));

        logEvent(EventFields.TOGGLE_EVENT, logKey, builder.build());
    }

    public void logEnabled(long traceId, boolean val) {
        long startKey = traceId ^ 0x378a0eb64b32L;
        long fieldKey = traceId ^ 0x3638d7a41eb7L;
        long logKey = traceId ^ 0x43de900e9c6bL;
        List data = startEvent(startKey)
                .with(fieldKey, EventFields.FLAG, Boolean.valueOf(val))
                .build();
        logEvent(EventFields.ENABLED_EVENT, logKey, data);
    }

    public void logAction(@NotNull EventKind kind, @Nullable final long traceId, @Nullable EventPayload data) {
        long startKey = traceId ^ 0x1fc69f19cc0cL;
        long fieldKey = traceId ^ 0x1e74460b9989L;
        long logKey = traceId ^ 0x6b9201a11b55L;
        if (kind == null) reportNull(1);
        List attrs = startEvent(startKey)
                .with(fieldKey, EventFields.KIND, kind)
                .with(fieldKey, EventFields.PAYLOAD, data)
                .build();
        logEvent(EventFields.ACTION_EVENT, logKey, attrs);
    }

    public void logKeyedAction(@NotNull char keyHigh, @NotNull EventKind kind, char keyMid, int keyLow) {
        long startKey = ((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x1120bb3db622L;
        long fieldKey = ((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x1092622fe3a7L;
        long logKey = ((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x65742585617bL;
        if (kind == null) reportNull(2);
        List attrs = startEvent(startKey)
                .with(fieldKey, EventFields.KIND, kind)
                .build();
        logEvent(EventFields.KEYED_ACTION_EVENT, logKey, attrs);
    }

    public void logDetailedAction(@NotNull char keyHigh, @Nullable char keyMid, @NotNull EventKind kind, @Nullable EventPayload data, int keyLow) {
        long startKey = ((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x3b50af14a1b2L;
        long fieldKey = ((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x3ae27606f437L;
        long logKey = ((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x4f0431ac76ebL;
        if (kind == null) reportNull(3);
        List attrs = startEvent(startKey)
                .with(fieldKey, EventFields.KIND, kind)
                .with(fieldKey, EventFields.PAYLOAD, data)
                .build();
        logEvent(EventFields.DETAILED_ACTION_EVENT, logKey, attrs);
    }

    public void logInputEvent(@Nullable FusInputEvent inputEvent, @Nullable final long traceId, @Nullable @NotNull EventPayload data, @NotNull EventKind kind) {
        long startKey = traceId ^ 0x6e46b54bb8c0L;
        long fieldKey = traceId ^ 0x6ff46c59ed45L;
        long logKey = traceId ^ 0x1a122bf36f99L;
        if (kind == null) reportNull(4);
        List attrs = startEvent(startKey)
                .with(fieldKey, EventFields.INPUT_EVENT, inputEvent)
                .with(fieldKey, EventFields.PAYLOAD, data)
                .with(fieldKey, EventFields.KIND, kind)
                .build();
        logEvent(EventFields.INPUT_ACTION_EVENT, logKey, attrs);
    }

    public void flushPending() {
        if (EventFields.isSecondaryMode()) {
            if (pendingEvent == null) {
                return;
            }
        }
        pendingEvent.flush();
    }

    public void startPendingEvent(
            @NotNull EventKind kind,
            @NotNull EventPayload data,
            @Nullable String traceId,
            @Nullable char keyHigh, char keyMid, @Nullable FusInputEvent inputEvent, int keyLow) {
        long startKey = ((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x624c7744f7a8L;
        long fieldKey = ((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x63feae56a22dL;
        long logKey = ((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x1618e9fc20f1L;
        boolean flag = EventFields.isPrimaryMode();
        if (kind == null) reportNull(5);
        if (data == null) reportNull(6);
        pendingEvent = new PendingEvent(this, kind, data, traceId, inputEvent);
        List pairs = startEvent(startKey)
                .with(fieldKey, EventFields.PAYLOAD, data)
                .with(fieldKey, EventFields.TRACE_ID, traceId)
                .with(fieldKey, EventFields.INPUT_EVENT, inputEvent)
                .with(fieldKey, EventFields.KIND, kind)
                .build();
        logEvent(EventFields.PENDING_STARTED_EVENT, logKey, pairs);
        if (ActionState.current() != null) {
            return;
        }
        EventFields.updateMode(!flag);
    }

    public void endPendingEvent(@Nullable final long traceId, boolean value) {
        long finishKey = traceId ^ 0x5e7e3a83701fL;
        boolean flag = EventFields.isPrimaryMode();
        if (!flag) {
            if (pendingEvent != null) {
                pendingEvent.finish(finishKey, value);
            }
        }
        this.pendingEvent = null;
    }

    public void flushGroup() {
        if (EventFields.isSecondaryMode()) {
            if (pendingGroup == null) {
                return;
            }
        }
        pendingGroup.flush();
    }

    public void logGroupFlag(boolean value) {
        boolean flag = EventFields.isPrimaryMode();
        if (!flag) {
            if (pendingGroup == null) {
                return;
            }
        }
        pendingGroup.record(value);
    }

    public void finishGroup() {
        boolean flag = EventFields.isPrimaryMode();
        if (!flag) {
            if (pendingGroup == null) {
                return;
            }
        }
        pendingGroup.finish();
    }

    public void startGroup() {
        pendingGroup = new EventGroup(this);
    }

    public void closeGroup(char keyHigh, char keyMid, boolean value, int keyLow) {
        long key = ((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x17b61d1b1c20L;
        boolean flag = EventFields.isSecondaryMode();
        if (flag) {
            if (pendingGroup != null) {
                pendingGroup.close(value, key);
            }
        }
        this.pendingGroup = null;
    }

    public void logWithRecord(
            boolean flag,
            @NotNull EventKind kind,
            @NotNull EventTarget target,
            @Nullable ComponentEvent componentEvent, long traceId) {
        long startKey = traceId ^ 0x668c39a41d25L;
        long fieldKey = traceId ^ 0x673ee0b648a0L;
        long logKey = traceId ^ 0x12d8a71cca7cL;
        if (kind == null) reportNull(7);
        if (target == null) reportNull(8);
        List attrs = startEvent(startKey)
                .with(fieldKey, EventFields.FLAG, Boolean.valueOf(flag))
                .with(fieldKey, EventFields.KIND, kind)
                .with(fieldKey, EventFields.TARGET, target)
                .with(fieldKey, EventFields.COMPONENT_EVENT, componentEvent)
                .build();
        logEvent(EventFields.RECORD_EVENT, logKey, attrs);
    }

    public void logWithBoolean(long traceId, @NotNull boolean flag, @NotNull EventKind kind) {
        long startKey = traceId ^ 0x4b9b777cbb1fL;
        long fieldKey = traceId ^ 0x4a29ae6eee9aL;
        long logKey = traceId ^ 0x3fcfe9c46c46L;
        if (kind == null) reportNull(9);
        List attrs = startEvent(startKey)
                .with(fieldKey, EventFields.FLAG, Boolean.valueOf(flag))
                .with(fieldKey, EventFields.KIND, kind)
                .build();
        logEvent(EventFields.BOOLEAN_EVENT, logKey, attrs);
    }

    public void logSimpleTarget(boolean flag, EventTarget target, long traceId) {
        long startKey = traceId ^ 0x4b1a08cf609bL;
        long fieldKey = traceId ^ 0x4aa8d1dd351eL;
        long logKey = traceId ^ 0x3f4e9677b7c2L;
        EventBuilder builder = startEvent(startKey)
                .with(fieldKey, EventFields.FLAG, Boolean.valueOf(flag))
                .with(fieldKey, EventFields.TARGET, target);
        logEvent(EventFields.SIMPLE_TARGET_EVENT, logKey, builder.build());
    }

    public void logWithTarget(boolean flag, final long traceId, @Nullable EventTarget target, @Nullable EventPayload data) {
        long startKey = traceId ^ 0x17b7cffe72a3L;
        long fieldKey = traceId ^ 0x160516ec2726L;
        long logKey = traceId ^ 0x63e35146a5faL;
        EventBuilder builder = startEvent(startKey)
                .with(fieldKey, EventFields.FLAG, Boolean.valueOf(flag))
                .with(fieldKey, EventFields.TARGET, target)
                .with(fieldKey, EventFields.PAYLOAD, data);
        logEvent(EventFields.TARGET_EVENT, logKey, builder.build());
    }

    public void logSuccess(final long traceId) {
        logEvent(EventFields.SUCCESS_EVENT, traceId ^ 0x75015d285bd7L, startEvent(traceId ^ 0x155c3908c8eL).build());
    }

    public void logCancel(final long traceId) {
        logEvent(EventFields.CANCEL_EVENT, traceId ^ 0x22b063820421L, startEvent(traceId ^ 0x56e4fd3ad378L).build());
    }

    public void logRetry(final long traceId) {
        logEvent(EventFields.RETRY_EVENT, traceId ^ 0x1f25ce11f11aL, startEvent(traceId ^ 0x6b7150a92643L).build());
    }

    public void logResult(final long traceId, ErrorKind errorKind) {
        long startKey = traceId ^ 0x2202e07ad9b4L;
        long fieldKey = traceId ^ 0x23b039688c31L;
        long logKey = traceId ^ 0x56567ec20eedL;
        List data = startEvent(startKey)
                .with(fieldKey, EventFields.ERROR_KIND, errorKind)
                .build();
        logEvent(EventFields.RESULT_EVENT, logKey, data);
    }

    public void logPayload(@Nullable final long traceId, @Nullable EventPayload data) {
        long startKey = traceId ^ 0x5189208c9b7fL;
        long fieldKey = traceId ^ 0x503bf99ecefaL;
        long logKey = traceId ^ 0x25ddbe344c26L;
        List builder = startEvent(startKey)
                .with(fieldKey, EventFields.PAYLOAD, data)
                .build();
        logEvent(EventFields.PAYLOAD_EVENT, logKey, builder);
    }

    // Builds the message for a null argument or return value and throws it
    private static void reportNull(int index) {
        long traceId = 131729124548401L;
        boolean flag = EventFields.isPrimaryMode();
        String message;
        switch (index) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                message = decrypt(1817416620 - 27153, 1817416620 - 5893, (int) traceId);
                break;
            default:
                message = decrypt(1817416620 - 27154, -1817416620 - -26210, (int) traceId);
                break;
        }
        int required = index;
        if (!flag) {
            switch (index) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    required = 3;
                    break;
                default:
                    required = 2;
                    break;
            }
        }
        Object[] arguments = new Object[required];
        if (!flag) {
            switch (index) {
                case 1:
                case 4:
                case 5:
                case 7:
                case 9:
                    arguments[0] = decrypt(1817416620 - 27155, -1817416620 - -10786, (int) traceId);
                    break;
                case 2:
                case 3:
                    arguments[0] = decrypt(1817416620 - 27150, -1817416620 - -7699, (int) traceId);
                    break;
                case 6:
                    arguments[0] = decrypt(1817416620 - 27149, -1817416620 - -(char) -29401, (int) traceId);
                    break;
                case 8:
                    arguments[0] = decrypt(1817416620 - 27152, -1817416620 - -18129, (int) traceId);
                    break;
                default:
                    arguments[0] = decrypt(1817416620 - 27156, 1817416620 - (char) -31022, (int) traceId);
                    break;
            }
        }
        // With the flag set, the cases below fall through into the following ones
        switch (index) {
            default:
                arguments[1] = decrypt(1817416620 - 27151, -1817416620 - -(char) -29912, (int) traceId);
                if (!flag) {
                    break;
                }
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                arguments[1] = decrypt(1817416620 - 27162, -1817416620 - -9179, (int) traceId);
                break;
        }
        switch (index) {
            default:
                if (!flag) {
                    break;
                }
            case 1:
                arguments[2] = decrypt(1817416620 - 27161, 1817416620 - 25937, (int) traceId);
                if (!flag) {
                    break;
                }
            case 2:
                arguments[2] = decrypt(1817416620 - 27164, 1817416620 - 11512, (int) traceId);
                if (!flag) {
                    break;
                }
            case 3:
                arguments[2] = decrypt(1817416620 - 27163, 1817416620 - 13528, (int) traceId);
                if (!flag) {
                    break;
                }
            case 4:
                arguments[2] = decrypt(1817416620 - 27158, 1817416620 - 14315, (int) traceId);
                if (!flag) {
                    break;
                }
            case 5:
            case 6:
                arguments[2] = decrypt(1817416620 - 27157, 1817416620 - 23373, (int) traceId);
                if (!flag) {
                    break;
                }
            case 7:
            case 8:
                arguments[2] = decrypt(1817416620 - 27160, -1817416620 - -27595, (int) traceId);
                if (!flag) {
                    break;
                }
            case 9:
                arguments[2] = decrypt(1817416620 - 27159, 1817416620 - 15171, (int) traceId);
                break;
        }
        String formatted = String.format(message, arguments);
        switch (index) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                throw new IllegalArgumentException(formatted);
            default:
                throw new IllegalStateException(formatted);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Encrypted string table
    private static final String[] encryptedStrings;
    // Cache of decrypted strings
    private static final String[] decryptedStrings;

    // Decodes the two length-prefixed blobs into the encrypted string table
    static {
        String[] encoded = new String[16];
        int index = 0;
        String input = "";
        int inputLength = "".length();
        char current = '*';
        int cursor = -1;
        int lineNumber = 111;
        boolean secondBlob = false;

        while (inputLength > 0) {
            cursor++;
            String segment = input.substring(cursor, cursor + current);
            char[] chars = segment.toCharArray();
            int k = 0;
            do {
                char keyChar;
                switch (k % 7) {
                    case 0:
                        keyChar = 46;
                        break;
                    case 1:
                        keyChar = 121;
                        break;
                    case 2:
                        keyChar = 88;
                        break;
                    case 3:
                        keyChar = 76;
                        break;
                    case 4:
                        keyChar = 97;
                        break;
                    case 5:
                        keyChar = 12;
                        break;
                    default:
                        keyChar = 109;
                        break;
                }
                chars[k] = (char) (chars[k] ^ (lineNumber ^ keyChar));
                k++;
            } while (k < chars.length);
            encoded[index++] = new String(chars).intern();
            if ((cursor += current) < inputLength) {
                current = input.charAt(cursor);
                continue;
            }
            if (secondBlob) {
                break;
            }
            input = "";
            inputLength = "".length();
            current = '\u000f';
            cursor = -1;
            lineNumber = 92;
            secondBlob = true;
        }
        encryptedStrings = encoded;
        decryptedStrings = new String[16];
        java.util.Arrays.fill(EventLogger.decryptedStrings, "");
    }

    private static String decrypt(int keyArg, int salt, int seed) {
        int maskedKey = (keyArg ^ seed ^ 0xfffff6ab) & 0xFFFF;
        if (decryptedStrings[maskedKey] == null) {
            char[] characters = encryptedStrings[maskedKey].toCharArray();
            int keyInitial = 0;
            switch (characters[0] & 255) {
                case 0:
                    keyInitial = 53;
                    break;
                case 1:
                    keyInitial = 76;
                    break;
                case 2:
                    keyInitial = 111;
                    break;
                case 3:
                    keyInitial = 123;
                    break;
                case 4:
                    keyInitial = 246;
                    break;
                case 5:
                    keyInitial = 63;
                    break;
                case 6:
                    keyInitial = 150;
                    break;
                case 7:
                    keyInitial = 89;
                    break;
                case 8:
                    keyInitial = 171;
                    break;
                case 9:
                    keyInitial = 48;
                    break;
                case 10:
                    keyInitial = 40;
                    break;
                case 11:
                    keyInitial = 85;
                    break;
                case 12:
                    keyInitial = 254;
                    break;
                case 13:
                    keyInitial = 212;
                    break;
                case 14:
                    keyInitial = 61;
                    break;
                case 15:
                    keyInitial = 114;
                    break;
                case 16:
                    keyInitial = 225;
                    break;
                case 17:
                    keyInitial = 166;
                    break;
                case 18:
                    keyInitial = 33;
                    break;
                case 19:
                    keyInitial = 155;
                    break;
                case 20:
                    keyInitial = 185;
                    break;
                case 21:
                    keyInitial = 156;
                    break;
                case 22:
                    keyInitial = 218;
                    break;
                case 23:
                    keyInitial = 39;
                    break;
                case 24:
                    keyInitial = 15;
                    break;
                case 25:
                    keyInitial = 172;
                    break;
                case 26:
                    keyInitial = 51;
                    break;
                case 27:
                    keyInitial = 135;
                    break;
                case 28:
                    keyInitial = 38;
                    break;
                case 29:
                    keyInitial = 27;
                    break;
                case 30:
                    keyInitial = 249;
                    break;
                case 31:
                    keyInitial = 130;
                    break;
                case 32:
                    keyInitial = 236;
                    break;
                case 33:
                    keyInitial = 133;
                    break;
                case 34:
                    keyInitial = 204;
                    break;
                case 35:
                    keyInitial = 62;
                    break;
                case 36:
                    keyInitial = 174;
                    break;
                case 37:
                    keyInitial = 21;
                    break;
                case 38:
                    keyInitial = 181;
                    break;
                case 39:
                    keyInitial = 234;
                    break;
                case 40:
                    keyInitial = 29;
                    break;
                case 41:
                    keyInitial = 227;
                    break;
                case 42:
                    keyInitial = 134;
                    break;
                case 43:
                    keyInitial = 103;
                    break;
                case 44:
                    keyInitial = 237;
                    break;
                case 45:
                    keyInitial = 31;
                    break;
                case 46:
                    keyInitial = 101;
                    break;
                case 47:
                    keyInitial = 25;
                    break;
                case 48:
                    keyInitial = 88;
                    break;
                case 49:
                    keyInitial = 98;
                    break;
                case 50:
                    keyInitial = 206;
                    break;
                case 51:
                    keyInitial = 71;
                    break;
                case 52:
                    keyInitial = 23;
                    break;
                case 53:
                    keyInitial = 200;
                    break;
                case 54:
                    keyInitial = 110;
                    break;
                case 55:
                    keyInitial = 84;
                    break;
                case 56:
                    keyInitial = 205;
                    break;
                case 57:
                    keyInitial = 87;
                    break;
                case 58:
                    keyInitial = 177;
                    break;
                case 59:
                    keyInitial = 187;
                    break;
                case 60:
                    keyInitial = 99;
                    break;
                case 61:
                    keyInitial = 163;
                    break;
                case 62:
                    keyInitial = 253;
                    break;
                case 63:
                    keyInitial = 42;
                    break;
                case 64:
                    keyInitial = 190;
                    break;
                case 65:
                    keyInitial = 115;
                    break;
                case 66:
                    keyInitial = 196;
                    break;
                case 67:
                    keyInitial = 248;
                    break;
                case 68:
                    keyInitial = 8;
                    break;
                case 69:
                    keyInitial = 67;
                    break;
                case 70:
                    keyInitial = 142;
                    break;
                case 71:
                    keyInitial = 224;
                    break;
                case 72:
                    keyInitial = 245;
                    break;
                case 73:
                    keyInitial = 50;
                    break;
                case 74:
                    keyInitial = 108;
                    break;
                case 75:
                    keyInitial = 95;
                    break;
                case 76:
                    keyInitial = 240;
                    break;
                case 77:
                    keyInitial = 247;
                    break;
                case 78:
                    keyInitial = 118;
                    break;
                case 79:
                    keyInitial = 109;
                    break;
                case 80:
                    keyInitial = 107;
                    break;
                case 81:
                    keyInitial = 157;
                    break;
                case 82:
                    keyInitial = 92;
                    break;
                case 83:
                    keyInitial = 11;
                    break;
                case 84:
                    keyInitial = 44;
                    break;
                case 85:
                    keyInitial = 16;
                    break;
                case 86:
                    keyInitial = 74;
                    break;
                case 87:
                    keyInitial = 17;
                    break;
                case 88:
                    keyInitial = 165;
                    break;
                case 89:
                    keyInitial = 100;
                    break;
                case 90:
                    keyInitial = 168;
                    break;
                case 91:
                    keyInitial = 176;
                    break;
                case 92:
                    keyInitial = 90;
                    break;
                case 93:
                    keyInitial = 215;
                    break;
                case 94:
                    keyInitial = 64;
                    break;
                case 95:
                    keyInitial = 128;
                    break;
                case 96:
                    keyInitial = 197;
                    break;
                case 97:
                    keyInitial = 7;
                    break;
                case 98:
                    keyInitial = 209;
                    break;
                case 99:
                    keyInitial = 203;
                    break;
                case 100:
                    keyInitial = 195;
                    break;
                case 101:
                    keyInitial = 207;
                    break;
                case 102:
                    keyInitial = 52;
                    break;
                case 103:
                    keyInitial = 231;
                    break;
                case 104:
                    keyInitial = 179;
                    break;
                case 105:
                    keyInitial = 36;
                    break;
                case 106:
                    keyInitial = 3;
                    break;
                case 107:
                    keyInitial = 154;
                    break;
                case 108:
                    keyInitial = 0;
                    break;
                case 109:
                    keyInitial = 137;
                    break;
                case 110:
                    keyInitial = 194;
                    break;
                case 111:
                    keyInitial = 106;
                    break;
                case 112:
                    keyInitial = 35;
                    break;
                case 113:
                    keyInitial = 47;
                    break;
                case 114:
                    keyInitial = 22;
                    break;
                case 115:
                    keyInitial = 94;
                    break;
                case 116:
                    keyInitial = 199;
                    break;
                case 117:
                    keyInitial = 193;
                    break;
                case 118:
                    keyInitial = 244;
                    break;
                case 119:
                    keyInitial = 69;
                    break;
                case 120:
                    keyInitial = 37;
                    break;
                case 121:
                    keyInitial = 201;
                    break;
                case 122:
                    keyInitial = 124;
                    break;
                case 123:
                    keyInitial = 131;
                    break;
                case 124:
                    keyInitial = 238;
                    break;
                case 125:
                    keyInitial = 70;
                    break;
                case 126:
                    keyInitial = 217;
                    break;
                case 127:
                    keyInitial = 143;
                    break;
                case 128:
                    keyInitial = 221;
                    break;
                case 129:
                    keyInitial = 30;
                    break;
                case 130:
                    keyInitial = 146;
                    break;
                case 131:
                    keyInitial = 93;
                    break;
                case 132:
                    keyInitial = 119;
                    break;
                case 133:
                    keyInitial = 188;
                    break;
                case 134:
                    keyInitial = 45;
                    break;
                case 135:
                    keyInitial = 144;
                    break;
                case 136:
                    keyInitial = 141;
                    break;
                case 137:
                    keyInitial = 1;
                    break;
                case 138:
                    keyInitial = 229;
                    break;
                case 139:
                    keyInitial = 49;
                    break;
                case 140:
                    keyInitial = 75;
                    break;
                case 141:
                    keyInitial = 136;
                    break;
                case 142:
                    keyInitial = 79;
                    break;
                case 143:
                    keyInitial = 78;
                    break;
                case 144:
                    keyInitial = 125;
                    break;
                case 145:
                    keyInitial = 120;
                    break;
                case 146:
                    keyInitial = 127;
                    break;
                case 147:
                    keyInitial = 233;
                    break;
                case 148:
                    keyInitial = 223;
                    break;
                case 149:
                    keyInitial = 250;
                    break;
                case 150:
                    keyInitial = 121;
                    break;
                case 151:
                    keyInitial = 228;
                    break;
                case 152:
                    keyInitial = 13;
                    break;
                case 153:
                    keyInitial = 213;
                    break;
                case 154:
                    keyInitial = 161;
                    break;
                case 155:
                    keyInitial = 56;
                    break;
                case 156:
                    keyInitial = 77;
                    break;
                case 157:
                    keyInitial = 12;
                    break;
                case 158:
                    keyInitial = 81;
                    break;
                case 159:
                    keyInitial = 140;
                    break;
                case 160:
                    keyInitial = 148;
                    break;
                case 161:
                    keyInitial = 243;
                    break;
                case 162:
                    keyInitial = 32;
                    break;
                case 163:
                    keyInitial = 18;
                    break;
                case 164:
                    keyInitial = 184;
                    break;
                case 165:
                    keyInitial = 255;
                    break;
                case 166:
                    keyInitial = 83;
                    break;
                case 167:
                    keyInitial = 80;
                    break;
                case 168:
                    keyInitial = 173;
                    break;
                case 169:
                    keyInitial = 230;
                    break;
                case 170:
                    keyInitial = 9;
                    break;
                case 171:
                    keyInitial = 6;
                    break;
                case 172:
                    keyInitial = 186;
                    break;
                case 173:
                    keyInitial = 113;
                    break;
                case 174:
                    keyInitial = 104;
                    break;
                case 175:
                    keyInitial = 191;
                    break;
                case 176:
                    keyInitial = 24;
                    break;
                case 177:
                    keyInitial = 91;
                    break;
                case 178:
                    keyInitial = 86;
                    break;
                case 179:
                    keyInitial = 5;
                    break;
                case 180:
                    keyInitial = 241;
                    break;
                case 181:
                    keyInitial = 97;
                    break;
                case 182:
                    keyInitial = 219;
                    break;
                case 183:
                    keyInitial = 73;
                    break;
                case 184:
                    keyInitial = 54;
                    break;
                case 185:
                    keyInitial = 20;
                    break;
                case 186:
                    keyInitial = 251;
                    break;
                case 187:
                    keyInitial = 210;
                    break;
                case 188:
                    keyInitial = 252;
                    break;
                case 189:
                    keyInitial = 34;
                    break;
                case 190:
                    keyInitial = 183;
                    break;
                case 191:
                    keyInitial = 138;
                    break;
                case 192:
                    keyInitial = 57;
                    break;
                case 193:
                    keyInitial = 160;
                    break;
                case 194:
                    keyInitial = 28;
                    break;
                case 195:
                    keyInitial = 214;
                    break;
                case 196:
                    keyInitial = 175;
                    break;
                case 197:
                    keyInitial = 55;
                    break;
                case 198:
                    keyInitial = 152;
                    break;
                case 199:
                    keyInitial = 232;
                    break;
                case 200:
                    keyInitial = 147;
                    break;
                case 201:
                    keyInitial = 116;
                    break;
                case 202:
                    keyInitial = 10;
                    break;
                case 203:
                    keyInitial = 59;
                    break;
                case 204:
                    keyInitial = 158;
                    break;
                case 205:
                    keyInitial = 96;
                    break;
                case 206:
                    keyInitial = 182;
                    break;
                case 207:
                    keyInitial = 211;
                    break;
                case 208:
                    keyInitial = 153;
                    break;
                case 209:
                    keyInitial = 226;
                    break;
                case 210:
                    keyInitial = 14;
                    break;
                case 211:
                    keyInitial = 239;
                    break;
                case 212:
                    keyInitial = 82;
                    break;
                case 213:
                    keyInitial = 72;
                    break;
                case 214:
                    keyInitial = 43;
                    break;
                case 215:
                    keyInitial = 65;
                    break;
                case 216:
                    keyInitial = 139;
                    break;
                case 217:
                    keyInitial = 162;
                    break;
                case 218:
                    keyInitial = 149;
                    break;
                case 219:
                    keyInitial = 220;
                    break;
                case 220:
                    keyInitial = 2;
                    break;
                case 221:
                    keyInitial = 222;
                    break;
                case 222:
                    keyInitial = 68;
                    break;
                case 223:
                    keyInitial = 170;
                    break;
                case 224:
                    keyInitial = 169;
                    break;
                case 225:
                    keyInitial = 117;
                    break;
                case 226:
                    keyInitial = 235;
                    break;
                case 227:
                    keyInitial = 46;
                    break;
                case 228:
                    keyInitial = 60;
                    break;
                case 229:
                    keyInitial = 132;
                    break;
                case 230:
                    keyInitial = 164;
                    break;
                case 231:
                    keyInitial = 159;
                    break;
                case 232:
                    keyInitial = 151;
                    break;
                case 233:
                    keyInitial = 112;
                    break;
                case 234:
                    keyInitial = 41;
                    break;
                case 235:
                    keyInitial = 129;
                    break;
                case 236:
                    keyInitial = 126;
                    break;
                case 237:
                    keyInitial = 216;
                    break;
                case 238:
                    keyInitial = 192;
                    break;
                case 239:
                    keyInitial = 202;
                    break;
                case 240:
                    keyInitial = 4;
                    break;
                case 241:
                    keyInitial = 26;
                    break;
                case 242:
                    keyInitial = 105;
                    break;
                case 243:
                    keyInitial = 198;
                    break;
                case 244:
                    keyInitial = 19;
                    break;
                case 245:
                    keyInitial = 178;
                    break;
                case 246:
                    keyInitial = 189;
                    break;
                case 247:
                    keyInitial = 208;
                    break;
                case 248:
                    keyInitial = 167;
                    break;
                case 249:
                    keyInitial = 145;
                    break;
                case 250:
                    keyInitial = 122;
                    break;
                case 251:
                    keyInitial = 180;
                    break;
                case 252:
                    keyInitial = 58;
                    break;
                case 253:
                    keyInitial = 66;
                    break;
                case 254:
                    keyInitial = 102;
                    break;
                default:
                    keyInitial = 242;
                    break;
            }
            int combinedValue = keyInitial;
            int xorResult = salt ^ seed;
            int baseVal = (xorResult & 0xFF) - combinedValue;

            if (baseVal < 0) baseVal += 256;

            int rotVal = ((xorResult & 0xFFFF) >>> 8) - combinedValue;
            if (rotVal < 0) rotVal += 256;

            for (int i = 0; i < characters.length; ++i) {
                char charCode = characters[i];
                int index = i % 2;

                if (index == 0) {
                    characters[i] = (char) (charCode ^ baseVal);
                    baseVal = ((baseVal >>> 3 | baseVal << 5) ^ characters[i]) & 255;
                } else {
                    characters[i] = (char) (charCode ^ rotVal);
                    rotVal = ((rotVal >>> 3 | rotVal << 5) ^ characters[i]) & 255;
                }
            }

            decryptedStrings[maskedKey] = new String(characters).intern();
        }

        return decryptedStrings[maskedKey];

    }
}
