/*
 * Holds the state behind a license dialog: which license kinds are offered, the available
 * licenses, the license server address, the current license, and pending errors and notifications,
 * all stored as keyed values through the inherited setValue and getValue. The constructor scans
 * the host's entries to decide which kinds to offer and registers listeners, so later changes to
 * SELECTED_TYPE, CURRENT, ItemCard.LICENSE and LOGIN_STATE start server discovery, license
 * loading, the EAP switch or cleanup without further calls. Each remote step goes through the
 * CartStore or the LicenseServerClient while holding the host's monitor. Its completion handler
 * runs on the injected executor and writes either the result or an ErrorInfo back into the keyed
 * values. Most methods XOR an incoming long key with a fixed constant and pass the result on,
 * often split into two chars and an int, and message texts come from decryptString, which reads
 * entries prepared once by the static initializer.
 */
package com.dalvarel.dialog;

import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.util.text.StringUtilRt;
import com.app.license.content.AssetContent;
import com.q.q.coroutine.CoroutineHelper;
import com.q.q.coroutine.LicenseError;
import com.q.q.coroutine.Entry;
import com.q.q.coroutine.ActionState;
import com.q.q.coroutine.Project2;
import com.q.q.coroutine.ContextNode;
import com.q.q.coroutine.ComponentView;
import com.telnemex.ui.LicenseStateHolder;
import com.telnemex.ui.LoginState;
import com.brabelio.ui.ActionContext;
import com.brabelio.ui.ButtonAction;
import com.brabelio.ui.CartStore;
import com.brabelio.ui.LicenseServerClient;
import com.brabelio.ui.LicenseSettings;
import com.app.core.license.dialog.PurchaseCheck;
import com.plugin.core.coroutine.statistics.ComponentEvent;
import com.example.asset.store.PaidLicense;
import com.example.asset.store.AssetCache;
import com.example.asset.store.LicenseCode;
import com.example.asset.store.Notifier;
import com.example.asset.store.LicenseClient;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as the SubscriptionComponent for the dialog, reached through the overridden methods, and
 * routes every user action to a store call whose outcome lands in the shared keyed values.
 */
public class LicenseController extends Host implements SubscriptionComponent {
    /**
     * Assigned as the last step of the static initializer; it receives an error when no license
     * server client exists and info lines for discovery and check failures.
     */
    private static final Logger LOG;

    /**
     * Built from the first LicenseClient entry found by the constructor and otherwise left null;
     * discoverLicenseServer and checkLicenseServer test for null and return early in that case.
     */
    @Nullable
    private LicenseServerClient licenseServer;

    /**
     * Every completion handler in this class runs here instead of on the thread that completed the
     * future, and so does the retry scheduled by runPendingCheck.
     */
    @NotNull
    private final Executor executor;

    /**
     * Created in the constructor while holding the host's monitor; each later call on it in this
     * class is also made inside synchronized (host).
     */
    @NotNull
    private CartStore store;

    /**
     * Fixed at construction; the CURRENT listener reads it to choose between switching to EAP and
     * refreshing the license list.
     */
    private final boolean eapEnabled;

    /**
     * Set by the activateLicenseServer failure handler when the server returns a confirmation
     * address, and reset at the start of each activateLicenseServer call; runPendingCheck retries
     * activation only while it is true.
     */
    private boolean checkPending;

    /**
     * Filled by the static initializer with one interned entry per decoded chunk, indexed in the
     * order the chunks appear; decryptString reads from here.
     */
    private static final String[] decryptedStrings;

    /**
     * One slot per entry of decryptedStrings; decryptString stores its result in the slot of the
     * same index and returns it from there on later calls.
     */
    private static final String[] decryptCache;

    static {
        // Sized for 27 entries, the same size as the cache array; count is the index of the next
        // free slot and increases once per chunk.
        String[] strings = new String[27];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // The initial length applies only to the first chunk, and a space character counts as 32;
        // each later chunk length is read from the data itself.
        char chunkLength = ' ';
        int position = -1;
        // Each character is XORed with this key combined with a mask that cycles through seven
        // values by position, so the effective byte changes per character.
        int xorKey = 61;
        boolean secondBlock = false;
        // each chunk is preceded by its length; the second block is decoded with another key
        while (dataLength > 0) {
            // Moves position onto the first character of the chunk. Starting from -1, the first
            // chunk covers data[0..32); position then becomes 32, the length is read there, and
            // the next pass moves to 33.
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            // The body runs before the length test, so each chunk needs at least one character or
            // chars[0] would be out of range.
            do {
                int mask;
                // Chooses the mask from index modulo 7, so characters 0, 7 and 14 of a chunk share
                // one mask.
                switch (index % 7) {
                    case 0:
                        mask = 65;
                        break;
                    case 1:
                        mask = 112;
                        break;
                    case 2:
                        mask = 61;
                        break;
                    case 3:
                        mask = 58;
                        break;
                    case 4:
                        mask = 93;
                        break;
                    case 5:
                        mask = 87;
                        break;
                    default:
                        mask = 76;
                        break;
                }
                // Decodes in place with xorKey ^ mask. Because XOR undoes itself, applying the
                // same step again would restore the stored form.
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            // Interning lets equal texts from different chunks share one String instance.
            strings[count++] = new String(chars).intern();
            // Moves past the chunk. If data remains, the character at the new position is the next
            // chunk's length, and the next loop pass skips it by incrementing position.
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // The second block has already been consumed, so running out of data ends decoding.
            if (secondBlock) {
                break;
            }
            // Resets the walk for the second block: new data, a first chunk length of 21, position
            // back to -1 and a different key. The flag is set so that the next time this block
            // runs out, the loop stops.
            data = "";
            dataLength = data.length();
            chunkLength = '\u0015';
            position = -1;
            xorKey = 98;
            secondBlock = true;
        }
        // Published only after both blocks are decoded, so readers see the complete table.
        decryptedStrings = strings;
        // Each slot starts as an empty string, matching the size of decryptedStrings.
        decryptCache = new String[27];
        java.util.Arrays.fill(LicenseController.decryptCache, "");
        LOG = Logger.getInstance(LicenseController.class);
    }

    /**
     * Builds the store, derives the offered license kinds from the host's entries, seeds the keyed
     * values and registers listeners; the listeners may fire only after this returns, so the
     * seeded values are in place first.
     */
    public LicenseController(@NotNull Project2 project, @NotNull com.brabelio.ui.Host host,
            @NotNull LicenseStateHolder stateHolder, @NotNull Executor executor, @NotNull long key,
            @NotNull ButtonAction buttonAction) {
        // the host receives its own key, split into two chars and an int
        super(project, host, (char) ((key ^ 0xe2ee67c68deL) >>> 48), (char) ((key ^ 0xe2ee67c68deL) << 16 >>> 48),
                stateHolder, (int) ((key ^ 0xe2ee67c68deL) << 32 >>> 32), buttonAction);
        // Each derived key is the constructor key XORed with its own constant and is used for one
        // kind of call: the EAP permission check, value writes, listener registration, the license
        // lookup and logout wiring.
        long eapKey = key ^ 0x108377d53f21L;
        long valueKey = key ^ 0x461f6083155aL;
        long listenerKey = key ^ 0x6c77c102381L;
        long licenseKey = key ^ 0x2642ee5b840L;
        long logoutKey = key ^ 0xeb67b12f7f7L;
        this.executor = executor;
        // Uses the same monitor that guards every later store call, so store creation cannot
        // interleave with a fetch started elsewhere on this host.
        synchronized (this.host) {
            store = new CartStore(stateHolder, host, project);
        }
        String serverUrl = null;
        // Seeding every LicenseClass with false in enum order means ENABLED_TYPES later lists
        // kinds in declaration order, whatever order the entries arrive in.
        Map<LicenseClass, Boolean> enabledTypes = new LinkedHashMap<>();
        for (LicenseClass type : LicenseClass.values()) {
            enabledTypes.put(type, Boolean.valueOf(false));
        }
        AssetCache account = null;
        Notifier eapSource = null;
        // Each entry enables at most one kind. Entries of other types are ignored, and an entry
        // matching none of the four branches changes nothing.
        for (Object item : host.getEntries(project)) {
            Entry source = (Entry) item;
            if (source instanceof AssetCache) {
                // If several AssetCache entries exist, the last one is kept; it is the account
                // that the logout listener logs out.
                account = (AssetCache) source;
                enabledTypes.put(LicenseClass.Subscription, Boolean.valueOf(true));
            } else if (source instanceof PaidLicense) {
                enabledTypes.put(LicenseClass.ActivationCode, Boolean.valueOf(true));
            } else if (source instanceof LicenseClient) {
                LicenseClient serverSource = (LicenseClient) source;
                enabledTypes.put(LicenseClass.LicenseServer, Boolean.valueOf(true));
                // Only the first LicenseClient creates the client, but serverUrl is overwritten by
                // each one, so with two servers the address comes from the last and the client
                // from the first.
                if (licenseServer == null) {
                    licenseServer = new LicenseServerClient(serverSource);
                }
                serverUrl = serverSource.getServerUrl();
            } else if (source instanceof Notifier) {
                // The last Notifier seen becomes the EAP source; it enables no kind on its own,
                // and only eapEnabled depends on it.
                eapSource = (Notifier) source;
            }
        }
        ActionState service = ActionState.getInstance();
        // All three conditions must hold. The permission call receives eapKey split into its top
        // 16 bits, its next 16 bits and its low 32 bits; for example 0x0001000200000003 becomes
        // chars 1 and 2 and int 3.
        this.eapEnabled = eapSource != null && service != null
                && service.isAllowed((char) (eapKey >>> 48), (char) (eapKey << 16 >>> 48),
                        (int) (eapKey << 32 >>> 32));
        setValue(EAP_AVAILABLE, valueKey, Boolean.valueOf(this.eapEnabled));
        // Keeps only the kinds marked true. With a single PaidLicense entry, the list is just
        // ActivationCode.
        setValue(LicenseController.ENABLED_TYPES, valueKey, enabledTypes.entrySet().stream()
                .filter(Map.Entry::getValue)
                .map(Map.Entry::getKey)
                .toList());
        // The initial selection is LicenseServer only when the host's current context node comes
        // from a LicenseClient; a missing node, or any other source, gives Subscription.
        ContextNode selection = host.getContextNode(project);
        Entry selectedSource = selection == null ? null : selection.getSource();
        setValue(SELECTED_TYPE, valueKey,
                selectedSource instanceof LicenseClient ? LicenseClass.LicenseServer : LicenseClass.Subscription);
        // Starts as an empty, non-loading list; refreshLicenses replaces it later with a loading
        // holder and then the fetched list.
        setValue(LicenseController.AVAILABLE_LICENSES, valueKey, ValueHolder.of(List.of()));
        // Holds null when no LicenseClient entry was found, which lets the SELECTED_TYPE listener
        // trigger discovery if that kind is chosen.
        setValue(SERVER_URL, valueKey, ValueHolder.of(serverUrl));
        // choosing the license server without a known address starts a discovery
        addListener(SELECTED_TYPE, listenerKey, (Consumer<LicenseClass>) type -> {
            // Listener bodies use fixed seeds of their own instead of the constructor key, so
            // their derived keys are the same on every call.
            long seed = 120166936189749L;
            long valueSeed = seed ^ 0x3c77dc4d2df5L;
            long discoverKey = seed ^ 0x3f1b425f70a0L;
            if (type != LicenseClass.LicenseServer) {
                return;
            }
            Object url = ((ValueHolder) getValue((char) (valueSeed >>> 48), (char) (valueSeed << 16 >>> 48),
                    (int) (valueSeed << 32 >>> 32), SERVER_URL)).getValue();
            // A non-empty stored address means discovery has already produced one or it came from
            // the entries, so nothing is started again.
            if (!StringUtilRt.isEmpty((CharSequence) url)) {
                return;
            }
            discoverLicenseServer(discoverKey);
        });
        // Reacts to new settings: nothing happens until the value and its identity are both
        // present, and then either the EAP switch or a license refresh starts.
        addListener(CURRENT, listenerKey, (Consumer<ValueHolder>) value -> {
            long seed = 134780766183921L;
            long typeKey = seed ^ 0x6fd30e10fa2bL;
            long eapSwitchKey = seed ^ 0x54ed49e13cbdL;
            long refreshKey = seed ^ 0xb0a417820afL;
            if (value.getValue() == null) {
                return;
            }
            if (((LicenseSettings) value.getValue()).getIdentity() == null) {
                return;
            }
            // Sets the selection to EAP before calling switchToEap. When the selected context
            // node's source is not a Notifier, switchToEap later resets the selection to
            // Subscription and performs the refresh itself.
            if (this.eapEnabled) {
                setValue(SELECTED_TYPE, typeKey, LicenseClass.EAP);
                switchToEap((char) (eapSwitchKey >>> 48), (char) (eapSwitchKey << 16 >>> 48),
                        (int) (eapSwitchKey << 32 >>> 32));
                return;
            }
            // Reached only when EAP is not enabled, and it reloads the available licenses for the
            // new settings.
            refreshLicenses(refreshKey);
        });
        // The purchase notification, with its buy action and the listener that clears it, is set
        // up only when PurchaseCheck reports availability for this project and host.
        if (PurchaseCheck.isAvailable(project, host)) {
            // The evaluation flag is the negation of matchesOwner, so the product address
            // requested from the view depends on whether that check passes.
            Consumer<ActionContext> buyAction = actionContext -> {
                long urlKey = 0x2c58204dfaf5L ^ 0x3c77f17f86acL;
                ComponentView urls = ActionState.getInstance().getView();
                boolean evaluation = !matchesOwner(urlKey);
                BrowserUtil.browse(urls.getProductUrl(project, evaluation));
            };
            // Both texts go through CoroutineHelper.message after decryptString selects them by
            // slot, salt and the low 32 bits of the constructor key.
            Notification notification = new Notification(
                    CoroutineHelper.message(decryptString(-2032371420 - -27944, 2032371420 - 14143, (int) key)))
                    .withAction(CoroutineHelper.message(
                            decryptString(-2032371420 - -27945, -2032371420 - -15419, (int) key)), buyAction);
            ValueHolder license = (ValueHolder) getValue((char) (licenseKey >>> 48),
                    (char) (licenseKey << 16 >>> 48), (int) (licenseKey << 32 >>> 32), ItemCard.LICENSE);
            // The notification is shown only if the license has finished loading and is absent. If
            // it is still loading at this moment, nothing shows it later, because the listener
            // below only removes it.
            if (!license.isLoading() && license.getValue() == null) {
                setValue(ItemCard.NOTIFICATION, valueKey, (Object) notification);
            }
            // the purchase notification goes away once a license is present
            addListener(ItemCard.LICENSE, listenerKey, (Consumer<ValueHolder>) value -> {
                long seed = 67657722569175L;
                long valueSeed = seed ^ 0x6cb59d439717L;
                long clearKey = seed ^ 0x28ced3253a0dL;
                // Loading or empty license values leave the notification in place.
                if (value.isLoading()) {
                    return;
                }
                if (value.getValue() == null) {
                    return;
                }
                // The identity comparison removes only this exact notification instance, so any
                // other notification set in the meantime stays.
                if (getValue((char) (valueSeed >>> 48), (char) (valueSeed << 16 >>> 48),
                        (int) (valueSeed << 32 >>> 32), ItemCard.NOTIFICATION) != notification) {
                    return;
                }
                setValue(ItemCard.NOTIFICATION, clearKey, (Object) null);
            });
        }
        // Logout handling gets its own derived key and the account and EAP source found during the
        // scan, either of which may be null.
        listenForLogout(host, project, logoutKey, account, eapSource);
    }

    /**
     * Registers a LOGIN_STATE listener that logs out the kept account and clears the EAP license
     * once the state reports logged out.
     */
    private void listenForLogout(@NotNull com.brabelio.ui.Host host, @NotNull Project2 project,
            @Nullable long key, @Nullable AssetCache account, @Nullable Notifier eapSource) {
        long listenerKey = key ^ 0x8710702d476L;
        addListener(LOGIN_STATE, listenerKey, (Consumer<ValueHolder>) state -> {
            // Like the other listeners, this uses a fixed derived key instead of the key passed to
            // listenForLogout.
            long clearKey = 0x41c7da5509d3L ^ 0x5481c3f51209L;
            // Null, still-loading and any state other than LOGGED_OUT are ignored, so only a
            // completed logout clears anything.
            if (state == null) {
                return;
            }
            if (state.isLoading()) {
                return;
            }
            if ((LoginState) state.getValue() != LoginState.LOGGED_OUT) {
                return;
            }
            // Read once, before any logout call, so both checks below see the selection as it was
            // when the logout was reported.
            ContextNode selection = host.getContextNode(project);
            // The account is logged out in both branches; the current license is cleared only when
            // the selected source is that kind of account.
            if (account != null) {
                if (selection != null && selection.getSource() instanceof AssetCache) {
                    account.logout();
                    setValue(ItemCard.LICENSE, clearKey, ValueHolder.of((Object) null));
                } else {
                    account.logout();
                }
            }
            // Without an EAP source there is nothing further to clear.
            if (eapSource == null) {
                return;
            }
            // Clears the shown license only when it came from the EAP source, then always drops
            // that source's license.
            if (selection != null && selection.getSource() instanceof Notifier) {
                setValue(ItemCard.LICENSE, clearKey, ValueHolder.of((Object) null));
            }
            eapSource.setLicense(null);
        });
    }

    /**
     * Marks AVAILABLE_LICENSES as loading, fetches the list through the store, and on completion
     * stores either the list or an empty list together with an error.
     */
    @Override
    public void refreshLicenses(long key) {
        long valueKey = key ^ 0x64d94f68da84L;
        long loadKey = key ^ 0x4c5228789209L;
        // The loading holder carries a callback that calls this method again with the same key, so
        // a retry repeats the whole load.
        setValue(AVAILABLE_LICENSES, valueKey, ValueHolder.loading(() -> refreshLicenses(key)));
        synchronized (host) {
            // fetchCart receives loadKey split into its top 16 bits, its middle 16 bits and its
            // low 32 bits, in the same way as the other split keys.
            CompletableFuture future = store.fetchCart((char) (loadKey >>> 48),
                    (char) (loadKey << 16 >>> 48), (int) (loadKey << 32 >>> 32));
            future.whenCompleteAsync((BiConsumer<List, Throwable>) (licenses, error) -> {
                long seed = 89317103075332L;
                long resultKey = seed ^ 0x447ddb939bdeL;
                long errorSeed = seed ^ 0x26c5bba216eaL;
                // Success stores the list exactly as the store returned it.
                if (error == null) {
                    setValue(LicenseController.AVAILABLE_LICENSES, resultKey, ValueHolder.of(licenses));
                    return;
                }
                // On failure the list is emptied first so no stale entries remain, and then the
                // error is published as an ErrorInfo.
                setValue(LicenseController.AVAILABLE_LICENSES, resultKey, ValueHolder.of(List.of()));
                setValue(ItemCard.ERROR, resultKey, (Object) ErrorInfo.from((char) (errorSeed >>> 48),
                        (char) (errorSeed << 16 >>> 48), error, (int) (errorSeed << 32 >>> 32)));
            }, executor);
        }
    }

    /**
     * Starts an address lookup through the license server client and returns a handle that cancels
     * it; while the lookup runs, SERVER_URL holds a cancellable placeholder.
     */
    @Override
    public Cancelable discoverLicenseServer(long key) {
        long discoverKey = key ^ 0x7cf48e971372L;
        long valueKey = key ^ 0x4717d074f04fL;
        LicenseServerClient client = this.licenseServer;
        // Without a client there is nothing to cancel, so the returned Cancelable does nothing.
        if (client == null) {
            LOG.error(decryptString(908839380 - (char) -14727, -908839380 - -(char) -25319, (int) key));
            return () -> {};
        }
        CompletableFuture future = client.discover(discoverKey);
        // Exposing the future's cancel through SERVER_URL lets whoever reads that value stop the
        // lookup, with the same effect as the returned handle.
        setValue(SERVER_URL, valueKey, ValueHolder.cancellable(() -> future.cancel(true)));
        future.whenCompleteAsync((BiConsumer<String, Throwable>) (url, error) -> {
            long seed = 5856984286943L;
            long errorKey = seed ^ 0x13db84a4b505L;
            long urlKey = seed ^ 0x1015b6d7dd05L;
            long messageKey = seed ^ 0x1505444bc27cL;
            // A found address clears any earlier error before it is stored.
            if (error == null) {
                setValue(ItemCard.ERROR, errorKey, (Notification) null);
                setValue(SERVER_URL, urlKey, ValueHolder.of(url));
                return;
            }
            // On any failure the address is reset to a plain null value, which also replaces the
            // cancellable placeholder.
            setValue(SERVER_URL, urlKey, ValueHolder.of((Object) null));
            // A timeout gets its own message and an info log line built from a separate text.
            if (error instanceof TimeoutException) {
                showError(ItemCard.ERROR, CoroutineHelper.message(
                        decryptString(1351069560 + 32416, -1351069560 + -(char) -26077, (int) seed)),
                        messageKey, new NotificationAction[0]);
                LOG.info(decryptString(1351069560 + 32423, 1351069560 + 21256, (int) seed));
                return;
            }
            // Cancellation, whether from the returned handle or from the placeholder, ends the
            // lookup silently; any other error is shown and its toString is logged.
            if (!(error instanceof CancellationException)) {
                showError(ItemCard.ERROR, CoroutineHelper.message(
                        decryptString(1351069560 + 32422, -1351069560 - 29114, (int) seed)),
                        messageKey, new NotificationAction[0]);
                LOG.info(error.toString());
            }
        }, executor);
        // Cancelling with true completes the future exceptionally with a CancellationException,
        // which the handler above treats as silent.
        return () -> future.cancel(true);
    }

    /**
     * Checks whether the stored server address answers, and shows a notification or an error; the
     * returned stage completes after that outcome has been written.
     */
    @Override
    public CompletionStage checkLicenseServer(long key) {
        long valueKey = key ^ 0x61391e7c191bL;
        long errorKey = key ^ 0x2052a286ab78L;
        long checkKey = key ^ 0x1c2dbb778b64L;
        // Without a client, the call logs an error and returns an already completed stage holding
        // null.
        if (this.licenseServer == null) {
            LOG.error(decryptString(-1237038660 - -(char) -680, 1237038660 - (char) -11333, (int) key));
            return CompletableFuture.completedFuture(null);
        }
        ValueHolder url = (ValueHolder) getValue((char) (valueKey >>> 48), (char) (valueKey << 16 >>> 48),
                (int) (valueKey << 32 >>> 32), SERVER_URL);
        // The check runs only when the address has finished loading and is not blank; otherwise
        // execution falls through to the error at the end.
        if (!url.isLoading() && !StringUtil.isEmptyOrSpaces((String) url.getValue())) {
            CompletableFuture future = this.licenseServer.check((String) url.getValue(), checkKey);
            // handleAsync turns both success and failure into a Void result, so the returned stage
            // completes normally even when the check failed.
            return (CompletableFuture) future.handleAsync((BiFunction<Boolean, Throwable, Void>) (reachable, error) -> {
                long seed = 72540133895657L;
                long notificationKey = seed ^ 0x54bf8949b633L;
                long messageKey = seed ^ 0x51af7bd5a94aL;
                if (error == null) {
                    // true means the server answered, and a plain notification is set; false is
                    // reported as an error.
                    if (reachable) {
                        setValue(ItemCard.NOTIFICATION, notificationKey,
                                (Object) new Notification(CoroutineHelper.message(decryptString(
                                        1863684330 + (char) -19389, -1863684330 + -(char) -6414, (int) seed))));
                        return null;
                    }
                    showError(ItemCard.ERROR, CoroutineHelper.message(
                            decryptString(1863684330 + (char) -19390, -1863684330 + -(char) -13935, (int) seed)),
                            messageKey, new NotificationAction[0]);
                    return null;
                }
                // Timeouts get a dedicated message instead of the exception's own text.
                if (error instanceof TimeoutException) {
                    showError(ItemCard.ERROR, CoroutineHelper.message(
                            decryptString(1863684330 + (char) -19387, 1863684330 + (char) -23580, (int) seed)),
                            messageKey, new NotificationAction[0]);
                    return null;
                }
                // Other failures, except cancellation, are logged and shown using the exception's
                // own message.
                if (!(error instanceof CancellationException)) {
                    LOG.info(error.toString());
                    showError(ItemCard.ERROR, error.getMessage(), messageKey, new NotificationAction[0]);
                }
                return null;
            }, executor);
        }
        // Reached when the address is still loading or is blank.
        showError(ItemCard.ERROR, CoroutineHelper.message(
                decryptString(-1237038660 - -(char) -681, -1237038660 - -(char) -13332, (int) key)),
                errorKey, new NotificationAction[0]);
        return CompletableFuture.completedFuture(null);
    }

    /**
     * Logs in with the given account asset: ItemCard.LICENSE is set to loading, the store replaces
     * its contents, and the result or error is written back on the executor.
     */
    @Override
    public void loginWithAccount(@NotNull char keyHigh, char keyMiddle, int keyLow,
            @NotNull LicenseCode binaryAsset) {
        // Reassembles the 64-bit key from its parts: keyHigh fills bits 48 to 63, keyMiddle bits
        // 32 to 47 and keyLow bits 0 to 31. For example 1, 2 and 3 give 0x0001000200000003, and
        // the shifts on keyLow drop its sign extension.
        long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        long valueKey = key ^ 0x1e29c279c19bL;
        long loginKey = key ^ 0x4b4e01e76275L;
        // The license is shown as loading before the remote call starts, so the dialog never shows
        // a stale license in the meantime.
        setValue(ItemCard.LICENSE, valueKey, ValueHolder.loading());
        synchronized (host) {
            CompletableFuture future = store.replaceCart(binaryAsset, loginKey);
            future.whenCompleteAsync((BiConsumer<LicenseCode, Throwable>) (result, error) -> {
                long seed = 128935013929321L;
                long eventKey = seed ^ 0x12a255163ec3L;
                long resultKey = seed ^ 0x60021c144ab3L;
                long errorSeed = seed ^ 0x2ba7c25c787L;
                // Success reports the JBA event before storing the result.
                if (error == null) {
                    reportEvent(ComponentEvent.JBA, eventKey);
                    setValue(ItemCard.LICENSE, resultKey, ValueHolder.of(result));
                    return;
                }
                // Failure clears the license and then publishes the error.
                setValue(ItemCard.LICENSE, resultKey, ValueHolder.of((Object) null));
                setValue(ItemCard.ERROR, resultKey, (Object) ErrorInfo.from((char) (errorSeed >>> 48),
                        (char) (errorSeed << 16 >>> 48), error, (int) (errorSeed << 32 >>> 32)));
            }, executor);
        }
    }

    /**
     * Activates a license from a typed code; blank input is rejected at once, and otherwise the
     * returned stage completes after the outcome has been written.
     */
    @Override
    public CompletionStage activateCode(char keyHigh, String code, char keyMiddle, int keyLow) {
        // Rebuilds the 64-bit key in the same way as loginWithAccount, even though here the
        // parameters come in a different order.
        long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        long errorKey = key ^ 0x1b3cbf1ad835L;
        long valueKey = key ^ 0x1e2c4d86c74cL;
        long activateKey = key ^ 0x5525f8963558L;
        // A code that is null, empty or only whitespace shows an error and never reaches the
        // store.
        if (StringUtil.isEmptyOrSpaces(code)) {
            showError(ItemCard.ERROR, CoroutineHelper.message(
                    decryptString(-1411886040 - -(char) -8137, 1411754970 + (char) -56, (int) key)),
                    errorKey, new NotificationAction[0]);
            return CompletableFuture.completedFuture(null);
        }
        // Marks the license as loading only after the input check has passed.
        setValue(ItemCard.LICENSE, valueKey, ValueHolder.loading());
        CompletableFuture future;
        synchronized (host) {
            CompletableFuture activation = store.applyCoupon(activateKey, code);
            // handleAsync absorbs the failure, so callers waiting on the returned stage see normal
            // completion in both cases.
            future = (CompletableFuture) activation.handleAsync((BiFunction<AssetContent, Throwable, Void>) (result, error) -> {
                long seed = 114913072031207L;
                long eventKey = seed ^ 0xf651874ca4dL;
                long resultKey = seed ^ 0x7dc55176be3dL;
                long errorSeed = seed ^ 0x1f7d31473309L;
                // Success reports the ActivationCode event and then stores the resulting content
                // as the license.
                if (error == null) {
                    reportEvent(ComponentEvent.ActivationCode, eventKey);
                    setValue(ItemCard.LICENSE, resultKey, ValueHolder.of(result));
                    return null;
                }
                // Failure clears the license and publishes the error.
                setValue(ItemCard.LICENSE, resultKey, ValueHolder.of((Object) null));
                setValue(ItemCard.ERROR, resultKey, (Object) ErrorInfo.from((char) (errorSeed >>> 48),
                        (char) (errorSeed << 16 >>> 48), error, (int) (errorSeed << 32 >>> 32)));
                return null;
            }, executor);
        }
        return future;
    }

    /**
     * Activates against the stored server address. A failure carrying a confirmation address opens
     * that address in the browser and arms checkPending so that runPendingCheck can repeat the
     * activation.
     */
    @Override
    public void activateLicenseServer() {
        // Uses a fixed key because the method takes none; each derived key comes from it.
        long key = 87994970535921L;
        long valueKey = key ^ 0x13abb334131L;
        long errorKey = key ^ 0x405107c9f352L;
        long loadingKey = key ^ 0x4541f555ec2bL;
        long activateKey = key ^ 0x260029675b91L;
        // Reset at entry, so a callback arriving after a call that did not end with a confirmation
        // request does not start another attempt.
        this.checkPending = false;
        ValueHolder url = (ValueHolder) getValue((char) (valueKey >>> 48), (char) (valueKey << 16 >>> 48),
                (int) (valueKey << 32 >>> 32), SERVER_URL);
        // A loading or blank address shows an error, and no store call is made.
        if (url.isLoading() || StringUtil.isEmptyOrSpaces((String) url.getValue())) {
            showError(ItemCard.ERROR, CoroutineHelper.message(
                    decryptString(319417590 + 12869, 319417590 + 32207, (int) key)), errorKey, new NotificationAction[0]);
            return;
        }
        setValue(ItemCard.LICENSE, loadingKey, ValueHolder.loading());
        synchronized (host) {
            // runPendingCheck is handed to the store as a callback; it repeats this method only if
            // checkPending is set when it runs.
            CompletableFuture future = store.applyCouponThen(activateKey, (String) url.getValue(),
                    this::runPendingCheck);
            future.whenCompleteAsync((BiConsumer<com.example.asset.store.Cancelable, Throwable>) (result, error) -> {
                long seed = 83277952056034L;
                long eventKey = seed ^ 0x2c5bf81d9548L;
                long resultKey = seed ^ 0x5efbb11fe138L;
                long errorSeed = seed ^ 0x3c43d12e6c0cL;
                long productKey = seed ^ 0x1a80ff794c22L;
                // Success reports the LicenseServer event, stores the result as the license and
                // shows a notification.
                if (error == null) {
                    reportEvent(ComponentEvent.LicenseServer, eventKey);
                    setValue(ItemCard.LICENSE, resultKey, ValueHolder.of(result));
                    setValue(ItemCard.NOTIFICATION, resultKey,
                            (Object) new Notification(CoroutineHelper.message(decryptString(1463789760 + 26985,
                                    -1463789760 + -(char) -21139, (int) seed))));
                    return;
                }
                // the server may ask for a confirmation in the browser; the check is then repeated
                if (error instanceof LicenseError) {
                    LicenseError serverError = (LicenseError) error;
                    if (!serverError.isFatal()) {
                        String redirectUrl = serverError.getConfirmationUrl();
                        if (redirectUrl != null) {
                            // The flag is set before the browser opens, so a callback arriving
                            // while the confirmation is in progress already sees it.
                            this.checkPending = true;
                            redirectUrl = serverError.getConfirmationUrl();
                            BrowserUtil.browse(redirectUrl);
                        }
                    }
                }
                // Every failure, including one with a confirmation address, publishes the error
                // and clears the license.
                setValue(ItemCard.ERROR, resultKey, (Object) ErrorInfo.from((char) (errorSeed >>> 48),
                        (char) (errorSeed << 16 >>> 48), error, (int) (errorSeed << 32 >>> 32)));
                setValue(ItemCard.LICENSE, resultKey, ValueHolder.of((Object) null));
                // Looks up the context node for the project stored under ItemCard.PRODUCT; when
                // there is none, the handler stops here.
                ContextNode selection = this.host.getContextNode((Project2) getValue(
                        (char) (productKey >>> 48), (char) (productKey << 16 >>> 48),
                        (int) (productKey << 32 >>> 32), ItemCard.PRODUCT));
                if (selection == null) {
                    return;
                }
                // The pending request is cleared only when the selected source is a LicenseClient.
                if (selection.getSource() instanceof LicenseClient) {
                    setValue(ItemCard.PENDING_REQUEST, resultKey, (Object) null);
                }
            }, executor);
        }
    }

    /**
     * Defers the retry to the executor and repeats activation only while checkPending is true.
     * Because activateLicenseServer resets the flag on entry, each callback causes at most one new
     * attempt.
     */
    private void runPendingCheck() {
        this.executor.execute(() -> {
            if (!this.checkPending) {
                return;
            }
            this.activateLicenseServer();
        });
    }

    /**
     * Loads the EAP content through the store and stores it as the license. It then either leaves
     * the selection alone or resets it to Subscription and reloads the license list.
     */
    private void switchToEap(char keyHigh, char keyMiddle, int keyLow) {
        // Rebuilds the 64-bit key from its three parts in the same way as loginWithAccount.
        long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        long activateKey = key ^ 0x54ba8c95b78dL;
        synchronized (host) {
            CompletableFuture future = store.fetchProfile(activateKey);
            future.whenCompleteAsync((BiConsumer<AssetContent, Throwable>) (result, error) -> {
                long seed = 79752313372738L;
                long eventKey = seed ^ 0x2f6e98ed6fe8L;
                long resultKey = seed ^ 0x5dced1ef1b98L;
                long errorSeed = seed ^ 0x3f76b1de96acL;
                long productKey = seed ^ 0x19b59f89b682L;
                long refreshKey = seed ^ 0x39179e87c11cL;
                // Success reports the EAP event and stores the content; failure publishes the
                // error and clears the license.
                if (error == null) {
                    reportEvent(ComponentEvent.EAP, eventKey);
                    setValue(ItemCard.LICENSE, resultKey, ValueHolder.of(result));
                } else {
                    setValue(ItemCard.ERROR, resultKey, (Object) ErrorInfo.from((char) (errorSeed >>> 48),
                            (char) (errorSeed << 16 >>> 48), error, (int) (errorSeed << 32 >>> 32)));
                    setValue(ItemCard.LICENSE, resultKey, ValueHolder.of((Object) null));
                }
                // Runs after both outcomes: the context node for the stored product decides what
                // comes next.
                ContextNode selection = host.getContextNode((Project2) getValue(
                        (char) (productKey >>> 48), (char) (productKey << 16 >>> 48),
                        (int) (productKey << 32 >>> 32), ItemCard.PRODUCT));
                // When the selected source is a Notifier, the EAP selection is kept.
                if (selection != null && selection.getSource() instanceof Notifier) {
                    return;
                }
                // Otherwise the selection falls back to Subscription and the license list is
                // reloaded, with a key derived from this handler's fixed seed.
                setValue(SELECTED_TYPE, resultKey, LicenseClass.Subscription);
                refreshLicenses(refreshKey);
            }, executor);
        }
    }

    /**
     * Opens the product page for the project stored under ItemCard.PRODUCT. The evaluation flag is
     * the negation of matchesOwner, as in the constructor's buy action.
     */
    @Override
    public void openProductPage(long key) {
        long productKey = key ^ 0xbc111a175c6L;
        long evaluationKey = key ^ 0x4ad39755bf5fL;
        ComponentView urls = ActionState.getInstance().getView();
        Project2 product = (Project2) getValue((char) (productKey >>> 48),
                (char) (productKey << 16 >>> 48), (int) (productKey << 32 >>> 32), ItemCard.PRODUCT);
        boolean evaluation = !matchesOwner(evaluationKey);
        BrowserUtil.browse(urls.getProductUrl(product, evaluation));
    }

    /**
     * Opens the account address that the view's account links return for urlKey, split into its
     * top 16 bits, its middle 16 bits and its low 32 bits.
     */
    @Override
    public void openAccountPage(long key) {
        long urlKey = key ^ 0x775746a69fd5L;
        BrowserUtil.browse(ActionState.getInstance().getView().getAccountLinks()
                .getUrl((char) (urlKey >>> 48), (char) (urlKey << 16 >>> 48), (int) (urlKey << 32 >>> 32)));
    }

    /**
     * Returns the entry selected by slot and key. On the first request it decodes the stored entry
     * with a key stream built from salt and key and caches the result; later requests return the
     * cached string.
     */
    private static String decryptString(final int slot, final int salt, final int key) {
        // The index is the low 16 bits of slot ^ key ^ 0xFFFFE8CC, and only 0 to 26 fit the
        // arrays. For example, when slot ^ key has low bits 0xE8C9, the index is 0xE8C9 ^ 0xE8CC =
        // 5.
        final int index = (slot ^ key ^ 0xFFFFE8CC) & 0xFFFF;
        if (LicenseController.decryptCache[index] == null) {
            final char[] charArray = LicenseController.decryptedStrings[index].toCharArray();
            int seed = 0;
            // The low byte of the first stored character picks a base value from the table.
            // Because that byte ranges over 0 to 255 and the cases cover 0 to 254, only 255
            // reaches the default.
            switch (charArray[0] & 0xFF) {
                default: {
                    seed = 212;
                    break;
                }
                case 0: {
                    seed = 182;
                    break;
                }
                case 1: {
                    seed = 60;
                    break;
                }
                case 2: {
                    seed = 64;
                    break;
                }
                case 3: {
                    seed = 61;
                    break;
                }
                case 4: {
                    seed = 93;
                    break;
                }
                case 5: {
                    seed = 111;
                    break;
                }
                case 6: {
                    seed = 120;
                    break;
                }
                case 7: {
                    seed = 82;
                    break;
                }
                case 8: {
                    seed = 199;
                    break;
                }
                case 9: {
                    seed = 35;
                    break;
                }
                case 10: {
                    seed = 5;
                    break;
                }
                case 11: {
                    seed = 198;
                    break;
                }
                case 12: {
                    seed = 104;
                    break;
                }
                case 13: {
                    seed = 203;
                    break;
                }
                case 14: {
                    seed = 218;
                    break;
                }
                case 15: {
                    seed = 112;
                    break;
                }
                case 16: {
                    seed = 242;
                    break;
                }
                case 17: {
                    seed = 237;
                    break;
                }
                case 18: {
                    seed = 154;
                    break;
                }
                case 19: {
                    seed = 90;
                    break;
                }
                case 20: {
                    seed = 246;
                    break;
                }
                case 21: {
                    seed = 97;
                    break;
                }
                case 22: {
                    seed = 201;
                    break;
                }
                case 23: {
                    seed = 184;
                    break;
                }
                case 24: {
                    seed = 32;
                    break;
                }
                case 25: {
                    seed = 81;
                    break;
                }
                case 26: {
                    seed = 46;
                    break;
                }
                case 27: {
                    seed = 69;
                    break;
                }
                case 28: {
                    seed = 136;
                    break;
                }
                case 29: {
                    seed = 18;
                    break;
                }
                case 30: {
                    seed = 56;
                    break;
                }
                case 31: {
                    seed = 55;
                    break;
                }
                case 32: {
                    seed = 162;
                    break;
                }
                case 33: {
                    seed = 105;
                    break;
                }
                case 34: {
                    seed = 153;
                    break;
                }
                case 35: {
                    seed = 207;
                    break;
                }
                case 36: {
                    seed = 133;
                    break;
                }
                case 37: {
                    seed = 251;
                    break;
                }
                case 38: {
                    seed = 36;
                    break;
                }
                case 39: {
                    seed = 152;
                    break;
                }
                case 40: {
                    seed = 163;
                    break;
                }
                case 41: {
                    seed = 72;
                    break;
                }
                case 42: {
                    seed = 1;
                    break;
                }
                case 43: {
                    seed = 254;
                    break;
                }
                case 44: {
                    seed = 7;
                    break;
                }
                case 45: {
                    seed = 156;
                    break;
                }
                case 46: {
                    seed = 68;
                    break;
                }
                case 47: {
                    seed = 214;
                    break;
                }
                case 48: {
                    seed = 31;
                    break;
                }
                case 49: {
                    seed = 109;
                    break;
                }
                case 50: {
                    seed = 59;
                    break;
                }
                case 51: {
                    seed = 25;
                    break;
                }
                case 52: {
                    seed = 155;
                    break;
                }
                case 53: {
                    seed = 94;
                    break;
                }
                case 54: {
                    seed = 187;
                    break;
                }
                case 55: {
                    seed = 58;
                    break;
                }
                case 56: {
                    seed = 84;
                    break;
                }
                case 57: {
                    seed = 22;
                    break;
                }
                case 58: {
                    seed = 125;
                    break;
                }
                case 59: {
                    seed = 67;
                    break;
                }
                case 60: {
                    seed = 224;
                    break;
                }
                case 61: {
                    seed = 118;
                    break;
                }
                case 62: {
                    seed = 2;
                    break;
                }
                case 63: {
                    seed = 75;
                    break;
                }
                case 64: {
                    seed = 16;
                    break;
                }
                case 65: {
                    seed = 50;
                    break;
                }
                case 66: {
                    seed = 129;
                    break;
                }
                case 67: {
                    seed = 220;
                    break;
                }
                case 68: {
                    seed = 193;
                    break;
                }
                case 69: {
                    seed = 215;
                    break;
                }
                case 70: {
                    seed = 244;
                    break;
                }
                case 71: {
                    seed = 188;
                    break;
                }
                case 72: {
                    seed = 210;
                    break;
                }
                case 73: {
                    seed = 74;
                    break;
                }
                case 74: {
                    seed = 139;
                    break;
                }
                case 75: {
                    seed = 140;
                    break;
                }
                case 76: {
                    seed = 208;
                    break;
                }
                case 77: {
                    seed = 89;
                    break;
                }
                case 78: {
                    seed = 226;
                    break;
                }
                case 79: {
                    seed = 185;
                    break;
                }
                case 80: {
                    seed = 101;
                    break;
                }
                case 81: {
                    seed = 79;
                    break;
                }
                case 82: {
                    seed = 134;
                    break;
                }
                case 83: {
                    seed = 229;
                    break;
                }
                case 84: {
                    seed = 123;
                    break;
                }
                case 85: {
                    seed = 128;
                    break;
                }
                case 86: {
                    seed = 9;
                    break;
                }
                case 87: {
                    seed = 106;
                    break;
                }
                case 88: {
                    seed = 28;
                    break;
                }
                case 89: {
                    seed = 57;
                    break;
                }
                case 90: {
                    seed = 231;
                    break;
                }
                case 91: {
                    seed = 249;
                    break;
                }
                case 92: {
                    seed = 232;
                    break;
                }
                case 93: {
                    seed = 157;
                    break;
                }
                case 94: {
                    seed = 131;
                    break;
                }
                case 95: {
                    seed = 175;
                    break;
                }
                case 96: {
                    seed = 141;
                    break;
                }
                case 97: {
                    seed = 143;
                    break;
                }
                case 98: {
                    seed = 176;
                    break;
                }
                case 99: {
                    seed = 24;
                    break;
                }
                case 100: {
                    seed = 127;
                    break;
                }
                case 101: {
                    seed = 167;
                    break;
                }
                case 102: {
                    seed = 119;
                    break;
                }
                case 103: {
                    seed = 166;
                    break;
                }
                case 104: {
                    seed = 23;
                    break;
                }
                case 105: {
                    seed = 121;
                    break;
                }
                case 106: {
                    seed = 126;
                    break;
                }
                case 107: {
                    seed = 42;
                    break;
                }
                case 108: {
                    seed = 21;
                    break;
                }
                case 109: {
                    seed = 221;
                    break;
                }
                case 110: {
                    seed = 174;
                    break;
                }
                case 111: {
                    seed = 26;
                    break;
                }
                case 112: {
                    seed = 150;
                    break;
                }
                case 113: {
                    seed = 245;
                    break;
                }
                case 114: {
                    seed = 17;
                    break;
                }
                case 115: {
                    seed = 78;
                    break;
                }
                case 116: {
                    seed = 124;
                    break;
                }
                case 117: {
                    seed = 172;
                    break;
                }
                case 118: {
                    seed = 49;
                    break;
                }
                case 119: {
                    seed = 8;
                    break;
                }
                case 120: {
                    seed = 116;
                    break;
                }
                case 121: {
                    seed = 178;
                    break;
                }
                case 122: {
                    seed = 15;
                    break;
                }
                case 123: {
                    seed = 99;
                    break;
                }
                case 124: {
                    seed = 173;
                    break;
                }
                case 125: {
                    seed = 225;
                    break;
                }
                case 126: {
                    seed = 179;
                    break;
                }
                case 127: {
                    seed = 77;
                    break;
                }
                case 128: {
                    seed = 27;
                    break;
                }
                case 129: {
                    seed = 159;
                    break;
                }
                case 130: {
                    seed = 151;
                    break;
                }
                case 131: {
                    seed = 130;
                    break;
                }
                case 132: {
                    seed = 96;
                    break;
                }
                case 133: {
                    seed = 253;
                    break;
                }
                case 134: {
                    seed = 122;
                    break;
                }
                case 135: {
                    seed = 86;
                    break;
                }
                case 136: {
                    seed = 181;
                    break;
                }
                case 137: {
                    seed = 230;
                    break;
                }
                case 138: {
                    seed = 92;
                    break;
                }
                case 139: {
                    seed = 195;
                    break;
                }
                case 140: {
                    seed = 204;
                    break;
                }
                case 141: {
                    seed = 108;
                    break;
                }
                case 142: {
                    seed = 132;
                    break;
                }
                case 143: {
                    seed = 39;
                    break;
                }
                case 144: {
                    seed = 206;
                    break;
                }
                case 145: {
                    seed = 240;
                    break;
                }
                case 146: {
                    seed = 52;
                    break;
                }
                case 147: {
                    seed = 6;
                    break;
                }
                case 148: {
                    seed = 41;
                    break;
                }
                case 149: {
                    seed = 76;
                    break;
                }
                case 150: {
                    seed = 45;
                    break;
                }
                case 151: {
                    seed = 100;
                    break;
                }
                case 152: {
                    seed = 171;
                    break;
                }
                case 153: {
                    seed = 114;
                    break;
                }
                case 154: {
                    seed = 107;
                    break;
                }
                case 155: {
                    seed = 138;
                    break;
                }
                case 156: {
                    seed = 95;
                    break;
                }
                case 157: {
                    seed = 197;
                    break;
                }
                case 158: {
                    seed = 54;
                    break;
                }
                case 159: {
                    seed = 161;
                    break;
                }
                case 160: {
                    seed = 51;
                    break;
                }
                case 161: {
                    seed = 37;
                    break;
                }
                case 162: {
                    seed = 194;
                    break;
                }
                case 163: {
                    seed = 115;
                    break;
                }
                case 164: {
                    seed = 165;
                    break;
                }
                case 165: {
                    seed = 217;
                    break;
                }
                case 166: {
                    seed = 149;
                    break;
                }
                case 167: {
                    seed = 135;
                    break;
                }
                case 168: {
                    seed = 19;
                    break;
                }
                case 169: {
                    seed = 196;
                    break;
                }
                case 170: {
                    seed = 252;
                    break;
                }
                case 171: {
                    seed = 3;
                    break;
                }
                case 172: {
                    seed = 209;
                    break;
                }
                case 173: {
                    seed = 235;
                    break;
                }
                case 174: {
                    seed = 168;
                    break;
                }
                case 175: {
                    seed = 0;
                    break;
                }
                case 176: {
                    seed = 62;
                    break;
                }
                case 177: {
                    seed = 236;
                    break;
                }
                case 178: {
                    seed = 87;
                    break;
                }
                case 179: {
                    seed = 205;
                    break;
                }
                case 180: {
                    seed = 38;
                    break;
                }
                case 181: {
                    seed = 177;
                    break;
                }
                case 182: {
                    seed = 170;
                    break;
                }
                case 183: {
                    seed = 158;
                    break;
                }
                case 184: {
                    seed = 113;
                    break;
                }
                case 185: {
                    seed = 88;
                    break;
                }
                case 186: {
                    seed = 91;
                    break;
                }
                case 187: {
                    seed = 73;
                    break;
                }
                case 188: {
                    seed = 47;
                    break;
                }
                case 189: {
                    seed = 144;
                    break;
                }
                case 190: {
                    seed = 222;
                    break;
                }
                case 191: {
                    seed = 44;
                    break;
                }
                case 192: {
                    seed = 241;
                    break;
                }
                case 193: {
                    seed = 14;
                    break;
                }
                case 194: {
                    seed = 189;
                    break;
                }
                case 195: {
                    seed = 98;
                    break;
                }
                case 196: {
                    seed = 63;
                    break;
                }
                case 197: {
                    seed = 83;
                    break;
                }
                case 198: {
                    seed = 34;
                    break;
                }
                case 199: {
                    seed = 30;
                    break;
                }
                case 200: {
                    seed = 48;
                    break;
                }
                case 201: {
                    seed = 102;
                    break;
                }
                case 202: {
                    seed = 227;
                    break;
                }
                case 203: {
                    seed = 186;
                    break;
                }
                case 204: {
                    seed = 202;
                    break;
                }
                case 205: {
                    seed = 255;
                    break;
                }
                case 206: {
                    seed = 137;
                    break;
                }
                case 207: {
                    seed = 211;
                    break;
                }
                case 208: {
                    seed = 146;
                    break;
                }
                case 209: {
                    seed = 11;
                    break;
                }
                case 210: {
                    seed = 53;
                    break;
                }
                case 211: {
                    seed = 160;
                    break;
                }
                case 212: {
                    seed = 180;
                    break;
                }
                case 213: {
                    seed = 248;
                    break;
                }
                case 214: {
                    seed = 33;
                    break;
                }
                case 215: {
                    seed = 234;
                    break;
                }
                case 216: {
                    seed = 247;
                    break;
                }
                case 217: {
                    seed = 117;
                    break;
                }
                case 218: {
                    seed = 43;
                    break;
                }
                case 219: {
                    seed = 164;
                    break;
                }
                case 220: {
                    seed = 29;
                    break;
                }
                case 221: {
                    seed = 243;
                    break;
                }
                case 222: {
                    seed = 12;
                    break;
                }
                case 223: {
                    seed = 145;
                    break;
                }
                case 224: {
                    seed = 200;
                    break;
                }
                case 225: {
                    seed = 85;
                    break;
                }
                case 226: {
                    seed = 216;
                    break;
                }
                case 227: {
                    seed = 213;
                    break;
                }
                case 228: {
                    seed = 250;
                    break;
                }
                case 229: {
                    seed = 169;
                    break;
                }
                case 230: {
                    seed = 13;
                    break;
                }
                case 231: {
                    seed = 20;
                    break;
                }
                case 232: {
                    seed = 10;
                    break;
                }
                case 233: {
                    seed = 40;
                    break;
                }
                case 234: {
                    seed = 147;
                    break;
                }
                case 235: {
                    seed = 4;
                    break;
                }
                case 236: {
                    seed = 183;
                    break;
                }
                case 237: {
                    seed = 238;
                    break;
                }
                case 238: {
                    seed = 191;
                    break;
                }
                case 239: {
                    seed = 228;
                    break;
                }
                case 240: {
                    seed = 190;
                    break;
                }
                case 241: {
                    seed = 71;
                    break;
                }
                case 242: {
                    seed = 233;
                    break;
                }
                case 243: {
                    seed = 223;
                    break;
                }
                case 244: {
                    seed = 142;
                    break;
                }
                case 245: {
                    seed = 65;
                    break;
                }
                case 246: {
                    seed = 239;
                    break;
                }
                case 247: {
                    seed = 70;
                    break;
                }
                case 248: {
                    seed = 103;
                    break;
                }
                case 249: {
                    seed = 80;
                    break;
                }
                case 250: {
                    seed = 66;
                    break;
                }
                case 251: {
                    seed = 219;
                    break;
                }
                case 252: {
                    seed = 110;
                    break;
                }
                case 253: {
                    seed = 192;
                    break;
                }
                case 254: {
                    seed = 148;
                    break;
                }
            }
            final int base = seed;
            // Only the two low bytes of salt ^ key are used: the low byte seeds even positions and
            // the next byte seeds odd positions.
            final int mix = salt ^ key;
            // Subtracts the base modulo 256. With a low byte of 0x34 and a base of 0x20, evenKey
            // is 0x14.
            int evenKey = (mix & 0xFF) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // With a second byte of 0x12 and the same base of 0x20, the difference is -14, which
            // wraps to 242.
            int oddKey = ((mix & 0xFFFF) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate running keys, so each stream depends only on the
            // characters of its own parity.
            for (int i = 0; i < charArray.length; ++i) {
                if (i % 2 == 0) {
                    charArray[i] ^= (char) evenKey;
                    // Rotates the 8-bit key right by 3 and mixes in the character just decoded.
                    // For example 0x14 rotates to 0x82, which is then XORed with that character
                    // and masked to 8 bits.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[i]) 
                        & 0xFF;
                }
                else {
                    charArray[i] ^= (char) oddKey;
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[i]) 
                        & 0xFF;
                }
            }
            // The decoded text is interned and kept in the cache slot for this index, so this
            // decoding runs only when that slot is null.
            LicenseController.decryptCache[index] = new String(charArray).intern();
        }
        // Both the first call and later calls return the value held in the cache slot.
        return LicenseController.decryptCache[index];
    }
}
