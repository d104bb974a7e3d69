/*
 * Runs a factory-made task that yields LicenseSettings results, reports its progress to listeners,
 * and builds a localized status message for it. scheduleTask stops any unfinished earlier Future,
 * then submits factory.create(name) and keeps the new Future. A StoreException is turned into a
 * failure Result and fed to execute. Results from execute, and cancelled results from cancel, go
 * into process, which notifies handlers and listeners and sets finished once a result is no longer
 * pending. buildMessage picks IdeBundle keys through decode, which reads an 18-slot string table
 * unpacked in the static initializer. When LoginState.getFlag() returns non-null, the Future
 * handling and the handler and onResult notifications are skipped.
 */
package com.telnemex.ui;

import com.intellij.ide.IdeBundle;
import com.example.asset.store.MemberResolver;
import com.example.asset.store.Result;
import com.plugin.core.ui.store.StoreException;
import com.example.asset.store.TaskFactory;
import com.brabelio.ui.LicenseSettings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Future;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps one Future at a time in the future field, and each scheduleTask call replaces it. The
 * finished state and the completion notice come only from process, so they depend on the Results
 * it receives, not on the Future itself.
 */
public class CancellableTask extends AbstractTask {
    @NotNull
    private final TaskFactory<LicenseSettings> factory;
    @Nullable
    private final String title;
    /**
     * Fixed at construction. buildMessage reads it through isCancellable to choose between its two
     * description-based messages; cancel() itself does not consult it.
     */
    private final boolean cancellable;
    /**
     * Assigned only in process, to true, once a result arrives that is not pending, and isDone
     * returns it. No code in this class sets it back to false.
     */
    private boolean finished;
    /**
     * Future of the most recent successful submit, which scheduleTask and cancel query and stop.
     * It stays unchanged when factory.create or submit throws a StoreException.
     */
    private Future<?> future;
    /**
     * Strings unpacked by the static initializer, in 18 slots indexed by the slot number decode
     * computes. decode applies its own further transformation before returning one.
     */
    private static final String[] encodedStrings;
    /**
     * Per-slot cache for decode's output, with the same length as encodedStrings. decode fills a
     * slot only when it finds it null, and otherwise returns the stored entry.
     */
    private static final String[] decodedStrings;

    // Unpacks the string table: two packed literals, each a run of length-prefixed chunks
    static {
        // Room for 18 chunks. count advances once per chunk across both literals, so more chunks
        // in total would overrun the array with an ArrayIndexOutOfBoundsException.
        String[] strings = new String[18];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // The first chunk's length comes from this char. Each later length is read from the
        // literal itself, one char before its chunk.
        char chunkLength = '$';
        // Starts at -1 so that the offset++ at the top of the loop lands on index 0 for the first
        // chunk, which has no length char in front of it. Later chunks step over their length char
        // through the same increment.
        int offset = -1;
        // XORed with the position key for every char. It is 41 for the first literal and switches
        // to 1 for the second.
        int mask = 41;
        boolean lastPart = false;
        // Keeps going while the current literal has characters. After each chunk it either reads
        // the next length or moves on to the second literal.
        while (packedLength > 0) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int i = 0;
            // The body runs before the bound is checked, so a zero-length chunk would index
            // chars[0] and throw.
            do {
                int xorKey;
                // The per-char key cycles through seven values by position within the chunk.
                // Combined with the mask, position 3 with mask 41 gives 41 ^ 88 = 113, so that
                // char is XORed with 113; position 10 also falls on case 3.
                switch (i % 7) {
                    case 0:
                        xorKey = 31;
                        break;
                    case 1:
                        xorKey = 61;
                        break;
                    case 2:
                        xorKey = 36;
                        break;
                    case 3:
                        xorKey = 88;
                        break;
                    case 4:
                        xorKey = 1;
                        break;
                    case 5:
                        xorKey = 67;
                        break;
                    default:
                        xorKey = 74;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (mask ^ xorKey));
                i++;
            } while (i < chars.length);
            // Interning makes each unpacked string share the JVM string pool entry of any equal
            // string.
            strings[count++] = new String(chars).intern();
            // Moves offset to the char just after the chunk. If that char is still inside the
            // literal, it is the next chunk's length and the loop repeats.
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            // Reached at the end of a literal; after the second one the loop stops.
            if (lastPart) {
                break;
            }
            // Switches to the second literal, with a first chunk length of 17 and mask 1. count
            // keeps running, so its chunks fill the slots after those of the first literal.
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0011';
            offset = -1;
            mask = 1;
            lastPart = true;
        }
        // Both arrays are assigned once, during class initialization, after both literals have
        // been processed.
        encodedStrings = strings;
        decodedStrings = new String[18];
        java.util.Arrays.fill(CancellableTask.decodedStrings, "");
    }

    /**
     * Hands decoder to the superclass and stores the rest. factory is expected non-null as
     * annotated, while a null title makes buildMessage fall back to a bundle label.
     */
    public CancellableTask(AssetDecoder decoder, @NotNull TaskFactory<LicenseSettings> factory, boolean cancellable, @Nullable String title) {
        super(decoder);
        this.factory = factory;
        this.cancellable = cancellable;
        this.title = title;
    }

    /**
     * Delegates to the factory. A null result steers buildMessage into its label-based message.
     */
    @Nullable
    public String getDescription() {
        return this.factory.getDescription();
    }
    
    /**
     * Result entry point with cancelled=false. scheduleTask also calls it directly with
     * Result.failure when creating or submitting the task throws StoreException.
     */
    @Override
    protected void execute(@NotNull Result<LicenseSettings> result) {
        process(result, false);
    }
    
    /**
     * Notifies observers of a result and finishes the task once the result is complete. With no
     * flag set, handlers see the current context only for a non-pending result, while every
     * listener gets onResult for any result. pending is then read a second time, and the task
     * finishes if the result reports not pending at that point. Only a non-pending result sets
     * finished and sends onFinished with the cancelled flag, which is true only when the call
     * comes from cancel.
     */
    private void process(@NotNull Result<LicenseSettings> result, boolean cancelled) {
        String flag = LoginState.getFlag();
        boolean pending = result.isPending();
        if (flag == null) {
            if (!pending) {
                handlers.forEach(handler -> handler.handle(AbstractTask.currentContext()));
            }
            // Each listener receives the result together with a fixed long formed by XOR of two
            // literals. The handlers above have already run by this point.
            this.listeners.forEach(listener -> listener.onResult(0x5685ef9d978aL ^ 0x38eb8d275fc3L, result));
            pending = result.isPending();
        }
        // Returns without marking finished while the result is still pending, so isDone does not
        // change on this call.
        if (pending) {
            return;
        }
        this.finished = true;
        // onFinished also carries a fixed long formed by XOR of two literals, alongside the
        // cancelled flag.
        this.listeners.forEach(listener -> listener.onFinished(cancelled, 0xae521971150L ^ 0xbde4f5ac318L));
    }

    /**
     * Builds one of three localized messages. The long key puts keyHigh in bits 48 to 63, keyMid
     * in bits 32 to 47 and keyLow, unsigned, in bits 0 to 31; for example, 1, 2, 3 give
     * 0x0001000200000003. Only the low 32 bits, which equal keyLow, reach decode. With no flag, a
     * null description yields the label message, otherwise the cancellable message when
     * isCancellable, otherwise the plain description message. With a flag set, the first and last
     * messages are always built and the last one is returned.
     */
    @NotNull
    @Nls
    public String buildMessage(char keyHigh, char keyMid, int keyLow) {
        // The three parameters together carry the key for the string table
        long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        // The flag is read once per call, and that single value steers every branch below.
        String flag = LoginState.getFlag();
        String description = this.getDescription();
        String message;
        // Label branch, entered when no description is available or whenever the flag is set.
        if (flag != null || description == null) {
            // With the flag set, the description serves as the bundle key for the label; otherwise
            // the title is tried first.
            String labelKey = (flag != null) ? description : this.title;
            String label;
            if (flag == null && labelKey != null) {
                label = this.title;
            } else {
                // Neither a flag nor a title is present, so the label's bundle key comes from the
                // string table.
                if (flag == null) {
                    labelKey = decode(1882034130 + (char) -3335, 1882165200 - (char) -15655, (int) key);
                }
                label = IdeBundle.message(labelKey, new Object[0]);
            }
            // Formats the label, together with two more table strings, as the three arguments of a
            // bundle message whose key also comes from the table.
            message = IdeBundle.message(decode(1882034130 + (char) -3336, -1882165200 - -(char) -6499, (int) key),
                    new Object[]{label, decode(1882034130 + (char) -3337, 1882165200 - (char) -1315, (int) key),
                    decode(1882034130 + (char) -3338, -1882165200 - -(char) -21033, (int) key)});
            // Without a flag this message is final. With one, execution continues and the later
            // messages replace it.
            if (flag == null) {
                return message;
            }
        }
        // Cancellable tasks get their own message, formatted with the description as its only
        // argument.
        if (this.isCancellable()) {
            message = IdeBundle.message(decode(1882034130 + (char) -3331, -1882165200 - -(char) -14617, (int) key),
                    new Object[]{description});
            if (flag == null) {
                return message;
            }
        }
        // Reached when the description is present and the task is not cancellable, or whenever the
        // flag is set; this message is returned in both cases.
        message = IdeBundle.message(decode(1882034130 + (char) -3332, 1882165200 - (char) -21400, (int) key),
                new Object[]{description});
        return message;
    }

    public boolean isReady() {
        return this.factory.isReady();
    }

    /**
     * Starts a new run named name, replacing any previous one. When no flag is set and an earlier
     * Future exists, a resolved method is invoked on that Future. If it returns false, a second
     * resolved method is invoked on it with the argument true. Both methods are resolved from a
     * fixed long and key. The new Future is stored only when submit returns normally.
     */
    public void scheduleTask(@NotNull final String name, final long key) {
        try {
            // submit gets key XORed with a fixed mask, while the resolver calls below get the
            // unmodified key.
            long submitKey = key ^ 0x8ba5c055d35L;
            String flag = LoginState.getFlag();
            // The earlier Future is touched only when the flag is unset; otherwise it is
            // overwritten without being stopped.
            if (flag == null && this.future != null) {
                // The running future is queried and cancelled through resolved methods
                Future<?> running = this.future;
                Object[] args = MemberResolver.noArgs();
                Method method = MemberResolver.resolveMethod(5021428421111649774L, key);
                boolean done;
                try {
                    // The resolved method's return value is cast to Boolean and unboxed, so a null
                    // return would throw NullPointerException, which the outer catch rethrows
                    // unchanged.
                    done = (Boolean) method.invoke(running, args);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflective wrapper so that the exception thrown by the invoked
                    // method itself propagates, instead of InvocationTargetException.
                    throw e.getTargetException();
                }
                if (!done) {
                    Future<?> toCancel = this.future;
                    Object[] cancelArgs = MemberResolver.args(true);
                    Method cancelMethod = MemberResolver.resolveMethod(5019380099341203112L, key);
                    try {
                        cancelMethod.invoke(toCancel, cancelArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            try {
                // factory.create runs before submit, so a StoreException from either one leaves
                // future pointing at the previous Future.
                this.future = this.submit(submitKey, this.factory.create(name));
            } catch (StoreException e) {
                // Turns the failure into a Result, so listeners learn of it through process
                // instead of the caller receiving the exception.
                this.execute(Result.failure(e));
            }
        } catch (Throwable thrown) {
            // Any other Throwable, checked ones included, leaves the method as itself without
            // being declared. The throw keyword here only satisfies the compiler, since
            // sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Read only by buildMessage; it does not stop cancel() from acting.
     */
    public boolean isCancellable() {
        return this.cancellable;
    }

    @Override
    public boolean isDone(long key) {
        return this.finished;
    }

    @Override
    public void cancel(long key) {
        try {
            String flag = LoginState.getFlag();
            if (flag == null && this.future != null) {
                // The running future is queried and cancelled through resolved methods
                Future<?> running = this.future;
                Object[] args = MemberResolver.noArgs();
                Method method = MemberResolver.resolveMethod(6927902896583028837L, key);
                boolean done;
                try {
                    done = (Boolean) method.invoke(running, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!done) {
                    Future<?> toCancel = this.future;
                    Object[] cancelArgs = MemberResolver.args(true);
                    Method cancelMethod = MemberResolver.resolveMethod(6927384957693694755L, key);
                    try {
                        cancelMethod.invoke(toCancel, cancelArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            // Runs after the stop attempt, so listeners hear of the cancellation only once the
            // Future has been dealt with.
            this.process(Result.cancelled(), true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    @Override
    void fireEvent(final char keyHigh, final char keyMid, final int keyLow) {
        this.listeners.forEach(listener -> listener.onChanged(this, 0x1e48f29ccd40L ^ 0x13887a638c51L));
    }
    
    /**
     * Returns the table string for a slot, transforming and caching it when the cache slot is
     * null. n and n3 together choose the slot, and n2 and n3 together seed two running byte keys.
     * The first char of the stored string selects an offset from a 256-way switch.
     */
    private static String decode(final int n, final int n2, final int n3) {
        // Slot index is n XOR n3 XOR a fixed mask, cut to 16 bits. It must fall within 0 to 17, or
        // the array access throws.
        final int n4 = ((n ^ n3) ^ 0xFFFFA95B) & 0xFFFF;
        if (CancellableTask.decodedStrings[n4] == null) {
            final char[] charArray = CancellableTask.encodedStrings[n4].toCharArray();
            int n5 = 63;
            // Maps the first char's low byte to an offset. Only byte 255 has no case, so it keeps
            // the default of 63.
            switch (charArray[0] & 0xFF) {
                case 0: {
                    n5 = 60;
                    break;
                }
                case 1: {
                    n5 = 91;
                    break;
                }
                case 2: {
                    n5 = 100;
                    break;
                }
                case 3: {
                    n5 = 220;
                    break;
                }
                case 4: {
                    n5 = 181;
                    break;
                }
                case 5: {
                    n5 = 125;
                    break;
                }
                case 6: {
                    n5 = 161;
                    break;
                }
                case 7: {
                    n5 = 111;
                    break;
                }
                case 8: {
                    n5 = 70;
                    break;
                }
                case 9: {
                    n5 = 172;
                    break;
                }
                case 10: {
                    n5 = 140;
                    break;
                }
                case 11: {
                    n5 = 159;
                    break;
                }
                case 12: {
                    n5 = 51;
                    break;
                }
                case 13: {
                    n5 = 188;
                    break;
                }
                case 14: {
                    n5 = 33;
                    break;
                }
                case 15: {
                    n5 = 207;
                    break;
                }
                case 16: {
                    n5 = 129;
                    break;
                }
                case 17: {
                    n5 = 228;
                    break;
                }
                case 18: {
                    n5 = 246;
                    break;
                }
                case 19: {
                    n5 = 211;
                    break;
                }
                case 20: {
                    n5 = 213;
                    break;
                }
                case 21: {
                    n5 = 92;
                    break;
                }
                case 22: {
                    n5 = 54;
                    break;
                }
                case 23: {
                    n5 = 197;
                    break;
                }
                case 24: {
                    n5 = 184;
                    break;
                }
                case 25: {
                    n5 = 238;
                    break;
                }
                case 26: {
                    n5 = 249;
                    break;
                }
                case 27: {
                    n5 = 157;
                    break;
                }
                case 28: {
                    n5 = 73;
                    break;
                }
                case 29: {
                    n5 = 146;
                    break;
                }
                case 30: {
                    n5 = 69;
                    break;
                }
                case 31: {
                    n5 = 147;
                    break;
                }
                case 32: {
                    n5 = 107;
                    break;
                }
                case 33: {
                    n5 = 151;
                    break;
                }
                case 34: {
                    n5 = 119;
                    break;
                }
                case 35: {
                    n5 = 216;
                    break;
                }
                case 36: {
                    n5 = 72;
                    break;
                }
                case 37: {
                    n5 = 127;
                    break;
                }
                case 38: {
                    n5 = 80;
                    break;
                }
                case 39: {
                    n5 = 240;
                    break;
                }
                case 40: {
                    n5 = 126;
                    break;
                }
                case 41: {
                    n5 = 187;
                    break;
                }
                case 42: {
                    n5 = 241;
                    break;
                }
                case 43: {
                    n5 = 179;
                    break;
                }
                case 44: {
                    n5 = 233;
                    break;
                }
                case 45: {
                    n5 = 38;
                    break;
                }
                case 46: {
                    n5 = 14;
                    break;
                }
                case 47: {
                    n5 = 61;
                    break;
                }
                case 48: {
                    n5 = 154;
                    break;
                }
                case 49: {
                    n5 = 78;
                    break;
                }
                case 50: {
                    n5 = 102;
                    break;
                }
                case 51: {
                    n5 = 23;
                    break;
                }
                case 52: {
                    n5 = 98;
                    break;
                }
                case 53: {
                    n5 = 8;
                    break;
                }
                case 54: {
                    n5 = 66;
                    break;
                }
                case 55: {
                    n5 = 153;
                    break;
                }
                case 56: {
                    n5 = 57;
                    break;
                }
                case 57: {
                    n5 = 244;
                    break;
                }
                case 58: {
                    n5 = 251;
                    break;
                }
                case 59: {
                    n5 = 18;
                    break;
                }
                case 60: {
                    n5 = 122;
                    break;
                }
                case 61: {
                    n5 = 10;
                    break;
                }
                case 62: {
                    n5 = 219;
                    break;
                }
                case 63: {
                    n5 = 4;
                    break;
                }
                case 64: {
                    n5 = 30;
                    break;
                }
                case 65: {
                    n5 = 204;
                    break;
                }
                case 66: {
                    n5 = 210;
                    break;
                }
                case 67: {
                    n5 = 231;
                    break;
                }
                case 68: {
                    n5 = 41;
                    break;
                }
                case 69: {
                    n5 = 209;
                    break;
                }
                case 70: {
                    n5 = 53;
                    break;
                }
                case 71: {
                    n5 = 88;
                    break;
                }
                case 72: {
                    n5 = 101;
                    break;
                }
                case 73: {
                    n5 = 227;
                    break;
                }
                case 74: {
                    n5 = 121;
                    break;
                }
                case 75: {
                    n5 = 44;
                    break;
                }
                case 76: {
                    n5 = 94;
                    break;
                }
                case 77: {
                    n5 = 20;
                    break;
                }
                case 78: {
                    n5 = 108;
                    break;
                }
                case 79: {
                    n5 = 27;
                    break;
                }
                case 80: {
                    n5 = 2;
                    break;
                }
                case 81: {
                    n5 = 89;
                    break;
                }
                case 82: {
                    n5 = 142;
                    break;
                }
                case 83: {
                    n5 = 12;
                    break;
                }
                case 84: {
                    n5 = 64;
                    break;
                }
                case 85: {
                    n5 = 59;
                    break;
                }
                case 86: {
                    n5 = 198;
                    break;
                }
                case 87: {
                    n5 = 234;
                    break;
                }
                case 88: {
                    n5 = 167;
                    break;
                }
                case 89: {
                    n5 = 152;
                    break;
                }
                case 90: {
                    n5 = 22;
                    break;
                }
                case 91: {
                    n5 = 254;
                    break;
                }
                case 92: {
                    n5 = 29;
                    break;
                }
                case 93: {
                    n5 = 43;
                    break;
                }
                case 94: {
                    n5 = 158;
                    break;
                }
                case 95: {
                    n5 = 6;
                    break;
                }
                case 96: {
                    n5 = 208;
                    break;
                }
                case 97: {
                    n5 = 183;
                    break;
                }
                case 98: {
                    n5 = 36;
                    break;
                }
                case 99: {
                    n5 = 105;
                    break;
                }
                case 100: {
                    n5 = 25;
                    break;
                }
                case 101: {
                    n5 = 245;
                    break;
                }
                case 102: {
                    n5 = 84;
                    break;
                }
                case 103: {
                    n5 = 34;
                    break;
                }
                case 104: {
                    n5 = 170;
                    break;
                }
                case 105: {
                    n5 = 185;
                    break;
                }
                case 106: {
                    n5 = 110;
                    break;
                }
                case 107: {
                    n5 = 192;
                    break;
                }
                case 108: {
                    n5 = 95;
                    break;
                }
                case 109: {
                    n5 = 116;
                    break;
                }
                case 110: {
                    n5 = 49;
                    break;
                }
                case 111: {
                    n5 = 235;
                    break;
                }
                case 112: {
                    n5 = 120;
                    break;
                }
                case 113: {
                    n5 = 32;
                    break;
                }
                case 114: {
                    n5 = 5;
                    break;
                }
                case 115: {
                    n5 = 87;
                    break;
                }
                case 116: {
                    n5 = 76;
                    break;
                }
                case 117: {
                    n5 = 182;
                    break;
                }
                case 118: {
                    n5 = 131;
                    break;
                }
                case 119: {
                    n5 = 58;
                    break;
                }
                case 120: {
                    n5 = 253;
                    break;
                }
                case 121: {
                    n5 = 85;
                    break;
                }
                case 122: {
                    n5 = 137;
                    break;
                }
                case 123: {
                    n5 = 37;
                    break;
                }
                case 124: {
                    n5 = 81;
                    break;
                }
                case 125: {
                    n5 = 255;
                    break;
                }
                case 126: {
                    n5 = 115;
                    break;
                }
                case 127: {
                    n5 = 178;
                    break;
                }
                case 128: {
                    n5 = 65;
                    break;
                }
                case 129: {
                    n5 = 13;
                    break;
                }
                case 130: {
                    n5 = 177;
                    break;
                }
                case 131: {
                    n5 = 56;
                    break;
                }
                case 132: {
                    n5 = 160;
                    break;
                }
                case 133: {
                    n5 = 133;
                    break;
                }
                case 134: {
                    n5 = 19;
                    break;
                }
                case 135: {
                    n5 = 86;
                    break;
                }
                case 136: {
                    n5 = 150;
                    break;
                }
                case 137: {
                    n5 = 190;
                    break;
                }
                case 138: {
                    n5 = 221;
                    break;
                }
                case 139: {
                    n5 = 155;
                    break;
                }
                case 140: {
                    n5 = 130;
                    break;
                }
                case 141: {
                    n5 = 148;
                    break;
                }
                case 142: {
                    n5 = 128;
                    break;
                }
                case 143: {
                    n5 = 15;
                    break;
                }
                case 144: {
                    n5 = 112;
                    break;
                }
                case 145: {
                    n5 = 96;
                    break;
                }
                case 146: {
                    n5 = 166;
                    break;
                }
                case 147: {
                    n5 = 104;
                    break;
                }
                case 148: {
                    n5 = 42;
                    break;
                }
                case 149: {
                    n5 = 17;
                    break;
                }
                case 150: {
                    n5 = 11;
                    break;
                }
                case 151: {
                    n5 = 217;
                    break;
                }
                case 152: {
                    n5 = 214;
                    break;
                }
                case 153: {
                    n5 = 141;
                    break;
                }
                case 154: {
                    n5 = 75;
                    break;
                }
                case 155: {
                    n5 = 175;
                    break;
                }
                case 156: {
                    n5 = 180;
                    break;
                }
                case 157: {
                    n5 = 1;
                    break;
                }
                case 158: {
                    n5 = 26;
                    break;
                }
                case 159: {
                    n5 = 24;
                    break;
                }
                case 160: {
                    n5 = 144;
                    break;
                }
                case 161: {
                    n5 = 218;
                    break;
                }
                case 162: {
                    n5 = 215;
                    break;
                }
                case 163: {
                    n5 = 109;
                    break;
                }
                case 164: {
                    n5 = 138;
                    break;
                }
                case 165: {
                    n5 = 168;
                    break;
                }
                case 166: {
                    n5 = 16;
                    break;
                }
                case 167: {
                    n5 = 45;
                    break;
                }
                case 168: {
                    n5 = 247;
                    break;
                }
                case 169: {
                    n5 = 189;
                    break;
                }
                case 170: {
                    n5 = 248;
                    break;
                }
                case 171: {
                    n5 = 165;
                    break;
                }
                case 172: {
                    n5 = 232;
                    break;
                }
                case 173: {
                    n5 = 250;
                    break;
                }
                case 174: {
                    n5 = 186;
                    break;
                }
                case 175: {
                    n5 = 123;
                    break;
                }
                case 176: {
                    n5 = 83;
                    break;
                }
                case 177: {
                    n5 = 237;
                    break;
                }
                case 178: {
                    n5 = 239;
                    break;
                }
                case 179: {
                    n5 = 134;
                    break;
                }
                case 180: {
                    n5 = 68;
                    break;
                }
                case 181: {
                    n5 = 106;
                    break;
                }
                case 182: {
                    n5 = 224;
                    break;
                }
                case 183: {
                    n5 = 176;
                    break;
                }
                case 184: {
                    n5 = 31;
                    break;
                }
                case 185: {
                    n5 = 52;
                    break;
                }
                case 186: {
                    n5 = 40;
                    break;
                }
                case 187: {
                    n5 = 67;
                    break;
                }
                case 188: {
                    n5 = 143;
                    break;
                }
                case 189: {
                    n5 = 136;
                    break;
                }
                case 190: {
                    n5 = 174;
                    break;
                }
                case 191: {
                    n5 = 79;
                    break;
                }
                case 192: {
                    n5 = 163;
                    break;
                }
                case 193: {
                    n5 = 203;
                    break;
                }
                case 194: {
                    n5 = 90;
                    break;
                }
                case 195: {
                    n5 = 21;
                    break;
                }
                case 196: {
                    n5 = 202;
                    break;
                }
                case 197: {
                    n5 = 173;
                    break;
                }
                case 198: {
                    n5 = 230;
                    break;
                }
                case 199: {
                    n5 = 196;
                    break;
                }
                case 200: {
                    n5 = 193;
                    break;
                }
                case 201: {
                    n5 = 164;
                    break;
                }
                case 202: {
                    n5 = 191;
                    break;
                }
                case 203: {
                    n5 = 77;
                    break;
                }
                case 204: {
                    n5 = 114;
                    break;
                }
                case 205: {
                    n5 = 82;
                    break;
                }
                case 206: {
                    n5 = 118;
                    break;
                }
                case 207: {
                    n5 = 93;
                    break;
                }
                case 208: {
                    n5 = 50;
                    break;
                }
                case 209: {
                    n5 = 46;
                    break;
                }
                case 210: {
                    n5 = 48;
                    break;
                }
                case 211: {
                    n5 = 7;
                    break;
                }
                case 212: {
                    n5 = 117;
                    break;
                }
                case 213: {
                    n5 = 156;
                    break;
                }
                case 214: {
                    n5 = 135;
                    break;
                }
                case 215: {
                    n5 = 145;
                    break;
                }
                case 216: {
                    n5 = 162;
                    break;
                }
                case 217: {
                    n5 = 236;
                    break;
                }
                case 218: {
                    n5 = 199;
                    break;
                }
                case 219: {
                    n5 = 195;
                    break;
                }
                case 220: {
                    n5 = 201;
                    break;
                }
                case 221: {
                    n5 = 3;
                    break;
                }
                case 222: {
                    n5 = 74;
                    break;
                }
                case 223: {
                    n5 = 139;
                    break;
                }
                case 224: {
                    n5 = 62;
                    break;
                }
                case 225: {
                    n5 = 113;
                    break;
                }
                case 226: {
                    n5 = 35;
                    break;
                }
                case 227: {
                    n5 = 200;
                    break;
                }
                case 228: {
                    n5 = 103;
                    break;
                }
                case 229: {
                    n5 = 71;
                    break;
                }
                case 230: {
                    n5 = 99;
                    break;
                }
                case 231: {
                    n5 = 222;
                    break;
                }
                case 232: {
                    n5 = 55;
                    break;
                }
                case 233: {
                    n5 = 225;
                    break;
                }
                case 234: {
                    n5 = 223;
                    break;
                }
                case 235: {
                    n5 = 212;
                    break;
                }
                case 236: {
                    n5 = 149;
                    break;
                }
                case 237: {
                    n5 = 124;
                    break;
                }
                case 238: {
                    n5 = 171;
                    break;
                }
                case 239: {
                    n5 = 97;
                    break;
                }
                case 240: {
                    n5 = 169;
                    break;
                }
                case 241: {
                    n5 = 47;
                    break;
                }
                case 242: {
                    n5 = 194;
                    break;
                }
                case 243: {
                    n5 = 205;
                    break;
                }
                case 244: {
                    n5 = 9;
                    break;
                }
                case 245: {
                    n5 = 252;
                    break;
                }
                case 246: {
                    n5 = 0;
                    break;
                }
                case 247: {
                    n5 = 243;
                    break;
                }
                case 248: {
                    n5 = 132;
                    break;
                }
                case 249: {
                    n5 = 242;
                    break;
                }
                case 250: {
                    n5 = 39;
                    break;
                }
                case 251: {
                    n5 = 28;
                    break;
                }
                case 252: {
                    n5 = 229;
                    break;
                }
                case 253: {
                    n5 = 206;
                    break;
                }
                case 254: {
                    n5 = 226;
                    break;
                }
            }
            // The same offset is subtracted from both seeds below.
            final int n6 = n5;
            // The even-position key is the low byte of n2 XOR n3 minus the offset, wrapped into 0
            // to 255. For example, a low byte of 10 with offset 60 gives -50, which becomes 206.
            int n7 = (n2 ^ n3) & 0xFF;
            n7 -= n6;
            if (n7 < 0) {
                n7 += 256;
            }
            // The odd-position key is the second byte of n2 XOR n3, minus the offset and wrapped
            // the same way.
            int i = ((n2 ^ n3) & 0xFFFF) >>> 8;
            i -= n6;
            if (i < 0) {
                i += 256;
            }
            int n8 = 0;
            // Chars alternate between the two keys by index parity, so each key touches every
            // other char.
            while (n8 < charArray.length) {
                if (n8 % 2 == 0) {
                    final int n9 = n8;
                    charArray[n9] ^= (char)n7;
                    // Rotates the 8-bit key right by 3, mixes in the char just transformed, and
                    // masks the result to 8 bits. For example, key 0x01 rotates to 0x20 before the
                    // mix. Each key therefore depends on all earlier chars of its parity, so the
                    // chars must be processed in order.
                    n7 = (n7 >>> 3 | n7 << 5);
                    n7 ^= charArray[n8];
                    n7 &= 255;
                    ++n8;
                }
                else {
                    final int n10 = n8;
                    // The same step for odd positions, using the second key.
                    charArray[n10] ^= (char)i;
                    i = (i >>> 3 | i << 5);
                    i ^= charArray[n8];
                    i &= 255;
                    ++n8;
                }
            }
            // Interned and cached in the slot, so later calls with the same slot return it without
            // repeating the work.
            CancellableTask.decodedStrings[n4] = new String(charArray).intern();
        }
        return CancellableTask.decodedStrings[n4];
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure removes the cast to T, so the original throwable is thrown as it is. The
        // RuntimeException return type exists only so callers can write throw sneakyThrow(x).
        throw (T) thrown;
    }
}
