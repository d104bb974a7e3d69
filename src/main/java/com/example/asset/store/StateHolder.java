package com.example.asset.store;

import com.intellij.openapi.diagnostic.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import com.q.q.coroutine.ContextNode;
import com.q.q.coroutine.Element2;
import com.q.q.coroutine.Entry;
import com.q.q.coroutine.ItemCard;
import com.q.q.coroutine.Project2;
import com.brabelio.ui.LicenseChecks;
import com.app.license.content.AssetContent;
import com.app.core.coroutine.store.AssetException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StateHolder implements ContextNode {

  @NotNull
  private final Element2 element;
  @NotNull
  private final Collection<Entry<?>> entries;
  @Nullable
  private volatile Entry<?> currentEntry;
  final LicenseTask owner;

    private static final String[] ENCODED;

    private static final String[] DECODED;

    // Unmasks the string table once when the class is loaded.
    static {
        String[] table = new String[14];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        char segmentLength = '\u0003';
        int position = -1;
        int mask = 54;
        boolean lastBlob = false;
        while (blobLength > 0) {
            position++;
            char[] chars = blob.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int shift;
                switch (index % 7) {
                    case 0:
                        shift = 102;
                        break;
                    case 1:
                        shift = 100;
                        break;
                    case 2:
                        shift = 50;
                        break;
                    case 3:
                        shift = 121;
                        break;
                    case 4:
                        shift = 105;
                        break;
                    case 5:
                        shift = 4;
                        break;
                    default:
                        shift = 103;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (mask ^ shift));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            position += segmentLength;
            if (position < blobLength) {
                segmentLength = blob.charAt(position);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = "";
            blobLength = "".length();
            segmentLength = '\n';
            position = -1;
            mask = 62;
            lastBlob = true;
        }
        ENCODED = table;
        DECODED = new String[14];
        java.util.Arrays.fill(StateHolder.DECODED, "");
    }

    // Decodes one entry of the string table on first use and caches it.
    private static String decrypt(int slotKey, int maskKey, int seed) {
        int slot = (slotKey ^ seed ^ 0xffffd44e) & 0xffff;
        if (DECODED[slot] == null) {
            char[] chars = ENCODED[slot].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0: offset = 232; break;
                case 1: offset = 198; break;
                case 2: offset = 140; break;
                case 3: offset = 207; break;
                case 4: offset = 64; break;
                case 5: offset = 90; break;
                case 6: offset = 166; break;
                case 7: offset = 164; break;
                case 8: offset = 13; break;
                case 9: offset = 131; break;
                case 10: offset = 226; break;
                case 11: offset = 137; break;
                case 12: offset = 72; break;
                case 13: offset = 214; break;
                case 14: offset = 182; break;
                case 15: offset = 114; break;
                case 16: offset = 168; break;
                case 17: offset = 201; break;
                case 18: offset = 24; break;
                case 19: offset = 170; break;
                case 20: offset = 208; break;
                case 21: offset = 69; break;
                case 22: offset = 52; break;
                case 23: offset = 40; break;
                case 24: offset = 7; break;
                case 25: offset = 37; break;
                case 26: offset = 62; break;
                case 27: offset = 133; break;
                case 28: offset = 204; break;
                case 29: offset = 196; break;
                case 30: offset = 154; break;
                case 31: offset = 167; break;
                case 32: offset = 179; break;
                case 33: offset = 76; break;
                case 34: offset = 135; break;
                case 35: offset = 80; break;
                case 36: offset = 46; break;
                case 37: offset = 202; break;
                case 38: offset = 94; break;
                case 39: offset = 187; break;
                case 40: offset = 21; break;
                case 41: offset = 176; break;
                case 42: offset = 87; break;
                case 43: offset = 149; break;
                case 44: offset = 141; break;
                case 45: offset = 109; break;
                case 46: offset = 159; break;
                case 47: offset = 99; break;
                case 48: offset = 51; break;
                case 49: offset = 121; break;
                case 50: offset = 6; break;
                case 51: offset = 136; break;
                case 52: offset = 20; break;
                case 53: offset = 89; break;
                case 54: offset = 115; break;
                case 55: offset = 98; break;
                case 56: offset = 48; break;
                case 57: offset = 248; break;
                case 58: offset = 27; break;
                case 59: offset = 9; break;
                case 60: offset = 234; break;
                case 61: offset = 230; break;
                case 62: offset = 203; break;
                case 63: offset = 241; break;
                case 64: offset = 227; break;
                case 65: offset = 30; break;
                case 66: offset = 158; break;
                case 67: offset = 75; break;
                case 68: offset = 104; break;
                case 69: offset = 92; break;
                case 70: offset = 191; break;
                case 71: offset = 229; break;
                case 72: offset = 31; break;
                case 73: offset = 14; break;
                case 74: offset = 103; break;
                case 75: offset = 44; break;
                case 76: offset = 251; break;
                case 77: offset = 178; break;
                case 78: offset = 219; break;
                case 79: offset = 77; break;
                case 80: offset = 195; break;
                case 81: offset = 152; break;
                case 82: offset = 45; break;
                case 83: offset = 192; break;
                case 84: offset = 228; break;
                case 85: offset = 10; break;
                case 86: offset = 68; break;
                case 87: offset = 225; break;
                case 88: offset = 34; break;
                case 89: offset = 81; break;
                case 90: offset = 29; break;
                case 91: offset = 86; break;
                case 92: offset = 71; break;
                case 93: offset = 249; break;
                case 94: offset = 153; break;
                case 95: offset = 252; break;
                case 96: offset = 39; break;
                case 97: offset = 4; break;
                case 98: offset = 160; break;
                case 99: offset = 41; break;
                case 100: offset = 169; break;
                case 101: offset = 143; break;
                case 102: offset = 144; break;
                case 103: offset = 250; break;
                case 104: offset = 100; break;
                case 105: offset = 35; break;
                case 106: offset = 221; break;
                case 107: offset = 123; break;
                case 108: offset = 95; break;
                case 109: offset = 134; break;
                case 110: offset = 246; break;
                case 111: offset = 8; break;
                case 112: offset = 237; break;
                case 113: offset = 206; break;
                case 114: offset = 111; break;
                case 115: offset = 183; break;
                case 116: offset = 165; break;
                case 117: offset = 116; break;
                case 118: offset = 129; break;
                case 119: offset = 113; break;
                case 120: offset = 174; break;
                case 121: offset = 120; break;
                case 122: offset = 58; break;
                case 123: offset = 194; break;
                case 124: offset = 128; break;
                case 125: offset = 181; break;
                case 126: offset = 244; break;
                case 127: offset = 162; break;
                case 128: offset = 255; break;
                case 129: offset = 185; break;
                case 130: offset = 65; break;
                case 131: offset = 102; break;
                case 132: offset = 67; break;
                case 133: offset = 25; break;
                case 134: offset = 38; break;
                case 135: offset = 211; break;
                case 136: offset = 180; break;
                case 137: offset = 101; break;
                case 138: offset = 1; break;
                case 139: offset = 156; break;
                case 140: offset = 2; break;
                case 141: offset = 155; break;
                case 142: offset = 199; break;
                case 143: offset = 84; break;
                case 144: offset = 61; break;
                case 145: offset = 254; break;
                case 146: offset = 108; break;
                case 147: offset = 60; break;
                case 148: offset = 63; break;
                case 149: offset = 210; break;
                case 150: offset = 79; break;
                case 151: offset = 53; break;
                case 152: offset = 0; break;
                case 153: offset = 197; break;
                case 154: offset = 66; break;
                case 155: offset = 57; break;
                case 156: offset = 33; break;
                case 157: offset = 190; break;
                case 158: offset = 186; break;
                case 159: offset = 22; break;
                case 160: offset = 85; break;
                case 161: offset = 157; break;
                case 162: offset = 26; break;
                case 163: offset = 130; break;
                case 164: offset = 239; break;
                case 165: offset = 28; break;
                case 166: offset = 231; break;
                case 167: offset = 171; break;
                case 168: offset = 161; break;
                case 169: offset = 222; break;
                case 170: offset = 88; break;
                case 171: offset = 49; break;
                case 172: offset = 11; break;
                case 173: offset = 78; break;
                case 174: offset = 205; break;
                case 175: offset = 175; break;
                case 176: offset = 93; break;
                case 177: offset = 23; break;
                case 178: offset = 188; break;
                case 179: offset = 247; break;
                case 180: offset = 216; break;
                case 181: offset = 19; break;
                case 182: offset = 146; break;
                case 183: offset = 125; break;
                case 184: offset = 122; break;
                case 185: offset = 107; break;
                case 186: offset = 43; break;
                case 187: offset = 139; break;
                case 188: offset = 212; break;
                case 189: offset = 253; break;
                case 190: offset = 74; break;
                case 191: offset = 235; break;
                case 192: offset = 147; break;
                case 193: offset = 138; break;
                case 194: offset = 177; break;
                case 195: offset = 105; break;
                case 196: offset = 236; break;
                case 197: offset = 242; break;
                case 198: offset = 17; break;
                case 199: offset = 54; break;
                case 200: offset = 97; break;
                case 201: offset = 233; break;
                case 202: offset = 59; break;
                case 203: offset = 96; break;
                case 204: offset = 224; break;
                case 205: offset = 5; break;
                case 206: offset = 15; break;
                case 207: offset = 132; break;
                case 208: offset = 218; break;
                case 209: offset = 18; break;
                case 210: offset = 118; break;
                case 211: offset = 110; break;
                case 212: offset = 73; break;
                case 213: offset = 124; break;
                case 214: offset = 145; break;
                case 215: offset = 127; break;
                case 216: offset = 217; break;
                case 217: offset = 245; break;
                case 218: offset = 112; break;
                case 219: offset = 209; break;
                case 220: offset = 119; break;
                case 221: offset = 91; break;
                case 222: offset = 184; break;
                case 223: offset = 55; break;
                case 224: offset = 83; break;
                case 225: offset = 220; break;
                case 226: offset = 32; break;
                case 227: offset = 189; break;
                case 228: offset = 193; break;
                case 229: offset = 173; break;
                case 230: offset = 151; break;
                case 231: offset = 3; break;
                case 232: offset = 150; break;
                case 233: offset = 117; break;
                case 234: offset = 12; break;
                case 235: offset = 106; break;
                case 236: offset = 50; break;
                case 237: offset = 238; break;
                case 238: offset = 148; break;
                case 239: offset = 142; break;
                case 240: offset = 200; break;
                case 241: offset = 36; break;
                case 242: offset = 47; break;
                case 243: offset = 56; break;
                case 244: offset = 82; break;
                case 245: offset = 215; break;
                case 246: offset = 163; break;
                case 247: offset = 126; break;
                case 248: offset = 42; break;
                case 249: offset = 223; break;
                case 250: offset = 172; break;
                case 251: offset = 240; break;
                case 252: offset = 70; break;
                case 253: offset = 16; break;
                case 254: offset = 243; break;
                default: offset = 213; break;
            }
            int combined = maskKey ^ seed;
            int low = (combined & 0xff) - offset;
            if (low < 0) {
                low += 256;
            }
            int high = ((combined & 0xffff) >>> 8) - offset;
            if (high < 0) {
                high += 256;
            }
            for (int index = 0; index < chars.length; index++) {
                if (index % 2 == 0) {
                    chars[index] = (char) (chars[index] ^ low);
                    low = ((low >>> 3 | low << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (chars[index] ^ high);
                    high = ((high >>> 3 | high << 5) ^ chars[index]) & 0xff;
                }
            }
            DECODED[slot] = new String(chars).intern();
        }
        return DECODED[slot];
    }

    StateHolder(@NotNull LicenseTask host, Element2 element) {
    try {
        long lookupKey = 104669629761499L;
        this.owner = host;
        this.element = element;
        // The entry list is built and narrowed through reflective lookups.
        Object[] members = MemberResolver.args(new LicenseClient(element, host), new PaidLicense(host, element),
                new AssetCache(element, host), new Notifier(element));
        Method listFactory = MemberResolver.resolveMethod(-4066534570233224882L, lookupKey);
        List list = (List) call(listFactory, null, members);

        if (!element.getProject().hasLicenseServer()) {
            Object[] sourceArgs = MemberResolver.noArgs();
            Method sourceMethod = MemberResolver.resolveMethod(-4066582616613752779L, lookupKey);
            Object source = call(sourceMethod, list, sourceArgs);
            Object[] filterArgs = MemberResolver.args((Predicate<Entry>) StateHolder::isNotLicenseClient);
            Method filterMethod = MemberResolver.resolveMethod(-4064706369092176741L, lookupKey);
            Object filtered = call(filterMethod, source, filterArgs);
            Object[] resultArgs = MemberResolver.noArgs();
            Method resultMethod = MemberResolver.resolveMethod(-4064740779411913891L, lookupKey);
            list = (List) call(resultMethod, filtered, resultArgs);
        }
        if (!element.getProject().hasActivationCode()) {
            Object[] sourceArgs = MemberResolver.noArgs();
            Method sourceMethod = MemberResolver.resolveMethod(-4066582616613752779L, lookupKey);
            Object source = call(sourceMethod, list, sourceArgs);
            Object[] filterArgs = MemberResolver.args((Predicate<Entry>) StateHolder::isNotPaidLicense);
            Method filterMethod = MemberResolver.resolveMethod(-4064706369092176741L, lookupKey);
            Object filtered = call(filterMethod, source, filterArgs);
            Object[] resultArgs = MemberResolver.noArgs();
            Method resultMethod = MemberResolver.resolveMethod(-4064740779411913891L, lookupKey);
            list = (List) call(resultMethod, filtered, resultArgs);
        }

        List result;
        if (LicenseChecks.isDefaultLicense(element.getProject())) {
            Object[] emptyArgs = MemberResolver.noArgs();
            Method emptyFactory = MemberResolver.resolveMethod(-4042919710439436531L, lookupKey);
            result = (List) call(emptyFactory, null, emptyArgs);
        } else {
            result = list;
        }
        entries = result;
    } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
    }
    }

    @NotNull
  public Project2 getProject() {
    return element.getProject();
  }

  @NotNull
  public String getName() {
    return getProject().getDisplayName();
  }

  @NotNull
  public String getKey() {
    return getProject().getKey();
  }

  @NotNull
  public Date getDate() {
    return getElement().getDate();
  }

  @NotNull
  public Element2 getElement() {
    return element;
  }

  @Override
  @Nullable
  public AssetContent getContent() {
    Entry<?> entry = getSource();
    if (entry == null) {
      return null;
    }
    return entry.getAsset();
  }

  @Override
  @Nullable
  public Entry<?> getSource() {
    return currentEntry;
  }

  public void setCurrentEntry(@Nullable Entry<?> entry, boolean applyAsset) {
        long stringKey = 52860763058366L;
        Entry<?> previous = currentEntry;
        currentEntry = entry;
        if (applyAsset) {
            if (entry instanceof ItemCard) {
                AssetContent content = entry.getAsset();

                try {
                    ((ItemCard) entry).setAsset(content);
                } catch (AssetException error) {
                    Logger log = LicenseTask.logger;
                    String errorMessage = error.getMessage();
                    String message;
                    if (errorMessage != null) {
                        message = errorMessage;
                    } else {
                        message = decrypt(1694472960 - (char) -18928, 1694472960 - (char) -21454, (int) stringKey);
                    }

                    log.error(decrypt(1694472960 - (char) -18929, 1694472960 - (char) -3777, (int) stringKey) + message, error);
                    owner.getView().showExceptionDialog(getProject(), error);
                }
            }
        }

        // The replaced entry is released unless it is set again.
        if (previous != entry) {
            if (previous instanceof Releasable) {
                ((Releasable) previous).release();
            } else if (previous instanceof AssetCache) {
                ((AssetCache) previous).setCode(null);
            } else if (previous instanceof PaidLicense) {
                ((PaidLicense) previous).setCurrent(null);
            } else {
                if (!(previous instanceof Notifier)) {
                    return;
                }

                ((Notifier) previous).setLicense(null);
            }
        }
  }

  @NotNull
  public Collection<Entry<?>> getEntries() {
    return entries;
  }

  public <T extends Entry<?>> T findEntry(Class<T> type) {
        try {
            long lookupKey = 94403827871064L;
            Collection candidates = getEntries();
            Object[] iteratorArgs = MemberResolver.noArgs();
            Method iteratorMethod = MemberResolver.resolveMethod(3272768351919722383L, lookupKey);
            Iterator iterator = (Iterator) call(iteratorMethod, candidates, iteratorArgs);
            while (true) {
                Object[] hasNextArgs = MemberResolver.noArgs();
                Method hasNextMethod = MemberResolver.resolveMethod(3272652675885217292L, lookupKey);
                boolean hasNext = (Boolean) call(hasNextMethod, iterator, hasNextArgs);
                if (!hasNext) {
                    return null;
                }
                Object[] nextArgs = MemberResolver.noArgs();
                Method nextMethod = MemberResolver.resolveMethod(3272630737466432466L, lookupKey);
                Entry candidate = (Entry) call(nextMethod, iterator, nextArgs);
                if (type.isAssignableFrom(candidate.getClass())) {
                    return type.cast(candidate);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static boolean isNotPaidLicense(Entry entry) {
        return !(entry instanceof PaidLicense);
    }

    private static boolean isNotLicenseClient(Entry entry) {
        return !(entry instanceof LicenseClient);
    }

    // Invokes a looked-up method and rethrows what the target threw.
    private static Object call(Method method, Object target, Object[] arguments) throws Throwable {
        try {
            return method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
