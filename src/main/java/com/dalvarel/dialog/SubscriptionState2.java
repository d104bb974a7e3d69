/*
 * Holds the state behind a subscription dialog. The constructor compares the given project with
 * the host's project and asks the host for a remote check. From those two answers it picks which
 * subscription entries to offer, seeds one false flag per entry key, and publishes the entries, a
 * duration and an enabled state through setValue. Callers then toggle flags with setFlag and call
 * loadSubscription. That method reads the login state, fetches a listing when logged out or
 * activates a trial with the chosen flag keys otherwise, and writes result and error values back
 * on the executor. Key arguments arrive split into two chars and an int, are joined by packKey and
 * XORed with constants before being passed on.
 */
package com.dalvarel.dialog;

import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.app.license.content.AssetContent;
import com.q.q.coroutine.CoroutineHelper;
import com.q.q.coroutine.Project2;
import com.brabelio.ui.ButtonAction;
import com.brabelio.ui.CartStore;
import com.brabelio.ui.LicenseChecks;
import com.telnemex.ui.LicenseStateHolder;
import com.telnemex.ui.LoginState;
import com.plugin.core.coroutine.statistics.ComponentEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

public class SubscriptionState2 extends Host implements SubscriptionModel {
  /**
   * Assigned as the last step of the static initializer; loadSubscription uses it to log the error
   * it then throws.
   */
  private static final Logger logger;
  /**
   * sameAccount is true when the constructor's project equals host.getProject(), and remoteCheck
   * is host.checkRemote(project); together they choose the entries in collectEntries and the
   * DURATION and ENABLED values in initFlags.
   */
  private final boolean sameAccount, remoteCheck;
  @NotNull
  private final Executor executor;
  @NotNull
  private CartStore store;
  @NotNull
  private final ApplicationInfoEx appInfo;
  /**
   * Keyed by entry key and insertion-ordered, so the list of enabled keys sent to activateTrial
   * follows the order of the entries.
   */
  private final Map<String, Boolean> flags = new LinkedHashMap<>();
  private final List<SubscriptionEntry> entries;
  /**
   * Comes from LicenseChecks at construction and is separate from the appInfo tips setting that
   * collectEntries uses to include the first entry.
   */
  private final boolean tipsAvailable;
  /**
   * Both tables have 21 slots and share one index, computed in decodeString; decodedStrings caches
   * what has been decoded.
   */
  private static final String[] encryptedStrings;
  private static final String[] decodedStrings;

  // Unpacks the encoded string table in two parts, each made of length-prefixed chunks.
  static {
    // Every chunk fills the next slot, so the data may hold at most 21 chunks across both parts.
    String[] strings = new String[21];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    // A char used as a number: it gives the length of the first chunk, and each later length is
    // the char just before its chunk.
    char chunkLength = '5';
    // Starts at -1 because the loop increments before reading; after a length char is read at
    // position, the increment moves past it to the chunk's first char.
    int position = -1;
    int mask = 3;
    boolean lastPart = false;
    while (dataLength > 0) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        // Each char is XORed with mask ^ salt, and salt cycles through seven values by index mod
        // 7; for example, index 0 in the first part uses 3 ^ 18 = 17.
        int salt = switch (index % 7) {
          case 0 -> 18;
          case 1 -> 32;
          case 2 -> 75;
          case 3 -> 48;
          case 4 -> 54;
          case 5 -> 9;
          default -> 29;
        };
        chars[index] = (char) (chars[index] ^ (mask ^ salt));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      // When data remains, the char at the new position is the next chunk length; otherwise this
      // part is finished.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // The first part ends by switching to the second part, with its own first length and mask;
      // the second ending leaves the loop.
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = data.length();
      chunkLength = '\u0015';
      position = -1;
      mask = 71;
      lastPart = true;
    }
    encryptedStrings = strings;
    decodedStrings = new String[21];
    java.util.Arrays.fill(SubscriptionState2.decodedStrings, "");
    logger = Logger.getInstance(SubscriptionState2.class);
  }

  SubscriptionState2(@NotNull char keyHigh, @NotNull Project2 project, @NotNull char keyMid, @NotNull com.brabelio.ui.Host host, @NotNull LicenseStateHolder licenseState, @NotNull Executor executor, int keyLow, @NotNull ApplicationInfoEx appInfo, @NotNull ButtonAction buttons) {
    // Each triple given to super is the packed key XORed with a constant and split again: bits 48
    // to 63 as one char, bits 32 to 47 as the next, the low 32 bits as the int.
    super(project, host, (char) ((packKey(keyHigh, keyMid, keyLow) ^ 0x52efd62e4194L) >>> 48), (char) ((packKey(keyHigh, keyMid, keyLow) ^ 0x52efd62e4194L) << 16 >>> 48), licenseState, (int) (packKey(keyHigh, keyMid, keyLow) ^ 0x52efd62e4194L), buttons);
    long key = packKey(keyHigh, keyMid, keyLow);
    long entriesKey = key ^ 0x837340b6a7aL;

    // These fields and appInfo must be set before collectEntries runs, because it reads all three.
    this.sameAccount = project.equals(host.getProject());
    this.remoteCheck = host.checkRemote(project);
    this.executor = executor;
    this.store = new CartStore(licenseState, host, project);
    this.appInfo = appInfo;
    this.entries = this.collectEntries((char) (entriesKey >>> 48), project, (char) (entriesKey << 16 >>> 48), (int) entriesKey, host);
    // Seeds every entry key as false so isFlagSet and the enabled-key list see each offered entry.
    this.entries.forEach((entry) -> this.flags.put(entry.getKey(), false));
    this.tipsAvailable = LicenseChecks.isLicensedFor(project, host, key ^ 0x183d9f418eaeL);
    // Runs last, since it publishes entries, sameAccount and remoteCheck, all set above.
    this.initFlags(key ^ 0x3184beee4ee1L);
  }

  public SubscriptionState2(@NotNull char keyHigh, @NotNull Project2 project, @NotNull com.brabelio.ui.Host host, @NotNull char keyMid, @NotNull LicenseStateHolder licenseState, @NotNull Executor executor, @NotNull ButtonAction buttons, int keyLow) {
    // Supplies the application info from getAppInfo and re-keys the split key with its own
    // constant before delegating.
    this((char) ((packKey(keyHigh, keyMid, keyLow) ^ 0x56c0413e7593L) >>> 48), project, (char) ((packKey(keyHigh, keyMid, keyLow) ^ 0x56c0413e7593L) << 16 >>> 48), host, licenseState, executor, (int) (packKey(keyHigh, keyMid, keyLow) ^ 0x56c0413e7593L), getAppInfo(), buttons);
  }

  // Packs the split key parameters into one long.
  private static long packKey(char keyHigh, char keyMid, int keyLow) {
    // The high char goes to bits 48 to 63 and the middle char to bits 32 to 47. The int is cut to
    // its low 32 bits, which drops sign extension. Example: 0x0001, 0x0002 and 3 give
    // 0x0001000200000003.
    return (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
  }

  private void initFlags(long key) {
    long stateKey = key ^ 0x2b5aee3f72f1L;

    // Publishes an unmodifiable copy, so callers cannot change the entries list. DURATION is 30
    // only for the same account and null otherwise.
    this.setValue(ENTRIES, stateKey, List.copyOf(this.entries));
    this.setValue(DURATION, stateKey, this.sameAccount ? 30 : null);
    this.setValue(ENABLED, stateKey, this.sameAccount || this.remoteCheck);
  }

  @Override
  public CompletionStage<Void> loadSubscription() {
    long key = 122605637051544L;
    long stateKey = key ^ 0x3ebf0eb71258L;
    long loadingKey = key ^ 0x7ac440d1bf42L;
    long listingKey = key ^ 0x1b1d644d4749L;
    long trialKey = key ^ 0x6becc2b5eb23L;

    ValueHolder licenseState = (ValueHolder) this.getValue((char) (stateKey >>> 48), (char) (stateKey << 16 >>> 48), (int) stateKey, LOGIN_STATE);

    // Callers must wait until the login state has finished loading; until then this logs and
    // throws IllegalStateException.
    if (licenseState.isLoading()) {
      String errorMessage = decodeString(-1500620430 - 10205, -1500620430 - 11862, (int) key);
      logger.error(errorMessage);
      throw new IllegalStateException(errorMessage);
    }

    // Snapshots the keys whose flag is true before any async work, so setFlag calls made
    // afterwards do not change this request.
    List<String> enabledFlags = this.flags.entrySet().stream().filter(Map.Entry::getValue).map(Map.Entry::getKey).toList();

    // Observers see a loading result before the store request starts.
    this.setValue(EventKind.RESULT, loadingKey, ValueHolder.loading());
    boolean isLoggedOut = licenseState.getValue() == LoginState.LOGGED_OUT;
    final boolean finalIsLoggedOut = isLoggedOut;

    CompletableFuture<Void> future;

    // The request is started and its handler attached while holding the host's monitor; completion
    // runs later, outside the lock.
    synchronized (this.host) {
      CompletableFuture<AssetContent> lockFuture = finalIsLoggedOut
        ? this.store.fetchListing(listingKey)
        : this.store.activateTrial(trialKey, enabledFlags);

      // Both outcomes return null, so the returned future completes normally even when the store
      // call fails; callers learn of failure only through the ERROR value.
      future = lockFuture.handleAsync((r, e) -> {
        long lambdaKey = 45759254135198L;
        long kindKey = lambdaKey ^ 0x4e7878b4ee34L;
        long resultKey = lambdaKey ^ 0x3cd831b69a44L;
        long clearKey = lambdaKey ^ 0x3f1603c5f244L;
        long errorKey = lambdaKey ^ 0x5e6051871770L;
        if (e == null) {
          // The event reported depends on the login state captured before the call: AnonymousTrial
          // when logged out, JBA otherwise.
          this.reportEvent(finalIsLoggedOut ? ComponentEvent.AnonymousTrial : ComponentEvent.JBA, kindKey);
          this.setValue(EventKind.RESULT, resultKey, ValueHolder.of(r));
          // A successful load also clears any error left by an earlier attempt.
          this.setValue(EventKind.ERROR, clearKey, (LicenseComponent) null);
        } else {
          // On failure the result becomes an empty holder and the error is built from the
          // throwable.
          this.setValue(EventKind.RESULT, resultKey, ValueHolder.of((Object) null));
          this.setValue(EventKind.ERROR, resultKey, (Object) ErrorInfo.from((char) (errorKey >>> 48), (char) (errorKey << 16 >>> 48), e, (int) errorKey));
        }

        return null;
      }, this.executor);
    }

    return future;
  }

  @Override
  public void setFlag(String flag, char keyHigh, char keyMid, boolean value, int keyLow) {
    // Accepts any name, including ones not among the entries, and publishes nothing; the change
    // takes effect at the next loadSubscription.
    this.flags.put(flag, value);
  }

  @Override
  public boolean isFlagSet(char keyHigh, String flag, char keyMid, int keyLow) {
    // Unknown names and null values both read as false.
    return Boolean.TRUE.equals(this.flags.get(flag));
  }

  @Override
  public boolean isTipsAvailable() {
    return this.tipsAvailable;
  }

  @NotNull
  private List<SubscriptionEntry> collectEntries(@NotNull char keyHigh, @NotNull Project2 project, char keyMid, int keyLow, @NotNull com.brabelio.ui.Host host) {
    long key = packKey(keyHigh, keyMid, keyLow);

    // Both entries are built before the checks. Only the first message is formatted with the
    // host's display name for this project.
    SubscriptionEntry firstEntry = new SubscriptionEntry(decodeString(-2105115270 + -(char) -23362, -2105115270 + -(char) -10879, (int) key),
      CoroutineHelper.message(decodeString(-2105115270 + -(char) -23365, 2105115270 + (char) -11851, (int) key), host.getDisplayName(project)));
    SubscriptionEntry secondEntry = new SubscriptionEntry(decodeString(-2105115270 + -(char) -23364, -2105115270 + -(char) -30495, (int) key),
      CoroutineHelper.message(decodeString(-2105115270 + -(char) -23359, 2105115270 + (char) -23083, (int) key)));

    // Neither flag set gives no entries, and remote only gives both entries. The same account
    // gives no entries without a subscription form id; otherwise it gives the second entry,
    // preceded by the first when tips are available. Example: same account, form id present, tips
    // off gives [secondEntry].
    if (!this.sameAccount && !this.remoteCheck) {
      return Collections.emptyList();
    } else {
      if (!this.sameAccount) {
        return List.of(firstEntry, secondEntry);
      } else if (this.appInfo.getSubscriptionFormId() == null) {
        return Collections.emptyList();
      } else {
        // Only this branch returns a mutable list; initFlags copies it either way.
        List<SubscriptionEntry> list = new ArrayList();
        boolean tipsAvailable = this.appInfo.areSubscriptionTipsAvailable();
        if (tipsAvailable) {
          list.add(firstEntry);
        }
        list.add(secondEntry);

        return list;
      }
    }
  }

  private static ApplicationInfoEx getAppInfo() {
    // With no Application running, this falls back to the shadow instance; the cast requires the
    // result to implement ApplicationInfoEx.
    ApplicationInfo info = ApplicationManager.getApplication() != null ? ApplicationInfo.getInstance() : null;
    return (ApplicationInfoEx)(info != null ? info : ApplicationInfoImpl.getShadowInstance());
  }

  // Decodes an entry of the encoded string table once and caches it.
  private static String decodeString(int id, int seed, int key) {
    // The low 16 bits of id ^ key ^ constant select the slot, so callers must pass values that
    // land in 0 to 20.
    int index = (id ^ key ^ 0xffff950d) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      // The low byte of the string's first char selects an offset from this 256-case table.
      int offset = switch (chars[0] & 0xff) {
        case 0 -> 167;
        case 1 -> 135;
        case 2 -> 92;
        case 3 -> 55;
        case 4 -> 96;
        case 5 -> 182;
        case 6 -> 105;
        case 7 -> 23;
        case 8 -> 155;
        case 9 -> 158;
        case 10 -> 149;
        case 11 -> 7;
        case 12 -> 236;
        case 13 -> 29;
        case 14 -> 66;
        case 15 -> 211;
        case 16 -> 6;
        case 17 -> 144;
        case 18 -> 10;
        case 19 -> 228;
        case 20 -> 3;
        case 21 -> 184;
        case 22 -> 174;
        case 23 -> 112;
        case 24 -> 177;
        case 25 -> 188;
        case 26 -> 113;
        case 27 -> 61;
        case 28 -> 60;
        case 29 -> 25;
        case 30 -> 163;
        case 31 -> 49;
        case 32 -> 193;
        case 33 -> 208;
        case 34 -> 216;
        case 35 -> 249;
        case 36 -> 233;
        case 37 -> 242;
        case 38 -> 143;
        case 39 -> 103;
        case 40 -> 225;
        case 41 -> 151;
        case 42 -> 35;
        case 43 -> 152;
        case 44 -> 99;
        case 45 -> 230;
        case 46 -> 50;
        case 47 -> 59;
        case 48 -> 171;
        case 49 -> 120;
        case 50 -> 247;
        case 51 -> 131;
        case 52 -> 31;
        case 53 -> 148;
        case 54 -> 2;
        case 55 -> 11;
        case 56 -> 85;
        case 57 -> 219;
        case 58 -> 4;
        case 59 -> 223;
        case 60 -> 123;
        case 61 -> 231;
        case 62 -> 210;
        case 63 -> 118;
        case 64 -> 136;
        case 65 -> 183;
        case 66 -> 77;
        case 67 -> 147;
        case 68 -> 137;
        case 69 -> 76;
        case 70 -> 100;
        case 71 -> 237;
        case 72 -> 119;
        case 73 -> 64;
        case 74 -> 57;
        case 75 -> 199;
        case 76 -> 98;
        case 77 -> 128;
        case 78 -> 252;
        case 79 -> 227;
        case 80 -> 14;
        case 81 -> 87;
        case 82 -> 253;
        case 83 -> 106;
        case 84 -> 145;
        case 85 -> 13;
        case 86 -> 146;
        case 87 -> 241;
        case 88 -> 18;
        case 89 -> 215;
        case 90 -> 42;
        case 91 -> 54;
        case 92 -> 157;
        case 93 -> 138;
        case 94 -> 127;
        case 95 -> 81;
        case 96 -> 234;
        case 97 -> 161;
        case 98 -> 65;
        case 99 -> 224;
        case 100 -> 1;
        case 101 -> 28;
        case 102 -> 83;
        case 103 -> 91;
        case 104 -> 172;
        case 105 -> 251;
        case 106 -> 68;
        case 107 -> 97;
        case 108 -> 175;
        case 109 -> 46;
        case 110 -> 0;
        case 111 -> 8;
        case 112 -> 84;
        case 113 -> 221;
        case 114 -> 88;
        case 115 -> 232;
        case 116 -> 204;
        case 117 -> 24;
        case 118 -> 75;
        case 119 -> 111;
        case 120 -> 194;
        case 121 -> 178;
        case 122 -> 140;
        case 123 -> 47;
        case 124 -> 73;
        case 125 -> 114;
        case 126 -> 67;
        case 127 -> 239;
        case 128 -> 244;
        case 129 -> 170;
        case 130 -> 121;
        case 131 -> 246;
        case 132 -> 5;
        case 133 -> 74;
        case 134 -> 192;
        case 135 -> 168;
        case 136 -> 21;
        case 137 -> 15;
        case 138 -> 213;
        case 139 -> 125;
        case 140 -> 141;
        case 141 -> 250;
        case 142 -> 110;
        case 143 -> 245;
        case 144 -> 169;
        case 145 -> 70;
        case 146 -> 134;
        case 147 -> 132;
        case 148 -> 19;
        case 149 -> 181;
        case 150 -> 238;
        case 151 -> 56;
        case 152 -> 180;
        case 153 -> 207;
        case 154 -> 117;
        case 155 -> 235;
        case 156 -> 166;
        case 157 -> 185;
        case 158 -> 48;
        case 159 -> 255;
        case 160 -> 165;
        case 161 -> 71;
        case 162 -> 90;
        case 163 -> 217;
        case 164 -> 190;
        case 165 -> 198;
        case 166 -> 12;
        case 167 -> 229;
        case 168 -> 164;
        case 169 -> 139;
        case 170 -> 173;
        case 171 -> 243;
        case 172 -> 9;
        case 173 -> 226;
        case 174 -> 248;
        case 175 -> 254;
        case 176 -> 63;
        case 177 -> 187;
        case 178 -> 80;
        case 179 -> 95;
        case 180 -> 154;
        case 181 -> 129;
        case 182 -> 22;
        case 183 -> 30;
        case 184 -> 115;
        case 185 -> 116;
        case 186 -> 26;
        case 187 -> 51;
        case 188 -> 126;
        case 189 -> 39;
        case 190 -> 186;
        case 191 -> 34;
        case 192 -> 220;
        case 193 -> 93;
        case 194 -> 214;
        case 195 -> 189;
        case 196 -> 206;
        case 197 -> 240;
        case 198 -> 124;
        case 199 -> 82;
        case 200 -> 202;
        case 201 -> 89;
        case 202 -> 201;
        case 203 -> 142;
        case 204 -> 104;
        case 205 -> 36;
        case 206 -> 162;
        case 207 -> 196;
        case 208 -> 153;
        case 209 -> 209;
        case 210 -> 222;
        case 211 -> 102;
        case 212 -> 212;
        case 213 -> 45;
        case 214 -> 108;
        case 215 -> 38;
        case 216 -> 101;
        case 217 -> 150;
        case 218 -> 94;
        case 219 -> 33;
        case 220 -> 72;
        case 221 -> 130;
        case 222 -> 179;
        case 223 -> 176;
        case 224 -> 156;
        case 225 -> 69;
        case 226 -> 37;
        case 227 -> 159;
        case 228 -> 197;
        case 229 -> 41;
        case 230 -> 191;
        case 231 -> 107;
        case 232 -> 40;
        case 233 -> 17;
        case 234 -> 44;
        case 235 -> 32;
        case 236 -> 122;
        case 237 -> 195;
        case 238 -> 203;
        case 239 -> 109;
        case 240 -> 20;
        case 241 -> 86;
        case 242 -> 200;
        case 243 -> 133;
        case 244 -> 58;
        case 245 -> 78;
        case 246 -> 205;
        case 247 -> 27;
        case 248 -> 52;
        case 249 -> 79;
        case 250 -> 160;
        case 251 -> 53;
        case 252 -> 218;
        case 253 -> 43;
        case 254 -> 62;
        default -> 16;
      };
      // Two rolling keys come from seed ^ key: the low byte and the second byte, each minus the
      // offset and wrapped into 0 to 255. Example: low byte 16 with offset 167 gives 16 - 167 +
      // 256 = 105.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even positions use evenKey and odd positions use oddKey. After each char is decoded, its
      // key rotates right by 3 within 8 bits and is XORed with that decoded char, so each result
      // depends on the earlier chars of the same parity.
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // The decoded string is cached in the shared slot, so later calls with the same index return
      // it without decoding again.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }
}
