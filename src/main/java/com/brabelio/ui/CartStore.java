/*
 * Runs licensing actions against entries that a Host supplies for a project: free or trial
 * activation, applying a coupon or code, reading the cart items or profile, and opening a store
 * page. The constructor keeps the first entry of each of four kinds from host.getEntries. Every
 * public method first checks that its entry was found; if it was not, it logs an error and returns
 * whatever a reflectively resolved static method gives back for a FeatureUnavailableException.
 * Work that passes the checks goes to runAsync, which runs it on the application executor and
 * completes the returned future. Most tasks set the entry's input and call resolveValue, which
 * runs the entry through the host and reads back the resulting content.
 */
package com.brabelio.ui;

import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.app.license.content.AssetContent;
import com.q.q.coroutine.ContextNode;
import com.q.q.coroutine.Entry;
import com.q.q.coroutine.CoroutineHelper;
import com.q.q.coroutine.LicenseError;
import com.q.q.coroutine.LicenseException;
import com.plugin.core.licensing.PluginServices;
import com.q.q.coroutine.Project2;
import com.plugin.core.licensing.SessionExpiredException;
import com.telnemex.ui.LicenseStateHolder;
import com.telnemex.ui.LoginState;
import com.example.asset.store.AssetCache;
import com.example.asset.store.BooleanValueMapper;
import com.example.asset.store.Cancelable;
import com.example.asset.store.LicenseJsonNode;
import com.example.asset.store.LicenseClient;
import com.example.asset.store.LicenseCode;
import com.example.asset.store.LicenseRequest;
import com.example.asset.store.LicenseType;
import com.example.asset.store.MemberResolver;
import com.example.asset.store.PaidLicense;
import com.plugin.core.licensing.store.TokenRequest;
import com.example.asset.store.Notifier;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * All fields are final and set in the constructor, so the set of available entries is fixed for
 * the life of the object; each of the four entry fields may be null independently.
 */
public class CartStore {


    /**
     * Assigned last in the static initializer, after the string tables are built.
     */
    private static final Logger LOG;
    /**
     * The application-wide pool from AppExecutorUtil; runAsync submits every task here, so entry
     * work never runs on the caller's thread.
     */
    @NotNull private final ExecutorService executor;
    /**
     * Read for the account and login state when requests are built, and told to log out when a
     * task hits SessionExpiredException.
     */
    @NotNull private final LicenseStateHolder stateHolder;
    @NotNull private final Host host;
    @NotNull private final Project2 project;


    /**
     * Null when host.getEntries returned no AssetCache; activateFree, activateTrial, replaceCart
     * and fetchCart all fail fast in that case.
     */
    @Nullable private final AssetCache cart;
    /**
     * Used by fetchListing and applyCoupon; null when no PaidLicense entry was present.
     */
    @Nullable private final PaidLicense listing;
    /**
     * Used only by applyCouponThen, which drives it through begin, submit and abort.
     */
    @Nullable private final LicenseClient order;
    /**
     * Used only by fetchProfile.
     */
    @Nullable private final Notifier profile;
    /**
     * Encoded strings from the static initializer; CACHE holds the decoded form of the same slot
     * index, so the two arrays must stay the same length.
     */
    private static final String[] STRINGS;
    private static final String[] CACHE;

    /**
     * Null arguments are rejected before any field is set; the indices 0, 1 and 2 only choose
     * which message parts throwNullArgument formats.
     */
    public CartStore(@NotNull LicenseStateHolder stateHolder, @NotNull Host host, @NotNull Project2 project) {
        if (stateHolder == null) { throwNullArgument(0); }
        if (host == null) { throwNullArgument(1); }
        if (project == null) { throwNullArgument(2); }
        this.executor = AppExecutorUtil.getAppExecutorService();
        this.stateHolder = stateHolder;
        this.host = host;
        this.project = project;

        // The host is asked for its entries once, so entries the host adds later are never picked
        // up by this instance.
        Collection nodes = host.getEntries(project);

        // ContainerUtil.find returns the first element that matches the predicate, or null. If the
        // host returns two PaidLicense entries, only the earlier one is used.
        this.listing = (PaidLicense) ContainerUtil.find(nodes, n -> n instanceof PaidLicense);
        this.cart = (AssetCache) ContainerUtil.find(nodes, n -> n instanceof AssetCache);
        this.order = (LicenseClient) ContainerUtil.find(nodes, n -> n instanceof LicenseClient);
        this.profile = (Notifier) ContainerUtil.find(nodes, n -> n instanceof Notifier);
    }

    /**
     * Applies three guards in this order: the cart entry exists, the cart items pass a reflective
     * check, and the user is logged in. The first guard that fails returns a failure result
     * without scheduling any work.
     */
    public CompletableFuture activateFree(long key, List cartItems) {
        try {
            // The caller's key XORed with a per-method constant is what runAsync uses to resolve
            // its executor method; for example, a key of 0 passes the constant itself.
            long nextKey = key ^ 0x321845a45f43L;
            if (cart == null) {
                // Only the low 32 bits of the key reach decryptString, because the cast to int
                // drops the upper half.
                LOG.error(new IllegalStateException(decryptString(-426501780 - 4588, -426501780 - -5342, (int) key)));
                Object[] args = MemberResolver.args(new FeatureUnavailableException());
                // The resolved method is static (invoked with a null target) and receives the
                // exception as its only argument. InvocationTargetException is unwrapped so the
                // outer catch rethrows the method's own exception, not the reflective wrapper.
                Method failed = MemberResolver.resolveMethod(459993136852294910L, key);
                try {
                    return (CompletableFuture) failed.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The items list is the target of this reflective call, with one decoded string as its
            // argument; the Boolean it returns decides whether activation goes ahead.
            Object[] checkArgs = MemberResolver.args(decryptString(-426501780 - 4587, 426501780 + 700, (int) key));
            Method check = MemberResolver.resolveMethod(454514774714423658L, key);
            boolean accepted;
            try {
                accepted = (Boolean) check.invoke(cartItems, checkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (!accepted) {
                Object[] args = MemberResolver.args(new IllegalStateException(CoroutineHelper.message(
                        decryptString(-426501780 - 4586, -426501780 - -5846, (int) key))));
                Method failed = MemberResolver.resolveMethod(459993136852294910L, key);
                try {
                    return (CompletableFuture) failed.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Only LoginState.LOGGED_IN passes; any other state returns a failure without building
            // a request.
            if (stateHolder.getLoginState() != LoginState.LOGGED_IN) {
                Object[] args = MemberResolver.args(new IllegalStateException(CoroutineHelper.message(
                        decryptString(-426501780 - 4585, -426501780 - -19870, (int) key))));
                Method failed = MemberResolver.resolveMethod(459993136852294910L, key);
                try {
                    return (CompletableFuture) failed.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The request is built on the calling thread, so it captures the account as it is at
            // call time, not when the task later runs.
            LicenseRequest request = new LicenseRequest(stateHolder.getAccount(), LicenseType.FREE_USAGE, cartItems);
            // Setting the request and running the entry happen inside one task, so the host always
            // runs the cart with the request set just before.
            return runAsync(nextKey, () -> {
                cart.setRequest(request);
                return resolveValue(cart);
            });
        } catch (Throwable t) {
            // rethrow lets any Throwable, checked or not, leave this method, which declares no
            // exceptions.
            throw rethrow(t);
        }
    }


    /**
     * Fails fast without the listing entry. Otherwise the task re-applies the listing's current
     * license key, runs it, and then may open a store page before returning the content.
     */
    public CompletableFuture fetchListing(long key) {
        try {
            long nextKey = key ^ 0x1caa9e0cbaadL;
            if (listing == null) {
                LOG.error(new IllegalStateException(decryptString(1027457730 - (char) -8104, -1027457730 - -(char) -12117,
                        (int) key)));
                Object[] args = MemberResolver.args(new FeatureUnavailableException());
                Method failed = MemberResolver.resolveMethod(-2050237475315894000L, key);
                try {
                    return (CompletableFuture) failed.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return runAsync(nextKey, () -> {
                // The constant key is split into three parts for openListingPage, which joins them
                // back together. For example, 0x0001_0002_00000003 gives a high part of 1, a
                // middle part of 2 and a low part of 3.
                long pageKey = 0x532fe381c4b4L ^ 0x47f6cac1684cL;
                int keyHigh = (int) (pageKey >>> 48);
                int keyMid = (int) (pageKey << 16 >>> 48);
                int keyLow = (int) (pageKey << 32 >>> 32);
                // Writes the entry's own current license key back as its input before it is run.
                listing.setLicenseKey(listing.getLicenseKey());
                // The result is captured before the page step, so an exception from opening the
                // page still fails the whole future even though the content is already known.
                AssetContent result = resolveValue(listing);
                openListingPage((char) keyHigh, (char) keyMid, keyLow, listing);
                return result;
            });
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * A resolved static method wraps the license in some object. Three resolved methods are then
     * invoked on successive results, with a mapping Function, a filtering Predicate and a
     * Consumer. The Consumer is what opens the browser, so the page opens only if the license's
     * result passes the Predicate.
     */
    private void openListingPage(char keyHigh, char keyMid, int keyLow, PaidLicense license) {
        try {
            // Rebuilds a 64-bit key: keyHigh fills bits 48 to 63, keyMid shifted up 48 then down
            // 16 fills bits 32 to 47, and keyLow shifted up and down 32 strips sign extension. For
            // example, a keyLow of -1 contributes 0xFFFFFFFF, not all ones across 64 bits.
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            Object[] sourceArgs = MemberResolver.args(license);
            Method source = MemberResolver.resolveMethod(-6007528378390591285L, key);
            Object box;
            try {
                box = source.invoke(null, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Maps the license to its current result content.
            Object[] mapArgs = MemberResolver.args((Function<PaidLicense, AssetContent>) l -> l.getResult());
            Method map = MemberResolver.resolveMethod(-6007475512123664944L, key);
            Object mapped;
            try {
                mapped = map.invoke(box, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // True only for a LicenseJsonNode whose evaluator returns Boolean.TRUE under a
            // BooleanValueMapper. Any other content type, a null, or a non-true evaluation gives
            // false, and an exception from the evaluator escapes unchecked.
            Object[] filterArgs = MemberResolver.args((Predicate<AssetContent>) content -> {
                try {
                    return content instanceof LicenseJsonNode
                            && Boolean.TRUE.equals(((LicenseJsonNode) content).getEvaluator().evaluate(new BooleanValueMapper()));
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            Method filter = MemberResolver.resolveMethod(-6007331579063342540L, key);
            Object filtered;
            try {
                filtered = filter.invoke(mapped, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Builds the store URL from the project's product code and the license product's id; a
            // null URL means nothing is opened.
            Object[] openArgs = MemberResolver.args((Consumer<AssetContent>) content -> {
                try {
                    long urlKey = 0x2c425a5920eeL ^ 0x48fdaab50233L;
                    // The product id is an int and is passed to buildUrl as its decimal string;
                    // for example, id 42 becomes "42".
                    String productId = Integer.toString(license.getProduct().getId());
                    String productCode = project.getProductCode();
                    String url = PluginServices.getInstance().getEndpoints().getStore().buildUrl(urlKey, productCode, productId, null);
                    if (url == null) {
                        return;
                    }
                    BrowserUtil.browse(url);
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            Method open = MemberResolver.resolveMethod(-6007442770046547721L, key);
            try {
                open.invoke(filtered, openArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    /**
     * Unlike activateFree, only the cart entry is checked; there is no item check and no login
     * check before the trial request is scheduled.
     */
    public CompletableFuture activateTrial(long key, List cartItems) {
        try {
            long nextKey = key ^ 0x6c5b38f416c7L;
            if (cart == null) {
                LOG.error(new IllegalStateException(decryptString(-1681628100 - 5692, 1681628100 + 1471, (int) key)));
                Object[] args = MemberResolver.args(new FeatureUnavailableException());
                Method failed = MemberResolver.resolveMethod(5757402497901827450L, key);
                try {
                    return (CompletableFuture) failed.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The account is read on the calling thread, so it is null or stale if the state
            // holder has no current account.
            LicenseRequest request = new LicenseRequest(stateHolder.getAccount(), LicenseType.TRIAL, cartItems);
            return runAsync(nextKey, () -> { cart.setRequest(request); return resolveValue(cart); });
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Null checks run in argument order: the key XOR is computed first, then a null code is
     * rejected with index 3, and only then is the cart checked.
     */
    public CompletableFuture replaceCart(@NotNull LicenseCode code, long key) {
        try {
            long nextKey = key ^ 0x2814790ee148L;
            if (code == null) { throwNullArgument(3); }
            if (cart == null) {
                LOG.error(new IllegalStateException(decryptString(-633461310 - -(char) -27699, 633461310 - (char) -31694,
                        (int) key)));
                Object[] args = MemberResolver.args(new FeatureUnavailableException());
                Method failed = MemberResolver.resolveMethod(-5158553011045768459L, key);
                try {
                    return (CompletableFuture) failed.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The content returned by the run is cast to LicenseCode; any other non-null type
            // fails the future with ClassCastException through runAsync's catch.
            return runAsync(nextKey, () -> { cart.setCode(code); return (LicenseCode) resolveValue(cart); });
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    /**
     * The coupon string is trimmed and set as the listing's license key. If the listing's current
     * result does not already evaluate to true, a separate validation task runs with a bounded
     * wait before the listing is run.
     */
    public CompletableFuture applyCoupon(long key, @NotNull String code) {
        try {
            long nextKey = key ^ 0x367a0f80b0b2L;
            if (code == null) { throwNullArgument(4); }
            if (listing == null) {
                LOG.error(new IllegalStateException(decryptString(-1397730480 - -(char) -27355, 1397730480 - (char) -23366,
                        (int) key)));
                Object[] args = MemberResolver.args(new FeatureUnavailableException());
                Method failed = MemberResolver.resolveMethod(-1615880563131534577L, key);
                try {
                    return (CompletableFuture) failed.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return runAsync(nextKey, () -> {
                // resolveKey is a fixed key for the wait method, and validateKey is derived from
                // it for the nested runAsync call, independent of the caller's key.
                long resolveKey = 85784262985618L;
                long validateKey = resolveKey ^ 0x263097b59eeeL;
                // Trimming removes surrounding whitespace, so "  ABC " is stored as "ABC"; an
                // all-space code becomes an empty key.
                listing.setLicenseKey(code.trim());
                LicenseException error = null;
                try {
                    // Validation is skipped when the existing result is already a LicenseJsonNode
                    // that evaluates to Boolean.TRUE, matching the same test used by
                    // openListingPage's filter.
                    AssetContent guard = listing.getResult();
                    if (!(guard instanceof LicenseJsonNode)
                            || !Boolean.TRUE.equals(((LicenseJsonNode) guard).getEvaluator().evaluate(new BooleanValueMapper()))) {
                        // The validation task returns a LicenseException as its value instead of
                        // throwing it, so the nested future completes normally with either null or
                        // the exception. The outer task can then inspect that value.
                        CompletableFuture validation = runAsync(validateKey, () -> {
                            try {
                                listing.validate();
                                return null;
                            } catch (LicenseException e) {
                                return e;
                            }
                        });
                        // The wait method is resolved with resolveKey and invoked on the
                        // validation future with a 5000-millisecond bound; the outer task occupies
                        // an executor thread for up to that long.
                        Object[] waitArgs = MemberResolver.args(5000L, TimeUnit.MILLISECONDS);
                        Method waitMethod = MemberResolver.resolveMethod(-4043852704664685558L, resolveKey);
                        Object result;
                        try {
                            result = waitMethod.invoke(validation, waitArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The wait's result is cast straight to LicenseException, so a null result
                        // means validation passed.
                        error = (LicenseException) result;
                    }
                } catch (Throwable ignored) {
                    // a validation that fails or times out does not block the result
                }
                // error is set only when validate returned a LicenseException within the wait.
                // Throwing it here makes runAsync fail the outer future, and the listing is never
                // run.
                if (error != null) throw error;
                return resolveValue(listing);
            });
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    /**
     * Takes its key as three parts and joins them as openListingPage does. For example, keyHigh 1,
     * keyMid 0 and keyLow 5 give 0x0001_0000_00000005.
     */
    public CompletableFuture fetchCart(char keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long nextKey = key ^ 0x55f8dd800a2bL;
            if (cart == null) {
                LOG.error(new IllegalStateException(decryptString(2125431120 + (char) -11876, -2125431120 + -(char) -16063,
                        (int) key)));
                Object[] args = MemberResolver.args(new FeatureUnavailableException());
                Method failed = MemberResolver.resolveMethod(5983699176617576854L, key);
                try {
                    return (CompletableFuture) failed.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return runAsync(nextKey, () -> {
                // Saves the current code, swaps in a request carrying only the account, reads the
                // items, then puts the saved code back. The cart's code is therefore the same
                // after the call as before it.
                LicenseCode saved = cart.getCode();
                cart.setRequest(new LicenseRequest(stateHolder.getAccount()));
                // Items are read straight from the entry; this path never calls host.run, unlike
                // the other tasks.
                List cartItems = cart.getItems();
                cart.setCode(saved);
                return cartItems;
            });
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Needs the order entry. The task begins an order, submits a token request for the coupon, and
     * runs the entry; the callback fires from the token request's handler.
     */
    public CompletableFuture applyCouponThen(long key, @NotNull String couponCode, @Nullable Runnable callback) {
        try {
            long nextKey = key ^ 0x1e3266a2f51cL;
            if (couponCode == null) { throwNullArgument(5); }
            if (order == null) {
                LOG.error(new IllegalStateException(decryptString(-980272530 - -29549, 980272530 - (char) -31942, (int) key)));
                Object[] args = MemberResolver.args(new FeatureUnavailableException());
                Method failed = MemberResolver.resolveMethod(-6035644320429345119L, key);
                try {
                    return (CompletableFuture) failed.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return runAsync(nextKey, () -> {
                try {
                    // On any failure the order is aborted, except for a LicenseError that is not
                    // fatal and carries a confirmation URL, which leaves the order open. Every
                    // failure is rethrown, so the future fails in all these cases.
                    order.begin();
                    // The callback runs only when the handler receives a non-null value and a
                    // callback was supplied; a null callback is simply skipped.
                    order.submit(new TokenRequest(couponCode, v -> {
                        if (v != null) {
                            if (callback != null) callback.run();
                        }
                    }));
                    // The run's content is cast to Cancelable; any other non-null type fails the
                    // future with ClassCastException, and the catch below aborts the order in that
                    // case.
                    return (Cancelable) resolveValue(order);
                } catch (LicenseError e) {
                    if (e.isFatal() || e.getConfirmationUrl() == null) {
                        order.abort();
                    }
                    throw e;
                } catch (Throwable e) {
                    order.abort();
                    throw e;
                }
            });
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    /**
     * Only checks for the profile entry and runs it; there is no input to set beforehand.
     */
    public CompletableFuture fetchProfile(long key) {
        try {
            long nextKey = key ^ 0x12f771f433bdL;
            if (profile == null) {
                LOG.error(new IllegalStateException(decryptString(-758895300 - -15935, -758895300 - 2830, (int) key)));
                Object[] args = MemberResolver.args(new FeatureUnavailableException());
                Method failed = MemberResolver.resolveMethod(7682043364285526016L, key);
                try {
                    return (CompletableFuture) failed.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return runAsync(nextKey, () -> resolveValue(profile));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Runs the entry through the host for this project, then reads the host's context node. A
     * missing node yields null rather than an exception, while exceptions from host.run propagate
     * to the calling task.
     */
    @Nullable
    private AssetContent resolveValue(Entry<?> entry) throws Exception {
        host.run(project, entry);
        ContextNode node = host.getContextNode(project);
        return node == null ? null : node.getContent();
    }

    /**
     * Returns the future immediately after handing a Runnable to the executor through a method
     * resolved from the caller's key. The Runnable computes the task and completes the future with
     * its value, or fails it with whatever the task threw.
     */
    private CompletableFuture runAsync(long key, ThrowableComputable task) {
        try {
            // Created before submission, so the caller always gets a future even when the task
            // completes before this method returns.
            CompletableFuture future = new CompletableFuture<>();
            Object[] args = MemberResolver.args((Runnable) () -> {
                try {
                    // The completion and failure methods are resolved with this fixed key, not the
                    // caller's key.
                    long completionKey = 70578383608134L;
                    try {
                        // task.compute runs on the executor thread; a null result is passed on as
                        // the completion value.
                        Object[] resultArgs = MemberResolver.args(task.compute());
                        Method complete = MemberResolver.resolveMethod(-2778681366035297605L, completionKey);
                        try {
                            complete.invoke(future, resultArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (SessionExpiredException e) {
                        // an expired session also drops the login
                        stateHolder.logOut();
                        Object[] errorArgs = MemberResolver.args(e);
                        // The future is failed with the original SessionExpiredException after
                        // logging out, so callers still see the cause.
                        Method fail = MemberResolver.resolveMethod(-2793486214762501815L, completionKey);
                        try {
                            fail.invoke(future, errorArgs);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    } catch (Throwable e) {
                        Object[] errorArgs = MemberResolver.args(e);
                        Method fail = MemberResolver.resolveMethod(-2793486214762501815L, completionKey);
                        try {
                            fail.invoke(future, errorArgs);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    }
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            // The caller's XORed key chooses which method submits the Runnable, and it is invoked
            // with the executor as target.
            Method execute = MemberResolver.resolveMethod(6428025659964954768L, key);
            try {
                execute.invoke(executor, args);
                return future;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Always throws IllegalArgumentException with a message formatted from three parts chosen by
     * the argument index. Index 0, and any index other than 1 to 5, takes the default first part,
     * and indices 0 to 2 share the default third part.
     */
    private static void throwNullArgument(int arg) {
        // The long constant is narrowed to its low 32 bits, and that value decodes every part.
        int key = (int) 125612348786582L;
        Object[] args = new Object[3];
        String message = decryptString(1735235730 + 11677, -1735235730 - 25360, key);
        switch (arg) {
            case 1:
                args[0] = decryptString(1735235730 + 11663, 1735235730 + 22801, key);
                break;
            case 2:
                args[0] = decryptString(1735235730 + 11662, 1735235730 + 3902, key);
                break;
            case 3:
                args[0] = decryptString(1735235730 + 11665, 1735235730 + 6177, key);
                break;
            case 4:
                args[0] = decryptString(1735235730 + 11664, 1735235730 + 2869, key);
                break;
            case 5:
                args[0] = decryptString(1735235730 + 11667, -1735235730 - 25544, key);
                break;
            default:
                args[0] = decryptString(1735235730 + 11676, -1735235730 - 2685, key);
                break;
        }
        // The middle part does not depend on the argument index.
        args[1] = decryptString(1735235730 + 11666, -1735235730 - 21529, key);
        switch (arg) {
            case 3:
                args[2] = decryptString(1735235730 + 11668, -1735235730 - 17735, key);
                break;
            case 4:
                args[2] = decryptString(1735235730 + 11687, 1735235730 + 15272, key);
                break;
            case 5:
                args[2] = decryptString(1735235730 + 11686, -1735235730 - -5231, key);
                break;
            default:
                args[2] = decryptString(1735235730 + 11669, -1735235730 - -5220, key);
                break;
        }
        // String.format fills the decoded format string with the three parts in order.
        throw new IllegalArgumentException(String.format(message, args));
    }

    // decodes and caches an entry of the string table
    private static String decryptString(int index, int seed, int key) {
        // The slot is index XOR key XOR 0x1bf, kept to 16 bits. For example, an index of 5 with a
        // key of 0x1bf gives slot 5.
        int i = (index ^ key ^ 0x1bf) & 0xffff;
        // A slot is decoded only while it is null; after that, the cached, interned string is
        // returned without decoding again.
        if (CACHE[i] == null) {
            char[] chars = STRINGS[i].toCharArray();
            int keyByte = 0;
            // keyByte comes from the low byte of the slot's first char through a fixed table, and
            // 255 falls to the default case.
            switch (chars[0] & 0xFF) {
                case 0: keyByte = 111; break;
                case 1: keyByte = 232; break;
                case 2: keyByte = 57; break;
                case 3: keyByte = 228; break;
                case 4: keyByte = 224; break;
                case 5: keyByte = 151; break;
                case 6: keyByte = 174; break;
                case 7: keyByte = 9; break;
                case 8: keyByte = 24; break;
                case 9: keyByte = 240; break;
                case 10: keyByte = 123; break;
                case 11: keyByte = 91; break;
                case 12: keyByte = 129; break;
                case 13: keyByte = 150; break;
                case 14: keyByte = 68; break;
                case 15: keyByte = 37; break;
                case 16: keyByte = 170; break;
                case 17: keyByte = 117; break;
                case 18: keyByte = 4; break;
                case 19: keyByte = 58; break;
                case 20: keyByte = 152; break;
                case 21: keyByte = 246; break;
                case 22: keyByte = 49; break;
                case 23: keyByte = 177; break;
                case 24: keyByte = 241; break;
                case 25: keyByte = 23; break;
                case 26: keyByte = 40; break;
                case 27: keyByte = 22; break;
                case 28: keyByte = 163; break;
                case 29: keyByte = 25; break;
                case 30: keyByte = 92; break;
                case 31: keyByte = 202; break;
                case 32: keyByte = 65; break;
                case 33: keyByte = 53; break;
                case 34: keyByte = 249; break;
                case 35: keyByte = 231; break;
                case 36: keyByte = 41; break;
                case 37: keyByte = 2; break;
                case 38: keyByte = 115; break;
                case 39: keyByte = 126; break;
                case 40: keyByte = 156; break;
                case 41: keyByte = 21; break;
                case 42: keyByte = 132; break;
                case 43: keyByte = 190; break;
                case 44: keyByte = 3; break;
                case 45: keyByte = 211; break;
                case 46: keyByte = 248; break;
                case 47: keyByte = 213; break;
                case 48: keyByte = 210; break;
                case 49: keyByte = 122; break;
                case 50: keyByte = 222; break;
                case 51: keyByte = 184; break;
                case 52: keyByte = 28; break;
                case 53: keyByte = 74; break;
                case 54: keyByte = 162; break;
                case 55: keyByte = 235; break;
                case 56: keyByte = 157; break;
                case 57: keyByte = 71; break;
                case 58: keyByte = 252; break;
                case 59: keyByte = 93; break;
                case 60: keyByte = 238; break;
                case 61: keyByte = 250; break;
                case 62: keyByte = 29; break;
                case 63: keyByte = 62; break;
                case 64: keyByte = 191; break;
                case 65: keyByte = 85; break;
                case 66: keyByte = 161; break;
                case 67: keyByte = 237; break;
                case 68: keyByte = 204; break;
                case 69: keyByte = 128; break;
                case 70: keyByte = 12; break;
                case 71: keyByte = 153; break;
                case 72: keyByte = 31; break;
                case 73: keyByte = 230; break;
                case 74: keyByte = 189; break;
                case 75: keyByte = 167; break;
                case 76: keyByte = 160; break;
                case 77: keyByte = 44; break;
                case 78: keyByte = 179; break;
                case 79: keyByte = 223; break;
                case 80: keyByte = 242; break;
                case 81: keyByte = 103; break;
                case 82: keyByte = 181; break;
                case 83: keyByte = 135; break;
                case 84: keyByte = 236; break;
                case 85: keyByte = 206; break;
                case 86: keyByte = 136; break;
                case 87: keyByte = 102; break;
                case 88: keyByte = 185; break;
                case 89: keyByte = 116; break;
                case 90: keyByte = 1; break;
                case 91: keyByte = 196; break;
                case 92: keyByte = 155; break;
                case 93: keyByte = 127; break;
                case 94: keyByte = 90; break;
                case 95: keyByte = 0; break;
                case 96: keyByte = 34; break;
                case 97: keyByte = 106; break;
                case 98: keyByte = 77; break;
                case 99: keyByte = 144; break;
                case 100: keyByte = 255; break;
                case 101: keyByte = 88; break;
                case 102: keyByte = 99; break;
                case 103: keyByte = 82; break;
                case 104: keyByte = 33; break;
                case 105: keyByte = 95; break;
                case 106: keyByte = 107; break;
                case 107: keyByte = 198; break;
                case 108: keyByte = 114; break;
                case 109: keyByte = 168; break;
                case 110: keyByte = 109; break;
                case 111: keyByte = 253; break;
                case 112: keyByte = 159; break;
                case 113: keyByte = 59; break;
                case 114: keyByte = 15; break;
                case 115: keyByte = 209; break;
                case 116: keyByte = 47; break;
                case 117: keyByte = 207; break;
                case 118: keyByte = 225; break;
                case 119: keyByte = 173; break;
                case 120: keyByte = 227; break;
                case 121: keyByte = 11; break;
                case 122: keyByte = 239; break;
                case 123: keyByte = 221; break;
                case 124: keyByte = 124; break;
                case 125: keyByte = 233; break;
                case 126: keyByte = 84; break;
                case 127: keyByte = 52; break;
                case 128: keyByte = 39; break;
                case 129: keyByte = 194; break;
                case 130: keyByte = 203; break;
                case 131: keyByte = 113; break;
                case 132: keyByte = 38; break;
                case 133: keyByte = 164; break;
                case 134: keyByte = 234; break;
                case 135: keyByte = 94; break;
                case 136: keyByte = 98; break;
                case 137: keyByte = 178; break;
                case 138: keyByte = 205; break;
                case 139: keyByte = 219; break;
                case 140: keyByte = 30; break;
                case 141: keyByte = 18; break;
                case 142: keyByte = 19; break;
                case 143: keyByte = 218; break;
                case 144: keyByte = 54; break;
                case 145: keyByte = 187; break;
                case 146: keyByte = 20; break;
                case 147: keyByte = 199; break;
                case 148: keyByte = 169; break;
                case 149: keyByte = 87; break;
                case 150: keyByte = 245; break;
                case 151: keyByte = 86; break;
                case 152: keyByte = 80; break;
                case 153: keyByte = 171; break;
                case 154: keyByte = 186; break;
                case 155: keyByte = 176; break;
                case 156: keyByte = 172; break;
                case 157: keyByte = 81; break;
                case 158: keyByte = 7; break;
                case 159: keyByte = 146; break;
                case 160: keyByte = 69; break;
                case 161: keyByte = 60; break;
                case 162: keyByte = 14; break;
                case 163: keyByte = 100; break;
                case 164: keyByte = 73; break;
                case 165: keyByte = 141; break;
                case 166: keyByte = 254; break;
                case 167: keyByte = 138; break;
                case 168: keyByte = 64; break;
                case 169: keyByte = 229; break;
                case 170: keyByte = 70; break;
                case 171: keyByte = 118; break;
                case 172: keyByte = 247; break;
                case 173: keyByte = 139; break;
                case 174: keyByte = 50; break;
                case 175: keyByte = 56; break;
                case 176: keyByte = 66; break;
                case 177: keyByte = 105; break;
                case 178: keyByte = 243; break;
                case 179: keyByte = 75; break;
                case 180: keyByte = 158; break;
                case 181: keyByte = 97; break;
                case 182: keyByte = 154; break;
                case 183: keyByte = 201; break;
                case 184: keyByte = 215; break;
                case 185: keyByte = 110; break;
                case 186: keyByte = 55; break;
                case 187: keyByte = 120; break;
                case 188: keyByte = 36; break;
                case 189: keyByte = 83; break;
                case 190: keyByte = 78; break;
                case 191: keyByte = 51; break;
                case 192: keyByte = 251; break;
                case 193: keyByte = 216; break;
                case 194: keyByte = 61; break;
                case 195: keyByte = 165; break;
                case 196: keyByte = 140; break;
                case 197: keyByte = 195; break;
                case 198: keyByte = 220; break;
                case 199: keyByte = 244; break;
                case 200: keyByte = 16; break;
                case 201: keyByte = 131; break;
                case 202: keyByte = 6; break;
                case 203: keyByte = 197; break;
                case 204: keyByte = 212; break;
                case 205: keyByte = 89; break;
                case 206: keyByte = 208; break;
                case 207: keyByte = 149; break;
                case 208: keyByte = 45; break;
                case 209: keyByte = 142; break;
                case 210: keyByte = 134; break;
                case 211: keyByte = 214; break;
                case 212: keyByte = 188; break;
                case 213: keyByte = 63; break;
                case 214: keyByte = 148; break;
                case 215: keyByte = 193; break;
                case 216: keyByte = 192; break;
                case 217: keyByte = 96; break;
                case 218: keyByte = 125; break;
                case 219: keyByte = 46; break;
                case 220: keyByte = 48; break;
                case 221: keyByte = 72; break;
                case 222: keyByte = 42; break;
                case 223: keyByte = 147; break;
                case 224: keyByte = 166; break;
                case 225: keyByte = 8; break;
                case 226: keyByte = 43; break;
                case 227: keyByte = 133; break;
                case 228: keyByte = 143; break;
                case 229: keyByte = 35; break;
                case 230: keyByte = 101; break;
                case 231: keyByte = 76; break;
                case 232: keyByte = 130; break;
                case 233: keyByte = 175; break;
                case 234: keyByte = 17; break;
                case 235: keyByte = 145; break;
                case 236: keyByte = 112; break;
                case 237: keyByte = 10; break;
                case 238: keyByte = 217; break;
                case 239: keyByte = 79; break;
                case 240: keyByte = 121; break;
                case 241: keyByte = 137; break;
                case 242: keyByte = 108; break;
                case 243: keyByte = 67; break;
                case 244: keyByte = 183; break;
                case 245: keyByte = 104; break;
                case 246: keyByte = 182; break;
                case 247: keyByte = 27; break;
                case 248: keyByte = 26; break;
                case 249: keyByte = 5; break;
                case 250: keyByte = 32; break;
                case 251: keyByte = 200; break;
                case 252: keyByte = 119; break;
                case 253: keyByte = 180; break;
                case 254: keyByte = 13; break;
                default: keyByte = 226; break;
            }
            // The two stream states come from the low and next-higher bytes of seed XOR key, each
            // reduced by keyByte and wrapped into 0 to 255. For example, a low byte of 10 with a
            // keyByte of 20 gives 10 - 20 + 256 = 246.
            int mixed = seed ^ key;
            int s1 = (mixed & 0xFF) - keyByte; if (s1 < 0) s1 += 256;
            int s2 = ((mixed & 0xFFFF) >>> 8) - keyByte; if (s2 < 0) s2 += 256;
            // Even positions use s1 and odd positions use s2. After each char is decoded, its
            // stream's state becomes that char XOR the state rotated left by 5 within a byte. For
            // example, a state of 1 rotates to 32.
            for (int x = 0; x < chars.length; x++) {
                if (x % 2 == 0) {
                    chars[x] = (char) (chars[x] ^ s1);
                    s1 = (chars[x] ^ ((s1 << 5) | (s1 >>> 3))) & 0xFF;
                } else {
                    chars[x] = (char) (chars[x] ^ s2);
                    s2 = (chars[x] ^ ((s2 << 5) | (s2 >>> 3))) & 0xFF;
                }
            }
            // Interning makes repeated decodes of equal text share one String instance.
            CACHE[i] = new String(chars).intern();
        }
        return CACHE[i];
    }

    /**
     * T is inferred as RuntimeException at each call site, so the compiler lets checked throwables
     * through unchecked. The declared return type lets callers write throw rethrow(t) so flow
     * analysis sees the branch end, but the method never actually returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }


    // builds the encoded string table from two packed blobs
    static {
        // Reads each blob as chunks, where a length char precedes each chunk's text. Each char of
        // a chunk is XORed with the blob's shift combined with a mask that repeats every seven
        // positions, and each decoded chunk fills the next table slot.
        String[] strings = new String[18];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        char chunkLength = '0';
        int index = -1;
        int shift = 19;
        boolean lastBlob = false;
        while (blobLength > 0) {
            index++;
            // index is moved past the length char before the chunk is cut, so a chunk of length 3
            // at index 0 covers positions 1 to 3.
            char[] chars = blob.substring(index, index + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                // The mask repeats every 7 positions within a chunk, so positions 0 and 7 use the
                // same value.
                switch (pos % 7) {
                    case 0: mask = 114; break;
                    case 1: mask = 115; break;
                    case 2: mask = 55; break;
                    case 3: mask = 73; break;
                    case 4: mask = 67; break;
                    case 5: mask = 9; break;
                    default: mask = 29; break;
                }
                chars[pos] = (char) (chars[pos] ^ (shift ^ mask));
                pos++;
            } while (pos < chars.length);
            strings[count++] = new String(chars).intern();
            // When more of the blob remains, the char after this chunk gives the next chunk's
            // length, and the loop's index++ then skips over it.
            if ((index += chunkLength) < blobLength) {
                chunkLength = blob.charAt(index);
                continue;
            }
            // The second blob starts with a preset chunk length of 16 and a shift of 18; after it
            // is exhausted, lastBlob ends the loop.
            if (lastBlob) {
                break;
            }
            blob = "";
            blobLength = "".length();
            chunkLength = '\u0010';
            index = -1;
            shift = 18;
            lastBlob = true;
        }

        // CACHE has the same 18 slots as STRINGS, so a slot index from decryptString addresses
        // both arrays.
        STRINGS = strings;
        CACHE = new String[18];
        java.util.Arrays.fill(CartStore.CACHE, "");

        // The logger is created after the tables, so class initialization finishes the string
        // setup first.
        LOG = Logger.getInstance(CartStore.class);
    }
}
