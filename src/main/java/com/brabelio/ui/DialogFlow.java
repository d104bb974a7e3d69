/*
 * Decides which licensing dialog to show when the action runs, and builds it. run reads a check
 * token from NotificationHelper and an allow flag from ActionState, then shows a modal product
 * dialog (createPackedDialog), a guard frame (createFrame), or an EntryDialog followed by the
 * product dialog; its finally block enables or disables the host according to isUnset. Each entry
 * point takes a key that is split, or XORed with constants, into per-call keys for ActionState,
 * LicensePages, MemberResolver and the dialogs. Texts come from an encrypted table built at class
 * load and decrypted lazily by decodeString into a shared static cache. confirmProduct asks the
 * user through a message dialog unless the host is already unlocked.
 */
package com.brabelio.ui;

import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.util.ui.JBUI;
import com.app.license.content.AssetContent;
import com.q.q.coroutine.ActionState;
import com.q.q.coroutine.ContextNode;
import com.q.q.coroutine.CoroutineHelper;
import com.q.q.coroutine.Project2;
import com.plugin.core.coroutine.statistics.EventPayload;
import com.example.asset.store.MemberResolver;
import com.dalvarel.dialog.ComponentBase;
import com.dalvarel.dialog.BrowserDialog;
import com.dalvarel.dialog.EventKind;
import com.brabelio.ui.ExpiringNotification;
import com.dalvarel.dialog.LicenseDialog;
import com.dalvarel.dialog.LicensePages;
import com.dalvarel.dialog.LicenseComponent;
import com.brabelio.core.plugin.ui.dialog.activation.ActivationComponent;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DialogFlow implements DialogAction {
    /**
     * Minimum size of the product dialog; createPackedDialog only ever enlarges the packed size up
     * to these bounds and never shrinks it.
     */
    private static final Dimension windowSize = new Dimension(860, 580);
    /**
     * Runs each submitted task later on the Swing event dispatch thread through
     * SwingUtilities.invokeLater, so work handed to it never runs on the caller's thread.
     */
    private static final Executor uiExecutor = runnable -> SwingUtilities.invokeLater(runnable);
    /**
     * Each DialogFlow instance gets its own ExpiringNotification, which posts its work through the
     * Swing executor above.
     */
    private final ExpiringNotification worker = new ExpiringNotification(uiExecutor);
    /**
     * Built once during static initialisation, before decodedStrings, because decodedStrings takes
     * its length from this array; swapping the two declarations would fail class initialisation
     * with a NullPointerException.
     */
    private static final String[] encodedStrings = decodeStringTable();
    /**
     * Cache of decrypted texts, indexed by the same slot as encodedStrings and shared by all
     * callers of decodeString.
     */
    private static final String[] decodedStrings = new String[encodedStrings.length];
    static {
        java.util.Arrays.fill(DialogFlow.decodedStrings, "");
    }

    // Decrypts an entry of the string table on first use and caches it.
    private static String decodeString(int index, int seed, int key) {
        // The slot mixes the call's index with the runtime key and a constant, and the mask keeps
        // it within 0..65535; it must still fall inside the table, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        int slot = (index ^ key ^ 0xFFFFD29E) & 0xFFFF;
        if (DialogFlow.decodedStrings[slot] == null) {
            char[] cArray = DialogFlow.encodedStrings[slot].toCharArray();
            int shift;
            // The low byte of the first encrypted char selects one of 256 shift values, with the
            // default covering 255. The first char is still decrypted in the loop below, like
            // every other char.
            switch (cArray[0] & 0xFF) {
                case 0: {
                    shift = 56;
                    break;
                }
                case 1: {
                    shift = 206;
                    break;
                }
                case 2: {
                    shift = 210;
                    break;
                }
                case 3: {
                    shift = 98;
                    break;
                }
                case 4: {
                    shift = 42;
                    break;
                }
                case 5: {
                    shift = 132;
                    break;
                }
                case 6: {
                    shift = 11;
                    break;
                }
                case 7: {
                    shift = 129;
                    break;
                }
                case 8: {
                    shift = 156;
                    break;
                }
                case 9: {
                    shift = 225;
                    break;
                }
                case 10: {
                    shift = 100;
                    break;
                }
                case 11: {
                    shift = 72;
                    break;
                }
                case 12: {
                    shift = 195;
                    break;
                }
                case 13: {
                    shift = 217;
                    break;
                }
                case 14: {
                    shift = 253;
                    break;
                }
                case 15: {
                    shift = 249;
                    break;
                }
                case 16: {
                    shift = 140;
                    break;
                }
                case 17: {
                    shift = 133;
                    break;
                }
                case 18: {
                    shift = 185;
                    break;
                }
                case 19: {
                    shift = 154;
                    break;
                }
                case 20: {
                    shift = 199;
                    break;
                }
                case 21: {
                    shift = 167;
                    break;
                }
                case 22: {
                    shift = 191;
                    break;
                }
                case 23: {
                    shift = 213;
                    break;
                }
                case 24: {
                    shift = 165;
                    break;
                }
                case 25: {
                    shift = 119;
                    break;
                }
                case 26: {
                    shift = 117;
                    break;
                }
                case 27: {
                    shift = 162;
                    break;
                }
                case 28: {
                    shift = 147;
                    break;
                }
                case 29: {
                    shift = 7;
                    break;
                }
                case 30: {
                    shift = 69;
                    break;
                }
                case 31: {
                    shift = 3;
                    break;
                }
                case 32: {
                    shift = 2;
                    break;
                }
                case 33: {
                    shift = 96;
                    break;
                }
                case 34: {
                    shift = 163;
                    break;
                }
                case 35: {
                    shift = 123;
                    break;
                }
                case 36: {
                    shift = 230;
                    break;
                }
                case 37: {
                    shift = 174;
                    break;
                }
                case 38: {
                    shift = 144;
                    break;
                }
                case 39: {
                    shift = 5;
                    break;
                }
                case 40: {
                    shift = 45;
                    break;
                }
                case 41: {
                    shift = 150;
                    break;
                }
                case 42: {
                    shift = 232;
                    break;
                }
                case 43: {
                    shift = 75;
                    break;
                }
                case 44: {
                    shift = 130;
                    break;
                }
                case 45: {
                    shift = 208;
                    break;
                }
                case 46: {
                    shift = 104;
                    break;
                }
                case 47: {
                    shift = 43;
                    break;
                }
                case 48: {
                    shift = 44;
                    break;
                }
                case 49: {
                    shift = 113;
                    break;
                }
                case 50: {
                    shift = 137;
                    break;
                }
                case 51: {
                    shift = 139;
                    break;
                }
                case 52: {
                    shift = 229;
                    break;
                }
                case 53: {
                    shift = 114;
                    break;
                }
                case 54: {
                    shift = 205;
                    break;
                }
                case 55: {
                    shift = 9;
                    break;
                }
                case 56: {
                    shift = 107;
                    break;
                }
                case 57: {
                    shift = 187;
                    break;
                }
                case 58: {
                    shift = 106;
                    break;
                }
                case 59: {
                    shift = 49;
                    break;
                }
                case 60: {
                    shift = 60;
                    break;
                }
                case 61: {
                    shift = 28;
                    break;
                }
                case 62: {
                    shift = 30;
                    break;
                }
                case 63: {
                    shift = 22;
                    break;
                }
                case 64: {
                    shift = 235;
                    break;
                }
                case 65: {
                    shift = 216;
                    break;
                }
                case 66: {
                    shift = 142;
                    break;
                }
                case 67: {
                    shift = 27;
                    break;
                }
                case 68: {
                    shift = 82;
                    break;
                }
                case 69: {
                    shift = 65;
                    break;
                }
                case 70: {
                    shift = 189;
                    break;
                }
                case 71: {
                    shift = 80;
                    break;
                }
                case 72: {
                    shift = 91;
                    break;
                }
                case 73: {
                    shift = 143;
                    break;
                }
                case 74: {
                    shift = 160;
                    break;
                }
                case 75: {
                    shift = 136;
                    break;
                }
                case 76: {
                    shift = 155;
                    break;
                }
                case 77: {
                    shift = 141;
                    break;
                }
                case 78: {
                    shift = 168;
                    break;
                }
                case 79: {
                    shift = 152;
                    break;
                }
                case 80: {
                    shift = 87;
                    break;
                }
                case 81: {
                    shift = 238;
                    break;
                }
                case 82: {
                    shift = 62;
                    break;
                }
                case 83: {
                    shift = 90;
                    break;
                }
                case 84: {
                    shift = 112;
                    break;
                }
                case 85: {
                    shift = 218;
                    break;
                }
                case 86: {
                    shift = 200;
                    break;
                }
                case 87: {
                    shift = 53;
                    break;
                }
                case 88: {
                    shift = 88;
                    break;
                }
                case 89: {
                    shift = 145;
                    break;
                }
                case 90: {
                    shift = 194;
                    break;
                }
                case 91: {
                    shift = 118;
                    break;
                }
                case 92: {
                    shift = 122;
                    break;
                }
                case 93: {
                    shift = 47;
                    break;
                }
                case 94: {
                    shift = 68;
                    break;
                }
                case 95: {
                    shift = 159;
                    break;
                }
                case 96: {
                    shift = 40;
                    break;
                }
                case 97: {
                    shift = 37;
                    break;
                }
                case 98: {
                    shift = 126;
                    break;
                }
                case 99: {
                    shift = 131;
                    break;
                }
                case 100: {
                    shift = 247;
                    break;
                }
                case 101: {
                    shift = 179;
                    break;
                }
                case 102: {
                    shift = 134;
                    break;
                }
                case 103: {
                    shift = 76;
                    break;
                }
                case 104: {
                    shift = 161;
                    break;
                }
                case 105: {
                    shift = 242;
                    break;
                }
                case 106: {
                    shift = 183;
                    break;
                }
                case 107: {
                    shift = 92;
                    break;
                }
                case 108: {
                    shift = 26;
                    break;
                }
                case 109: {
                    shift = 12;
                    break;
                }
                case 110: {
                    shift = 222;
                    break;
                }
                case 111: {
                    shift = 250;
                    break;
                }
                case 112: {
                    shift = 175;
                    break;
                }
                case 113: {
                    shift = 153;
                    break;
                }
                case 114: {
                    shift = 202;
                    break;
                }
                case 115: {
                    shift = 57;
                    break;
                }
                case 116: {
                    shift = 108;
                    break;
                }
                case 117: {
                    shift = 128;
                    break;
                }
                case 118: {
                    shift = 173;
                    break;
                }
                case 119: {
                    shift = 95;
                    break;
                }
                case 120: {
                    shift = 70;
                    break;
                }
                case 121: {
                    shift = 93;
                    break;
                }
                case 122: {
                    shift = 35;
                    break;
                }
                case 123: {
                    shift = 105;
                    break;
                }
                case 124: {
                    shift = 164;
                    break;
                }
                case 125: {
                    shift = 158;
                    break;
                }
                case 126: {
                    shift = 111;
                    break;
                }
                case 127: {
                    shift = 29;
                    break;
                }
                case 128: {
                    shift = 186;
                    break;
                }
                case 129: {
                    shift = 38;
                    break;
                }
                case 130: {
                    shift = 221;
                    break;
                }
                case 131: {
                    shift = 116;
                    break;
                }
                case 132: {
                    shift = 212;
                    break;
                }
                case 133: {
                    shift = 224;
                    break;
                }
                case 134: {
                    shift = 120;
                    break;
                }
                case 135: {
                    shift = 226;
                    break;
                }
                case 136: {
                    shift = 251;
                    break;
                }
                case 137: {
                    shift = 20;
                    break;
                }
                case 138: {
                    shift = 255;
                    break;
                }
                case 139: {
                    shift = 1;
                    break;
                }
                case 140: {
                    shift = 55;
                    break;
                }
                case 141: {
                    shift = 244;
                    break;
                }
                case 142: {
                    shift = 233;
                    break;
                }
                case 143: {
                    shift = 204;
                    break;
                }
                case 144: {
                    shift = 241;
                    break;
                }
                case 145: {
                    shift = 97;
                    break;
                }
                case 146: {
                    shift = 182;
                    break;
                }
                case 147: {
                    shift = 207;
                    break;
                }
                case 148: {
                    shift = 13;
                    break;
                }
                case 149: {
                    shift = 8;
                    break;
                }
                case 150: {
                    shift = 23;
                    break;
                }
                case 151: {
                    shift = 73;
                    break;
                }
                case 152: {
                    shift = 237;
                    break;
                }
                case 153: {
                    shift = 198;
                    break;
                }
                case 154: {
                    shift = 211;
                    break;
                }
                case 155: {
                    shift = 228;
                    break;
                }
                case 156: {
                    shift = 64;
                    break;
                }
                case 157: {
                    shift = 77;
                    break;
                }
                case 158: {
                    shift = 149;
                    break;
                }
                case 159: {
                    shift = 31;
                    break;
                }
                case 160: {
                    shift = 79;
                    break;
                }
                case 161: {
                    shift = 16;
                    break;
                }
                case 162: {
                    shift = 0;
                    break;
                }
                case 163: {
                    shift = 245;
                    break;
                }
                case 164: {
                    shift = 83;
                    break;
                }
                case 165: {
                    shift = 46;
                    break;
                }
                case 166: {
                    shift = 103;
                    break;
                }
                case 167: {
                    shift = 32;
                    break;
                }
                case 168: {
                    shift = 197;
                    break;
                }
                case 169: {
                    shift = 223;
                    break;
                }
                case 170: {
                    shift = 109;
                    break;
                }
                case 171: {
                    shift = 78;
                    break;
                }
                case 172: {
                    shift = 94;
                    break;
                }
                case 173: {
                    shift = 71;
                    break;
                }
                case 174: {
                    shift = 25;
                    break;
                }
                case 175: {
                    shift = 48;
                    break;
                }
                case 176: {
                    shift = 177;
                    break;
                }
                case 177: {
                    shift = 190;
                    break;
                }
                case 178: {
                    shift = 201;
                    break;
                }
                case 179: {
                    shift = 124;
                    break;
                }
                case 180: {
                    shift = 227;
                    break;
                }
                case 181: {
                    shift = 184;
                    break;
                }
                case 182: {
                    shift = 209;
                    break;
                }
                case 183: {
                    shift = 239;
                    break;
                }
                case 184: {
                    shift = 180;
                    break;
                }
                case 185: {
                    shift = 14;
                    break;
                }
                case 186: {
                    shift = 10;
                    break;
                }
                case 187: {
                    shift = 181;
                    break;
                }
                case 188: {
                    shift = 254;
                    break;
                }
                case 189: {
                    shift = 51;
                    break;
                }
                case 190: {
                    shift = 18;
                    break;
                }
                case 191: {
                    shift = 84;
                    break;
                }
                case 192: {
                    shift = 6;
                    break;
                }
                case 193: {
                    shift = 101;
                    break;
                }
                case 194: {
                    shift = 54;
                    break;
                }
                case 195: {
                    shift = 15;
                    break;
                }
                case 196: {
                    shift = 252;
                    break;
                }
                case 197: {
                    shift = 66;
                    break;
                }
                case 198: {
                    shift = 196;
                    break;
                }
                case 199: {
                    shift = 240;
                    break;
                }
                case 200: {
                    shift = 36;
                    break;
                }
                case 201: {
                    shift = 171;
                    break;
                }
                case 202: {
                    shift = 135;
                    break;
                }
                case 203: {
                    shift = 41;
                    break;
                }
                case 204: {
                    shift = 121;
                    break;
                }
                case 205: {
                    shift = 170;
                    break;
                }
                case 206: {
                    shift = 39;
                    break;
                }
                case 207: {
                    shift = 193;
                    break;
                }
                case 208: {
                    shift = 178;
                    break;
                }
                case 209: {
                    shift = 219;
                    break;
                }
                case 210: {
                    shift = 166;
                    break;
                }
                case 211: {
                    shift = 188;
                    break;
                }
                case 212: {
                    shift = 146;
                    break;
                }
                case 213: {
                    shift = 220;
                    break;
                }
                case 214: {
                    shift = 151;
                    break;
                }
                case 215: {
                    shift = 248;
                    break;
                }
                case 216: {
                    shift = 59;
                    break;
                }
                case 217: {
                    shift = 214;
                    break;
                }
                case 218: {
                    shift = 157;
                    break;
                }
                case 219: {
                    shift = 138;
                    break;
                }
                case 220: {
                    shift = 127;
                    break;
                }
                case 221: {
                    shift = 110;
                    break;
                }
                case 222: {
                    shift = 17;
                    break;
                }
                case 223: {
                    shift = 176;
                    break;
                }
                case 224: {
                    shift = 243;
                    break;
                }
                case 225: {
                    shift = 125;
                    break;
                }
                case 226: {
                    shift = 246;
                    break;
                }
                case 227: {
                    shift = 21;
                    break;
                }
                case 228: {
                    shift = 61;
                    break;
                }
                case 229: {
                    shift = 67;
                    break;
                }
                case 230: {
                    shift = 63;
                    break;
                }
                case 231: {
                    shift = 33;
                    break;
                }
                case 232: {
                    shift = 99;
                    break;
                }
                case 233: {
                    shift = 81;
                    break;
                }
                case 234: {
                    shift = 236;
                    break;
                }
                case 235: {
                    shift = 19;
                    break;
                }
                case 236: {
                    shift = 231;
                    break;
                }
                case 237: {
                    shift = 58;
                    break;
                }
                case 238: {
                    shift = 24;
                    break;
                }
                case 239: {
                    shift = 89;
                    break;
                }
                case 240: {
                    shift = 4;
                    break;
                }
                case 241: {
                    shift = 215;
                    break;
                }
                case 242: {
                    shift = 74;
                    break;
                }
                case 243: {
                    shift = 86;
                    break;
                }
                case 244: {
                    shift = 50;
                    break;
                }
                case 245: {
                    shift = 169;
                    break;
                }
                case 246: {
                    shift = 172;
                    break;
                }
                case 247: {
                    shift = 192;
                    break;
                }
                case 248: {
                    shift = 34;
                    break;
                }
                case 249: {
                    shift = 52;
                    break;
                }
                case 250: {
                    shift = 234;
                    break;
                }
                case 251: {
                    shift = 203;
                    break;
                }
                case 252: {
                    shift = 85;
                    break;
                }
                case 253: {
                    shift = 148;
                    break;
                }
                case 254: {
                    shift = 115;
                    break;
                }
                default: {
                    shift = 102;
                    break;
                }
            }
            // The seed and key together give two starting bytes: bits 0..7 for even positions and
            // bits 8..15 for odd positions.
            int mixed = seed ^ key;
            // Subtracting the shift and adding 256 when negative keeps the key in 0..255; for
            // example, a low byte of 16 with shift 42 gives 16 - 42 = -26, then -26 + 256 = 230.
            int evenKey = (mixed & 0xFF) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // Same derivation as the even key, but taken from the second byte of the mixed value,
            // so even and odd positions run independent key streams.
            int oddKey = ((mixed & 0xFFFF) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            int position = 0;
            // Even and odd positions alternate between the two keys, and each key changes after
            // every use, so a char can only be decrypted after all earlier chars at the same
            // parity.
            while (position < cArray.length) {
                if (position % 2 == 0) {
                    cArray[position] = (char)(cArray[position] ^ evenKey);
                    // The key is rotated right by 3 within 8 bits and then XORed with the char
                    // just decrypted; for example, a key of 0x01 rotates to 0x20 before that XOR.
                    // The result depends on the plaintext, so changing any earlier char changes
                    // all later ones.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ cArray[position]) & 0xFF;
                } else {
                    cArray[position] = (char)(cArray[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ cArray[position]) & 0xFF;
                }
                ++position;
            }
            // Interning makes repeated lookups of the same slot return one shared String instance,
            // and storing it caches the result for all later calls.
            DialogFlow.decodedStrings[slot] = new String(cArray).intern();
        }
        return DialogFlow.decodedStrings[slot];
    }
    // Builds the encrypted string table from two length-prefixed sources.
    private static String[] decodeStringTable() {
        // The table holds 15 entries, so the two sources together must hold no more than 15
        // chunks, or the store below throws ArrayIndexOutOfBoundsException.
        String[] strArray = new String[15];
        int count = 0;
        String source = "";
        int sourceLength = source.length();
        // The length of the first chunk is fixed here. Every later chunk length is read from the
        // char just before that chunk, which is why position is advanced by one before each
        // substring.
        char chunkLength = '!';
        int position = -1;
        int xorKey = 41;
        boolean secondSource = false;
        // Each pass takes one chunk: it skips the length char, decrypts the following chunkLength
        // chars, and stores them as the next table entry.
        while (sourceLength > 0) {
            position++;
            char[] chars = source.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int salt;
                // Seven salts cycle by position within the chunk; for example, index 8 gives 8 % 7
                // = 1, so salt 121, and with xorKey 41 the mask is 41 ^ 121 = 80.
                switch (index % 7) {
                    case 0: {
                        salt = 93;
                        break;
                    }
                    case 1: {
                        salt = 121;
                        break;
                    }
                    case 2: {
                        salt = 1;
                        break;
                    }
                    case 3: {
                        salt = 17;
                        break;
                    }
                    case 4: {
                        salt = 59;
                        break;
                    }
                    case 5: {
                        salt = 101;
                        break;
                    }
                    default: {
                        salt = 55;
                        break;
                    }
                }
                // XOR undoes itself, so applying the same xorKey ^ salt mask that produced a char
                // restores it.
                chars[index] = (char)(chars[index] ^ (xorKey ^ salt));
                index++;
            } while (index < chars.length);
            strArray[count++] = new String(chars).intern();
            // If chars remain in the current source, the char at the new position gives the next
            // chunk's length and the loop goes on with that chunk.
            if ((position += chunkLength) < sourceLength) {
                chunkLength = source.charAt(position);
                continue;
            }
            // The second source is the last one, so running out of it ends the table.
            if (secondSource) {
                return strArray;
            }
            // Switches to the second source, with its own first chunk length and XOR key, and
            // restarts the position before its first length char.
            source = "";
            sourceLength = source.length();
            chunkLength = '\u0019';
            position = -1;
            xorKey = 18;
            secondSource = true;
        }
        return strArray;
    }
    /**
     * Entry point of the action. It picks a dialog from the check token, the ActionState allow
     * flag, startup completion and ownership, and always updates the host's enabled state on exit,
     * including after the early returns.
     */
    @Override
    public void run(char keyHigh, char keyMid, int keyLow, Host host) {
        // The three parts are packed into one 64-bit key: keyHigh fills bits 48..63, keyMid fills
        // bits 32..47, and keyLow fills bits 0..31. For example, parts 1, 2 and 3 give
        // 0x0001000200000003.
        long key = (long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32;
        // Each callee gets its own key, made by XORing with a fixed constant. The state key is
        // split back into the same 16/16/32-bit layout that isAllowed expects.
        long stateKey = key ^ 0x497af1bf7de1L;
        int stateKeyHigh = (int)(stateKey >>> 48);
        int stateKeyMid = (int)(stateKey << 16 >>> 48);
        int stateKeyLow = (int)(stateKey << 32 >>> 32);
        long packedKey = key ^ 0x7804d27c0f75L;
        long ownerKey = key ^ 0xc343eda4fe9L;
        long frameKey = key ^ 0x427697c660caL;
        long entryCheckKey = key ^ 0x407fcef0a974L;
        long entryKey = key ^ 0x1328ba309983L;
        // NotificationHelper.getStrings() being non-null is the token that switches most branches
        // in this class; the same check is repeated in every method rather than passed along.
        boolean tokenPresent = NotificationHelper.getStrings() != null;
        ActionState actionState = ActionState.getInstance();
        try {
            ActionContext actionContext = new ActionContext();
            // ActionContext is created before the check, so the same context object is handed to
            // whichever dialog gets built.
            boolean allowed = actionState.isAllowed((char)stateKeyHigh, (char)stateKeyMid, stateKeyLow);
            // With the token: an allowed state goes straight to the product dialog. A disallowed
            // state shows the guard frame only once startup has completed and the host has no
            // owner; otherwise it falls through to the entry-dialog path below.
            if (tokenPresent) {
                if (allowed) {
                    this.createPackedDialog(packedKey, host, actionContext).show();
                    return;
                }
                // hasOwner is evaluated only after isStartupCompleted returns true, so
                // ComponentBase.resolve is not called during startup.
                if (LicenseChecks.isStartupCompleted() && !DialogFlow.hasOwner(ownerKey, host)) {
                    this.createFrame(host, frameKey, actionContext).show();
                    return;
                }
            } else if (!allowed) {
                this.createFrame(host, frameKey, actionContext).show();
                return;
            }
            // Reached with the token when the state is not allowed and the guard frame was not
            // chosen, or without the token when the state is allowed.
            Project2 project = host.getProject();
            // Without the token, no dialog is shown on this path.
            if (!tokenPresent) {
                return;
            }
            // The entry dialog comes first and only when isUnset is false and
            // EntryDialog.shouldShow agrees; the product dialog follows whether or not it was
            // shown.
            if (!DialogFlow.isUnset(host) && EntryDialog.shouldShow(project, entryCheckKey)) {
                new EntryDialog(host.getView(project), entryKey).show();
            }
            this.createPackedDialog(packedKey, host, actionContext).show();
        }
        finally {
            // With the token, the host is enabled exactly when isUnset reports false; without the
            // token, the condition is inverted. This runs after every branch above, including when
            // a dialog throws.
            host.setEnabled(tokenPresent ? !DialogFlow.isUnset(host) : DialogFlow.isUnset(host));
        }
    }
    /**
     * Builds the guard frame: LicensePages supplies the guard content, which is told to show with
     * the caller's context before FrameDialog wraps it for the host.
     */
    @NotNull
    private DialogWrapper createFrame(Host host, @NotNull long key, @NotNull ActionContext actionContext) {
        // The guard key goes to LicensePages.createGuard and the dispatch key goes to the SHOW
        // event, each derived from the frame key by its own constant.
        long guardKey = key ^ 0x356ddf785de3L;
        long dispatchKey = key ^ 0x5d90712f3750L;
        boolean tokenPresent = NotificationHelper.getStrings() != null;
        if (actionContext == null) {
            DialogFlow.reportNull(0);
        }
        // The guard content is created for the host's current project, which may be null.
        LicenseDialog guardContent = LicensePages.createGuard(guardKey, host, host.getProject());
        guardContent.setValue(EventKind.SHOW, dispatchKey, actionContext);
        // FrameDialog receives the prepared guard content, so the SHOW value must be set before
        // this wrapping.
        FrameDialog frameDialog = new FrameDialog(guardContent, host);
        // JBUI.scale adapts the 720 by 562 logical size to the screen's scale factor, so the frame
        // keeps its proportions on HiDPI displays.
        int width = JBUI.scale(720);
        // With the token, the frame is sized and returned. reportNull always throws, so the
        // statement after it can be reached only by an exception.
        if (tokenPresent) {
            frameDialog.setSize(width, JBUI.scale(562));
            if (frameDialog != null) {
                return frameDialog;
            }
            width = 1;
        }
        // Reached only without the check token or with a null dialog.
        DialogFlow.reportNull(width);
        return frameDialog;
    }
    /**
     * Builds the modal product dialog. It collects product entries for the current and other
     * projects through reflectively resolved methods, wraps the content in DialogWindow, and
     * enlarges the window to at least windowSize.
     */
    @NotNull
    private DialogWrapper createPackedDialog(long key, @NotNull Host host, @NotNull ActionContext actionContext) {
        // Every failure, checked or not, leaves through the catch at the end, which rethrows it
        // unchanged without declaring it.
        try {
            // Three keys are derived from the incoming key for the content, the SHOW event and the
            // window; the raw key itself goes to MemberResolver.resolveMethod.
            long contentKey = key ^ 0x4bdd35f4ca15L;
            long dispatchKey = key ^ 0x67e2349558efL;
            long windowKey = key ^ 0x303caac86076L;
            boolean tokenPresent = NotificationHelper.getStrings() != null;
            if (actionContext == null) {
                DialogFlow.reportNull(2);
            }
            // The products list is filled only with the token; without it,
            // LicensePages.createContent receives an empty list.
            ArrayList<Object> products = new ArrayList<Object>();
            Project2 project = host.getProject();
            // The current project is added first, and only when it exists; the other projects are
            // added afterwards in both cases.
            if (tokenPresent) {
                if (project != null) {
                    // The arguments are packed by MemberResolver, and the resolved method is
                    // invoked with products as its receiver, so the list must be of the type that
                    // method is declared on.
                    Object[] args = MemberResolver.packArgs(project);
                    Method method = MemberResolver.resolveMethod(4861605444783011659L, key);
                    try {
                        method.invoke(products, args);
                    }
                    catch (InvocationTargetException e) {
                        // Unwrapping InvocationTargetException rethrows the exception the invoked
                        // method itself raised, so callers see that exception rather than the
                        // reflection wrapper.
                        throw e.getTargetException();
                    }
                }
                // host.getOtherProjects() is packed as the argument of a second resolved method,
                // which uses a different id but the same key.
                Object[] args = MemberResolver.packArgs(host.getOtherProjects());
                Method method = MemberResolver.resolveMethod(4862708659655150076L, key);
                try {
                    method.invoke(products, args);
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The content is built from the host and the collected products, then told to show
            // with the caller's context, in the same order as createFrame.
            BrowserDialog dialogContent = LicensePages.createContent(host, products, contentKey);
            dialogContent.setValue(EventKind.SHOW, dispatchKey, actionContext);
            DialogWindow dialogWindow = new DialogWindow(dialogContent, windowKey, host);
            // pack sets the preferred size first. The next lines then raise each side to the
            // windowSize minimum; for example, a packed 700 by 600 becomes 860 by 600.
            dialogWindow.pack();
            Dimension dimension = dialogWindow.getSize();
            dialogWindow.setSize(Math.max(dimension.width, windowSize.width), Math.max(dimension.height, windowSize.height));
            int reportIndex = 1;
            // With the token, the window is made modal and returned. reportNull always throws, so
            // the return after it can be reached only by an exception.
            if (tokenPresent) {
                dialogWindow.setModal(true);
                if (dialogWindow != null) {
                    return dialogWindow;
                }
                reportIndex = 3;
            }
            DialogFlow.reportNull(reportIndex);
            return dialogWindow;
        }
        catch (Throwable throwable) {
            // rethrow never returns normally; the throw keyword only lets the compiler treat this
            // branch as ending here.
            throw DialogFlow.rethrow(throwable);
        }
    }
    /**
     * Reports whether the host's current project lacks present asset content. It returns true for
     * a missing project, or, with the token, for a missing context node or content; otherwise,
     * with the token, it returns the negation of isPresent.
     */
    private static boolean isUnset(Host host) {
        boolean tokenPresent = NotificationHelper.getStrings() != null;
        Project2 project = host.getProject();
        if (project == null) {
            return true;
        }
        ContextNode contextNode = host.getContextNode(project);
        // The null checks for the context node and the content are applied only with the token.
        // The token-free path goes straight to the dereferences below.
        if (tokenPresent && contextNode == null) {
            return true;
        }
        AssetContent assetContent = contextNode.getContent();
        if (tokenPresent && assetContent == null) {
            return true;
        }
        // The same isPresent result is returned as-is without the token and inverted with it, so
        // callers read the opposite meaning in the two cases.
        boolean present = assetContent.isPresent();
        if (!tokenPresent) {
            return present;
        }
        return !present;
    }
    /**
     * Reports whether ComponentBase can resolve an owner component for the host's current project,
     * using a key derived from the caller's key.
     */
    private static boolean hasOwner(@NotNull long key, @NotNull Host host) {
        long resolveKey = key ^ 0x1c3945bc0af5L;
        boolean tokenPresent = NotificationHelper.getStrings() != null;
        if (tokenPresent && host == null) {
            DialogFlow.reportNull(4);
        }
        Project2 project = host.getProject();
        // With the token, a host without a project counts as having no owner, so run may go on to
        // show the guard frame.
        if (tokenPresent && project == null) {
            return false;
        }
        // Any non-null result from ComponentBase.resolve counts as an owner; the resolved object
        // is not kept.
        return ComponentBase.resolve(project, host, resolveKey) != null;
    }
    /**
     * Returns true when the host is already unlocked. Otherwise, with the token, it asks the user
     * in a message dialog and returns true only if the confirm button was chosen. The key parts
     * are packed the same way as in run.
     */
    static boolean confirmProduct(Host host, char keyHigh, char keyMid, Component component, int keyLow) {
        long key = (long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32;
        boolean tokenPresent = NotificationHelper.getStrings() != null;
        boolean unlocked = host.isUnlocked();
        // Without the token, the unlocked flag is returned directly and no dialog is shown.
        if (!tokenPresent) {
            return unlocked;
        }
        if (unlocked) {
            return true;
        }
        // The IDE's full product name is passed as the argument of the message text, and the
        // decrypted entries are used as keys for CoroutineHelper.message.
        String productName = ApplicationNamesInfo.getInstance().getFullProductName();
        String message = CoroutineHelper.message(DialogFlow.decodeString(1053409590 + 32416, -1053409590 + -(char) -32174, (int)key), productName);
        String title = CoroutineHelper.message(DialogFlow.decodeString(1053409590 + 32417, -1053409590 + -(char) -31883, (int)key));
        String confirmText = CoroutineHelper.message(DialogFlow.decodeString(1053409590 + 32414, 1053409590 + 21797, (int)key));
        String cancelText = CoroutineHelper.message(DialogFlow.decodeString(1053409590 + 32415, -1053409590 + -(char) -21907, (int)key));
        // The cancel text is the default button, so pressing Enter declines. show returns the
        // chosen button's text, and the comparison with confirmText turns that into the result;
        // closing the dialog any other way yields false.
        return confirmText.equals(new MessageDialogBuilder.Message(title, message).buttons(confirmText, cancelText).defaultButton(cancelText).show(null, component));
    }
    /**
     * Converts an ActivationComponent into its event payload, using an event key split into the
     * same 16/16/32-bit layout as in run. With the token, any other component type yields null.
     */
    @Nullable
    private static EventPayload asNode(LicenseComponent licenseComponent, long key) {
        long eventKey = key ^ 0x51a19917fcbfL;
        int eventKeyHigh = (int)(eventKey >>> 48);
        int eventKeyMid = (int)(eventKey << 16 >>> 48);
        int eventKeyLow = (int)(eventKey << 32 >>> 32);
        boolean tokenPresent = NotificationHelper.getStrings() != null;
        if (tokenPresent && !(licenseComponent instanceof ActivationComponent)) {
            return null;
        }
        // The low 32 bits of the event key go in as an int and the two upper 16-bit parts as
        // chars, matching the order the key was built in.
        return ((ActivationComponent)licenseComponent).toEvent((char)eventKeyHigh, (char)eventKeyMid, eventKeyLow);
    }
    // Throws the failure for a null @NotNull parameter (0, 2, 4) or return value (1, 3).
    private static void reportNull(int index) {
        // The key used for the message texts is fixed here, so its slots do not depend on any
        // caller's key.
        long key = 18519333541138L;
        boolean tokenPresent = NotificationHelper.getStrings() != null;
        String format;
        // Indexes 1 and 3, which are return values, use one message format; every parameter index
        // uses the other.
        switch (index) {
            case 1:
            case 3: {
                format = decodeString(565435980 - 5827, 565435980 - 16842, (int)key);
                break;
            }
            default: {
                format = decodeString(565435980 - 5828, -565435980 - -5728, (int)key);
                break;
            }
        }
        // With the token, return-value reports take two arguments and parameter reports take
        // three, matching the format chosen above.
        int size;
        if (!tokenPresent) {
            size = index;
        } else if (index == 1 || index == 3) {
            size = 2;
        } else {
            size = 3;
        }
        Object[] args = new Object[size];
        // The first argument depends on the index: one text for return values, one for index 4,
        // and a shared one for indexes 0 and 2.
        if (tokenPresent) {
            switch (index) {
                case 1:
                case 3: {
                    args[0] = decodeString(565435980 - 5825, -565435980 - 852, (int)key);
                    break;
                }
                case 4: {
                    args[0] = decodeString(565435980 - 5832, 565435980 - 18254, (int)key);
                    break;
                }
                default: {
                    args[0] = decodeString(565435980 - 5826, 565435980 - 13636, (int)key);
                    break;
                }
            }
        }
        // The second argument is shared by all parameter indexes, while indexes 1 and 3 each get
        // their own entry; the reassignments under the negated token apply only without it.
        switch (index) {
            case 1: {
                args[1] = decodeString(565435980 - 5830, -565435980 - -3319, (int)key);
                if (!tokenPresent) {
                    args[1] = decodeString(565435980 - 5829, -565435980 - -11854, (int)key);
                }
                break;
            }
            case 3: {
                args[1] = decodeString(565435980 - 5829, -565435980 - -11854, (int)key);
                break;
            }
            default: {
                args[1] = decodeString(565435980 - 5831, -565435980 - -20517, (int)key);
                if (!tokenPresent) {
                    args[1] = decodeString(565435980 - 5830, -565435980 - -3319, (int)key);
                    args[1] = decodeString(565435980 - 5829, -565435980 - -11854, (int)key);
                }
                break;
            }
        }
        // Only parameter reports fill a third argument with the token. Index 2 and index 4 each
        // get their own entry, and index 0 takes the default; indexes 1 and 3 leave it unset
        // because their array has two slots.
        switch (index) {
            case 1:
            case 3: {
                if (!tokenPresent) {
                    args[2] = decodeString(565435980 - 5835, 565435980 + 2841, (int)key);
                    args[2] = decodeString(565435980 - 5834, -565435980 - -20908, (int)key);
                }
                break;
            }
            case 2: {
                args[2] = decodeString(565435980 - 5835, 565435980 + 2841, (int)key);
                if (!tokenPresent) {
                    args[2] = decodeString(565435980 - 5834, -565435980 - -20908, (int)key);
                }
                break;
            }
            case 4: {
                args[2] = decodeString(565435980 - 5834, -565435980 - -20908, (int)key);
                break;
            }
            default: {
                args[2] = decodeString(565435980 - 5836, 565435980 - 8786, (int)key);
                if (!tokenPresent) {
                    args[2] = decodeString(565435980 - 5835, 565435980 + 2841, (int)key);
                    args[2] = decodeString(565435980 - 5834, -565435980 - -20908, (int)key);
                }
                break;
            }
        }
        // For example, index 4 with the token gives three arguments: its own first argument, the
        // shared second argument and its own third argument, then an IllegalArgumentException.
        String text = String.format(format, args);
        // The switch expression picks the exception type: IllegalStateException for a null result
        // and IllegalArgumentException for a null parameter, in both cases carrying the formatted
        // text.
        throw switch (index) {
            default -> new IllegalArgumentException(text);
            case 1, 3 -> new IllegalStateException(text);
        };
    }
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so a checked throwable leaves without
        // a throws clause. The RuntimeException return type lets callers write throw rethrow(t) so
        // the compiler accepts the branch as ending.
        throw (T) thrown;
    }
}
