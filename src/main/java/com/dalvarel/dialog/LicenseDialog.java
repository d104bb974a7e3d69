/*
 * Builds a dialog that chooses among license components and switches which one is active. The
 * constructor checks the component list, files components under a LicenseType in a LinkedHashMap,
 * pulls out the required LicenseHandler, and then calls initialize. initialize wires a combined
 * value so that a non-null ACCOUNT value shows the handler and otherwise the component for the
 * selected type; refresh feeds that ACCOUNT value. Events are relayed both ways: ACTION goes out
 * to every component, STATE_CHANGED comes back to the dialog, and NOTIFICATION runs both ways when
 * the host belongs to the same project. Method calls on lists, maps, iterators and optionals go
 * through reflectively resolved Method objects, and error messages come from a lazily decoded
 * string table.
 */
package com.dalvarel.dialog;

import com.intellij.util.containers.ContainerUtil;
import com.q.q.coroutine.Project2;
import com.telnemex.ui.LoginState;
import com.brabelio.ui.ActionContext;
import com.brabelio.ui.ButtonAction;
import com.brabelio.ui.Host;
import com.example.asset.store.LicenseType;
import com.example.asset.store.MemberResolver;
import com.app.plugin.core.state.StateChange;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * A presenter whose state lives in inherited value slots. getValue, setValue, addListener and
 * combine take a 64-bit key, which is often passed split into a char, a char and an int.
 */
public class LicenseDialog extends ComponentBase implements Presenter, Guard {
    /**
     * Filled once in the constructor, with FREE_USAGE, LICENSE and TRIAL entries in that order.
     * Each entry is present only when a matching component was found.
     */
    private final Map<LicenseType, LicenseComponent> licensesByType;
    /**
     * Must be assigned before initialize runs, because both the combine lambda and
     * snapshotLicenses read it.
     */
    private final LicenseHandler handler;
    /**
     * A one-shot latch, despite its name: processLicense sets it after triggering refreshLicenses,
     * so that call happens at most once per dialog.
     */
    private boolean disposed = false;
    /**
     * Both arrays have 21 slots, and decryptString indexes them with the same index, so slot i of
     * the decoded array caches slot i of the encoded one.
     */
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    /**
     * The order of steps matters: validation runs before anything is built, and licensesByType and
     * handler must both exist before initialize, which reads them. Every checked exception is
     * rethrown unchanged through rethrow.
     */
    public LicenseDialog(@NotNull Project2 project, @NotNull long key, @NotNull Host host, @NotNull List components) {
        // Each derived key here is the incoming key XORed with its own fixed constant and is
        // handed to exactly one callee or registration.
        super(project, key ^ 0x39561889c54eL, host, ButtonAction.DIALOG);
        long validateKey = key ^ 0x417326253c54L;
        long mapKey = key ^ 0x758bf8d0c59L;
        long handlerKey = key ^ 0x34dfcc90b57fL;
        long initKey = key ^ 0x6eacdd5f3dd2L;
        long subscribeKey = key ^ 0x490cb211d5fdL;
        // Same constant as subscribeKey, so changeKey and subscribeKey always hold the same value.
        long changeKey = key ^ 0x490cb211d5fdL;
        try {
            // The key is split into its top 16 bits, bits 32 to 47 and its low 32 bits.
            // validateLicenses packs these back into the same long.
            validateLicenses(components, (char) (validateKey >>> 48), (char) (validateKey << 16 >>> 48), (int) (validateKey << 32 >>> 32));
            // A component that matches several classes can be filed under several types, because
            // each type is searched on its own.
            this.licensesByType = buildLicenseMap(mapKey, components);
            // ContainerUtil.find returns the first match in list order, so if several handlers
            // exist, the earliest one wins.
            Optional foundHandler = findFirstOfType(components, LicenseHandler.class, handlerKey);
            // The supplier builds the exception lazily, so the message is decoded only when no
            // handler was found.
            Object[] args = MemberResolver.args((Supplier<IllegalStateException>) () -> {
                long messageKey = 139484368800089L;
                String projectName = String.valueOf(project);
                return new IllegalStateException(decryptString(-1010942910 - -19737, -1010942910 - -(char) -16140, (int) messageKey)
                        + projectName + decryptString(-1010942910 - -19735, -1010942910 - -(char) -26621, (int) messageKey));
            });
            // The resolved method is invoked on the Optional with the supplier, and its result is
            // cast straight to LicenseHandler.
            Method orElseThrow = MemberResolver.resolveMethod(-530970071298066273L, key);
            Object found;
            try {
                found = orElseThrow.invoke(foundHandler, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so that the caller sees the exception the target
                // threw, for example the supplier's IllegalStateException, rather than
                // InvocationTargetException.
                throw e.getTargetException();
            }
            // validateLicenses has already thrown if no component is an instance of
            // LicenseHandler, so the supplier path is a second guard.
            this.handler = (LicenseHandler) found;
            // The same split of the key into top char, middle char and low int, with project and
            // host placed between the parts.
            initialize((char) (initKey >>> 48), project, (char) (initKey << 16 >>> 48), host, (int) (initKey << 32 >>> 32));
            // Every change of the active component runs processLicense, which may start a single
            // license refresh.
            addListener(activeComponent, subscribeKey, (Consumer<LicenseComponent>) component -> {
                long processKey = 0x7bee2da696eL ^ 0x5c7a9b9344c9L;
                processLicense((char) (processKey >>> 48), (char) (processKey << 16 >>> 48), (int) (processKey << 32 >>> 32), component);
            });
            // The three resolved methods below act as an iterator walk over components: a false
            // Boolean ends the loop, and each other result is cast to LicenseComponent.
            Object[] iteratorArgs = MemberResolver.noArgs();
            Method iteratorMethod = MemberResolver.resolveMethod(-519158359352755517L, key);
            Iterator iterator;
            try {
                iterator = (Iterator) iteratorMethod.invoke(components, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            while (true) {
                Object[] hasNextArgs = MemberResolver.noArgs();
                Method hasNextMethod = MemberResolver.resolveMethod(-518330627647577176L, key);
                boolean hasNext;
                try {
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!hasNext) {
                    break;
                }
                Object[] nextArgs = MemberResolver.noArgs();
                Method nextMethod = MemberResolver.resolveMethod(-518211788866269578L, key);
                Object next;
                try {
                    next = nextMethod.invoke(iterator, nextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // A cast failure here means the list holds an element that is not a
                // LicenseComponent; the outer catch passes it on unchanged.
                LicenseComponent licenseComponent = (LicenseComponent) next;
                try {
                    // Each component's STATE_CHANGED events are republished as the dialog's own,
                    // so a listener on the dialog sees changes from any component.
                    licenseComponent.addListener(EventKind.STATE_CHANGED, changeKey, (Consumer<StateChange>) change ->
                            setValue(EventKind.STATE_CHANGED, 0x40b0357443e8L ^ 0x55f62cd45832L, change));
                } catch (IllegalStateException e) {
                    throw wrapException(e);
                }
            }
            // actions are forwarded to every license component
            addListener(EventKind.ACTION, subscribeKey, (Consumer<ActionContext>) context ->
                    components.forEach((Consumer<LicenseComponent>) component ->
                            component.setValue(EventKind.ACTION, 0x6c1ab977806L ^ 0x1387b23763dcL, context)));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Fails fast with an IllegalStateException, whose message puts the project's text between two
     * decoded fragments. It fails if the list is empty, has no LicenseHandler, or has no
     * SubscriptionComponent. The checks run in that order, so only the first failure is reported.
     */
    private void validateLicenses(@NotNull List components, char keyHigh, char keyMid, int keyLow) {
        try {
            // the three key parts are packed back into one long
            long key = (long) keyHigh << 48
                    | (long) keyMid << 48 >>> 16
                    | (long) keyLow << 32 >>> 32;
            long projectKey = key ^ 0xcdcc6c17268L;
            // The project is read only to build the error text; String.valueOf turns a null
            // project into "null" rather than failing.
            Project2 project = (Project2) getValue((char) (projectKey >>> 48), (char) (projectKey << 16 >>> 48), (int) (projectKey << 32 >>> 32),
                    EventKind.PROJECT);
            Object[] args = MemberResolver.noArgs();
            Method isEmptyMethod = MemberResolver.resolveMethod(-4257813466115348147L, key);
            boolean isEmpty;
            try {
                isEmpty = (Boolean) isEmptyMethod.invoke(components, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // With an empty list the two exists checks below would also fail, so this test gives
            // the more specific message.
            if (isEmpty) {
                String projectName = String.valueOf(project);
                throw new IllegalStateException(decryptString(1861718280 + (char) -19546, 1861718280 + (char) -4597, (int) key)
                        + projectName + decryptString(1861718280 + (char) -19545, 1861718280 + (char) -23288, (int) key));
            }
            // instanceof is used, so subclasses of LicenseHandler also satisfy this requirement.
            if (!ContainerUtil.exists(components, it -> isLicenseHandler((LicenseComponent) it))) {
                String projectName = String.valueOf(project);
                throw new IllegalStateException(decryptString(1861718280 + (char) -19548, -1861718280 + -(char) -7938, (int) key)
                        + projectName + decryptString(1861718280 + (char) -19547, 1861718280 + 31517, (int) key));
            }
            if (!ContainerUtil.exists(components, it -> isSubscriptionComponent((LicenseComponent) it))) {
                String projectName = String.valueOf(project);
                throw new IllegalStateException(decryptString(1861718280 + (char) -19550, 1861718280 + (char) -24641, (int) key)
                        + projectName + decryptString(1861718280 + (char) -19549, 1861718280 + 30414, (int) key));
            }
        } catch (Throwable undeclared) {
            // rethrow passes the original Throwable on without wrapping, even when it is checked.
            throw rethrow(undeclared);
        }
    }

    /**
     * Must run after licensesByType and handler are set. It links the active component to the
     * account state and the selected type, publishes the available types and selects LICENSE. When
     * the host's project is the same object as the dialog's project, it also shows the host's
     * pending message and relays notifications with every known component.
     */
    private void initialize(@NotNull char keyHigh, @NotNull Project2 project, char keyMid, @NotNull Host host, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long combineKey = key ^ 0x1a040bf2874aL;
            long publishKey = key ^ 0x677873dddef4L;
            long messageKey = key ^ 0x62688141c18dL;
            long snapshotKey = key ^ 0x48565be17348L;
            long forwardKey = key ^ 0x27a06f4ee82fL;
            // Same constant as forwardKey, so both notification registrations use one key value.
            long backKey = key ^ 0x27a06f4ee82fL;
            // the handler is shown while the account state has a value, else the component of the selected type
            combine(activeComponent, combineKey, EventKind.ACCOUNT, selectedType,
                    (BiFunction<ValueHolder, LicenseType, LicenseComponent>) (state, type) -> {
                        try {
                            long mapKey = 3600659320706L;
                            if (state.getValue() != null) {
                                return handler;
                            }
                            Object[] getArgs = MemberResolver.args(type);
                            Method getMethod = MemberResolver.resolveMethod(1133297832672981029L, mapKey);
                            try {
                                return (LicenseComponent) getMethod.invoke(licensesByType, getArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable undeclared) {
                            throw rethrow(undeclared);
                        }
                    });
            // The map is a LinkedHashMap, so its keys come out in insertion order: FREE_USAGE,
            // LICENSE, then TRIAL, skipping any that were not found.
            Object[] keySetArgs = MemberResolver.noArgs();
            Method keySetMethod = MemberResolver.resolveMethod(-4219875879131389716L, key);
            Set types;
            try {
                types = (Set) keySetMethod.invoke(licensesByType, keySetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Copied into a new ArrayList, so the published list does not follow later changes to
            // the map.
            setValue(licenseTypes, publishKey, new ArrayList(types));
            // LICENSE is selected even when no SubscriptionComponent was filed under it; the
            // combine lambda then looks up a type that may have no entry.
            setValue(selectedType, publishKey, LicenseType.LICENSE);
            // Reference comparison, so an equal but distinct project object skips the message and
            // the notification wiring.
            if (project == host.getProject()) {
                String message = host.getMessage();
                // A null message shows nothing; an empty array means the notification carries no
                // actions.
                if (message != null) {
                    showError(EventKind.NOTIFICATION, message, messageKey, new NotificationAction[0]);
                }
                // The snapshot has the handler first and then the map's components, so the handler
                // gets relayed notifications too.
                List licenses = snapshotLicenses((char) (snapshotKey >>> 48), (char) (snapshotKey << 16 >>> 48), (int) (snapshotKey << 32 >>> 32));
                Object[] iteratorArgs = MemberResolver.noArgs();
                Method iteratorMethod = MemberResolver.resolveMethod(-4244085652376418543L, key);
                Iterator iterator;
                try {
                    iterator = (Iterator) iteratorMethod.invoke(licenses, iteratorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                while (true) {
                    Object[] hasNextArgs = MemberResolver.noArgs();
                    Method hasNextMethod = MemberResolver.resolveMethod(-4243257648352108934L, key);
                    boolean hasNext;
                    try {
                        hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!hasNext) {
                        break;
                    }
                    Object[] nextArgs = MemberResolver.noArgs();
                    Method nextMethod = MemberResolver.resolveMethod(-4243341155671215196L, key);
                    Object next;
                    try {
                        next = nextMethod.invoke(iterator, nextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    LicenseComponent licenseComponent = (LicenseComponent) next;
                    // Dialog to component: each notification published on the dialog is pushed
                    // into this component.
                    addListener(EventKind.NOTIFICATION, forwardKey, (Consumer<Notification>) notification ->
                            licenseComponent.setValue(EventKind.NOTIFICATION, 0x7e6fd72991e9L ^ 0x6b29ce898a33L, (Object) notification));
                    // Component to dialog: the component's notifications are republished on the
                    // dialog. Combined with the registration above, the two directions form a
                    // round trip.
                    licenseComponent.addListener(EventKind.NOTIFICATION, backKey, (Consumer<Notification>) notification ->
                            setValue(EventKind.NOTIFICATION, 0x7f6ba4d719f3L ^ 0x6a2dbd770229L, (Object) notification));
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns a new list holding the handler followed by every value of licensesByType in map
     * order. A component filed under two types appears twice.
     */
    @NotNull
    private List snapshotLicenses(char keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            Object[] sizeArgs = MemberResolver.noArgs();
            Method sizeMethod = MemberResolver.resolveMethod(-5320246093717014581L, key);
            int size;
            try {
                size = (Integer) sizeMethod.invoke(licensesByType, sizeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The capacity is size + 1 because the handler is added in addition to the map's
            // values. Example: a map of 3 entries gives capacity 4.
            ArrayList snapshot = new ArrayList<>(size + 1);
            // The handler is added first, so it always sits at index 0 of the snapshot.
            Object[] addArgs = MemberResolver.args(handler);
            Method addMethod = MemberResolver.resolveMethod(-5317826698631162215L, key);
            try {
                addMethod.invoke(snapshot, addArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The values are added in one call after the handler, keeping map insertion order
            // behind it.
            Object[] valuesArgs = MemberResolver.noArgs();
            Method valuesMethod = MemberResolver.resolveMethod(-5308312194149306272L, key);
            Object values;
            try {
                values = valuesMethod.invoke(licensesByType, valuesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] addAllArgs = MemberResolver.args(values);
            Method addAllMethod = MemberResolver.resolveMethod(-5315410153816365434L, key);
            try {
                addAllMethod.invoke(snapshot, addAllArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return snapshot;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Re-reads the project and pushes a new account handle into ACCOUNT. That in turn re-evaluates
     * the combine set up in initialize and may switch the active component.
     */
    @Override
    public void refresh(char keyHigh, char keyMid, int keyLow) {
        long key = (long) keyHigh << 48
                | (long) keyMid << 48 >>> 16
                | (long) keyLow << 32 >>> 32;
        long projectKey = key ^ 0x2851d23df34eL;
        long accountKey = key ^ 0x6c2a9c5b5e54L;
        Project2 project = (Project2) getValue((char) (projectKey >>> 48), (char) (projectKey << 16 >>> 48), (int) (projectKey << 32 >>> 32),
                EventKind.PROJECT);
        // With no project there is no handle to create, so ACCOUNT keeps its previous value.
        if (project == null) {
            return;
        }
        setValue(EventKind.ACCOUNT, accountKey, createHandle(project));
    }

    /**
     * Runs each time the active component changes, and asks a SubscriptionComponent to refresh its
     * licenses at most once. It acts only if all of these hold: the latch is not set, the
     * component's selected class is Subscription, the user is logged in, and its available
     * licenses have finished loading and are null or empty.
     */
    private void processLicense(char keyHigh, char keyMid, int keyLow, LicenseComponent licenseComponent) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long resolveKey = key ^ 0xaf92e8f9b67L;
            long loginKey = key ^ 0x504469c75d44L;
            long activateKey = key ^ 0x2a5b2f81ecf9L;
            // Checked first, so once a refresh has been triggered, later changes return at once.
            if (disposed) {
                return;
            }
            // The handler or other component types are ignored, since only subscription components
            // can be refreshed.
            if (!(licenseComponent instanceof SubscriptionComponent)) {
                return;
            }
            SubscriptionComponent subscriptionComponent = (SubscriptionComponent) licenseComponent;
            // Identity comparison against LicenseClass.Subscription; any other selection,
            // including null, returns.
            if (licenseComponent.getValue((char) (resolveKey >>> 48), (char) (resolveKey << 16 >>> 48), (int) (resolveKey << 32 >>> 32),
                    SubscriptionComponent.SELECTED_TYPE) != LicenseClass.Subscription) {
                return;
            }
            // A logged-out, loading or missing login state stops here without setting the latch,
            // so a later change can still trigger the refresh.
            if (!isLoggedIn((AccountSource) subscriptionComponent, loginKey)) {
                return;
            }
            ValueHolder accountState = (ValueHolder) licenseComponent.getValue((char) (resolveKey >>> 48),
                    (char) (resolveKey << 16 >>> 48), (int) (resolveKey << 32 >>> 32), SubscriptionComponent.AVAILABLE_LICENSES);
            // While loading, the final item count is not known yet, so the decision waits for the
            // next change.
            if (accountState.isLoading()) {
                return;
            }
            // activated only once, and only while there are no items
            if (accountState.getValue() != null) {
                List items = (List) accountState.getValue();
                Object[] args = MemberResolver.noArgs();
                Method isEmptyMethod = MemberResolver.resolveMethod(3307387136405078082L, key);
                boolean isEmpty;
                try {
                    isEmpty = (Boolean) isEmptyMethod.invoke(items, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!isEmpty) {
                    return;
                }
            }
            // Reached when the value is null or the list is empty. The latch is set only after
            // this call returns, so if the call throws, the latch stays clear.
            subscriptionComponent.refreshLicenses(activateKey);
            disposed = true;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Reads LOGIN_STATE through the source's keyed getValue. A missing state counts as logged out,
     * as does one still loading; otherwise the state is compared by identity with LOGGED_IN.
     */
    private static boolean isLoggedIn(@NotNull AccountSource source, long key) {
        long stateKey = key ^ 0x5abd4748c623L;
        ValueHolder state = (ValueHolder) source.getValue((char) (stateKey >>> 48), (char) (stateKey << 16 >>> 48),
                (int) (stateKey << 32 >>> 32), AccountSource.LOGIN_STATE);
        if (state == null) {
            return false;
        }
        if (state.isLoading()) {
            return false;
        }
        return state.getValue() == LoginState.LOGGED_IN;
    }

    /**
     * Fills the map in the fixed order FREE_USAGE, LICENSE, TRIAL. For each type, the first
     * component assignable to FreeUsageComponent, SubscriptionComponent or ButtonBinding is passed
     * through the Optional to a consumer that puts it under that type.
     */
    private Map buildLicenseMap(@NotNull long key, @NotNull List list) {
        try {
            long findKey = key ^ 0x3387731db926L;
            // LinkedHashMap keeps the put order, which initialize later publishes as the order of
            // the type list.
            LinkedHashMap licenses = new LinkedHashMap<>();
            // All three searches use the same findKey and scan the whole list, so one component
            // can match more than one class.
            Optional freeUsage = findFirstOfType(list, FreeUsageComponent.class, findKey);
            Object[] freeUsageArgs = MemberResolver.args((Consumer<LicenseComponent>) it -> {
                try {
                    long putKey = 81232157119506L;
                    Object[] os = MemberResolver.args(LicenseType.FREE_USAGE, it);
                    Method put = MemberResolver.resolveMethod(-7771068002784792598L, putKey);
                    try {
                        put.invoke(licenses, os);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            });
            // The same resolved id is used for all three Optionals, so each one is handled the
            // same way, with only the consumer differing.
            Method addFreeUsage = MemberResolver.resolveMethod(-793678405419904854L, key);
            try {
                addFreeUsage.invoke(freeUsage, freeUsageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The LICENSE type is filled from subscription components, which validateLicenses
            // requires at least one of.
            Optional subscription = findFirstOfType(list, SubscriptionComponent.class, findKey);
            Object[] subscriptionArgs = MemberResolver.args((Consumer<LicenseComponent>) it -> {
                try {
                    long putKey = 51568894612409L;
                    Object[] os = MemberResolver.args(LicenseType.LICENSE, it);
                    Method put = MemberResolver.resolveMethod(1408775474752006209L, putKey);
                    try {
                        put.invoke(licenses, os);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            });
            Method addSubscription = MemberResolver.resolveMethod(-793678405419904854L, key);
            try {
                addSubscription.invoke(subscription, subscriptionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The TRIAL type is filled from the first ButtonBinding in the list.
            Optional trial = findFirstOfType(list, ButtonBinding.class, findKey);
            Object[] trialArgs = MemberResolver.args((Consumer<LicenseComponent>) it -> {
                try {
                    long putKey = 11020481895691L;
                    Object[] os = MemberResolver.args(LicenseType.TRIAL, it);
                    Method put = MemberResolver.resolveMethod(-7116007129773922573L, putKey);
                    try {
                        put.invoke(licenses, os);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            });
            Method addTrial = MemberResolver.resolveMethod(-793678405419904854L, key);
            try {
                addTrial.invoke(trial, trialArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return licenses;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the first element of the list whose runtime class is clazz or a subclass of it,
     * wrapped in an Optional; ContainerUtil.find gives null when nothing matches.
     */
    private Optional findFirstOfType(List list, Class clazz, long key) {
        try {
            Object[] args = MemberResolver.args((LicenseComponent) ContainerUtil.find(list,
                    it -> isAssignable(clazz, (LicenseComponent) it)));
            // Invoked with a null receiver, so the resolved method is static. It turns the found
            // element, possibly null, into the returned Optional.
            Method ofNullable = MemberResolver.resolveMethod(5610293611666188720L, key);
            try {
                return (Optional) ofNullable.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Uses the runtime class, so a subclass instance matches the requested class.
     */
    private static boolean isAssignable(Class clazz, LicenseComponent it) {
        return clazz.isAssignableFrom(it.getClass());
    }

    private static boolean isSubscriptionComponent(LicenseComponent it) {
        return it instanceof SubscriptionComponent;
    }

    private static boolean isLicenseHandler(LicenseComponent it) {
        return it instanceof LicenseHandler;
    }

    /**
     * Returns the same instance, so the thrown exception is exactly the one caught.
     */
    private static IllegalStateException wrapException(IllegalStateException e) {
        return e;
    }

    // builds the table of encoded strings that decryptString reads
    static {
        // Each pass reads chunks from a packed string. A chunk's characters are XORed with the
        // seed XORed with a mixer that cycles through seven values by position. The character
        // after each chunk gives the next chunk's length. A second pass repeats this with seed 56,
        // and the loop stops after that pass.
        String[] stringArray = new String[21];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // The first chunk's length is fixed; later lengths are read from the packed text itself.
        char chunkLength = '\u0012';
        int position = -1;
        int seed = 76;
        while (packedLength > 0) {
            position++;
            char[] cArray = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                // The mixer repeats every 7 characters, so characters 0 and 7 of a chunk get the
                // same XOR value.
                int mix = switch (index % 7) {
                    case 0 -> 88;
                    case 1 -> 98;
                    case 2 -> 35;
                    case 3 -> 127;
                    case 4 -> 11;
                    case 5 -> 25;
                    default -> 39;
                };
                // The XOR is applied in place; the decoded chunk is interned and stored at the
                // next free slot.
                cArray[index] = (char) (cArray[index] ^ (seed ^ mix));
                index++;
            } while (index < cArray.length);
            stringArray[count++] = new String(cArray).intern();
            // If more packed text follows, the character at the new position becomes the next
            // chunk length, and position++ at the top of the loop skips past it.
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // Ends after the second pass, whose seed is 56; otherwise the state is reset for that
            // pass.
            if (seed == 56) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\n';
            position = -1;
            seed = 56;
        }
        encodedStrings = stringArray;
        // Every slot starts as a non-null string.
        decodedStrings = new String[21];
        java.util.Arrays.fill(LicenseDialog.decodedStrings, "");
    }

    /**
     * Throws the given Throwable unchanged without declaring it, since the unchecked cast to T is
     * erased. The RuntimeException return type lets callers write throw rethrow(e) so the compiler
     * treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * Returns the string for a slot and caches it in decodedStrings, so each slot is decoded at
     * most once. The slot index comes from the first and third arguments, and the starting XOR
     * bytes come from the second and third.
     */
    private static String decryptString(int n, int n2, int n3) {
        // Only the low 16 bits are kept, so the result lies in 0 to 65535. Callers must land on 0
        // to 20, or the array access throws.
        int n4 = (n ^ n3 ^ 0xFFFF8006) & 0xFFFF;
        if (decodedStrings[n4] == null) {
            char[] cArray = encodedStrings[n4].toCharArray();
            // The low byte of the first encoded character chooses the value that is subtracted
            // from both key bytes below.
            int n5 = cArray[0] & 0xFF;
            int n6 = switch (n5) {
                case 0 -> 84;
                case 1 -> 48;
                case 2 -> 46;
                case 3 -> 239;
                case 4 -> 174;
                case 5 -> 122;
                case 6 -> 25;
                case 7 -> 169;
                case 8 -> 69;
                case 9 -> 243;
                case 10 -> 43;
                case 11 -> 173;
                case 12 -> 27;
                case 13 -> 205;
                case 14 -> 2;
                case 15 -> 36;
                case 16 -> 115;
                case 17 -> 147;
                case 18 -> 207;
                case 19 -> 215;
                case 20 -> 134;
                case 21 -> 117;
                case 22 -> 96;
                case 23 -> 247;
                case 24 -> 160;
                case 25 -> 184;
                case 26 -> 71;
                case 27 -> 23;
                case 28 -> 106;
                case 29 -> 251;
                case 30 -> 217;
                case 31 -> 121;
                case 32 -> 57;
                case 33 -> 241;
                case 34 -> 187;
                case 35 -> 47;
                case 36 -> 181;
                case 37 -> 49;
                case 38 -> 238;
                case 39 -> 220;
                case 40 -> 114;
                case 41 -> 32;
                case 42 -> 191;
                case 43 -> 11;
                case 44 -> 154;
                case 45 -> 73;
                case 46 -> 127;
                case 47 -> 42;
                case 48 -> 193;
                case 49 -> 197;
                case 50 -> 226;
                case 51 -> 159;
                case 52 -> 81;
                case 53 -> 113;
                case 54 -> 228;
                case 55 -> 155;
                case 56 -> 252;
                case 57 -> 240;
                case 58 -> 248;
                case 59 -> 254;
                case 60 -> 85;
                case 61 -> 90;
                case 62 -> 98;
                case 63 -> 110;
                case 64 -> 200;
                case 65 -> 100;
                case 66 -> 202;
                case 67 -> 128;
                case 68 -> 210;
                case 69 -> 151;
                case 70 -> 45;
                case 71 -> 213;
                case 72 -> 211;
                case 73 -> 20;
                case 74 -> 65;
                case 75 -> 157;
                case 76 -> 111;
                case 77 -> 225;
                case 78 -> 126;
                case 79 -> 93;
                case 80 -> 39;
                case 81 -> 18;
                case 82 -> 163;
                case 83 -> 178;
                case 84 -> 83;
                case 85 -> 67;
                case 86 -> 104;
                case 87 -> 229;
                case 88 -> 176;
                case 89 -> 182;
                case 90 -> 82;
                case 91 -> 79;
                case 92 -> 1;
                case 93 -> 66;
                case 94 -> 137;
                case 95 -> 6;
                case 96 -> 196;
                case 97 -> 22;
                case 98 -> 158;
                case 99 -> 185;
                case 100 -> 41;
                case 101 -> 143;
                case 102 -> 92;
                case 103 -> 253;
                case 104 -> 232;
                case 105 -> 103;
                case 106 -> 130;
                case 107 -> 231;
                case 108 -> 141;
                case 109 -> 203;
                case 110 -> 242;
                case 111 -> 34;
                case 112 -> 190;
                case 113 -> 33;
                case 114 -> 87;
                case 115 -> 56;
                case 116 -> 166;
                case 117 -> 246;
                case 118 -> 249;
                case 119 -> 168;
                case 120 -> 86;
                case 121 -> 35;
                case 122 -> 107;
                case 123 -> 61;
                case 124 -> 233;
                case 125 -> 218;
                case 126 -> 24;
                case 127 -> 230;
                case 128 -> 162;
                case 129 -> 124;
                case 130 -> 255;
                case 131 -> 133;
                case 132 -> 50;
                case 133 -> 235;
                case 134 -> 44;
                case 135 -> 236;
                case 136 -> 63;
                case 137 -> 194;
                case 138 -> 31;
                case 139 -> 183;
                case 140 -> 156;
                case 141 -> 214;
                case 142 -> 146;
                case 143 -> 135;
                case 144 -> 142;
                case 145 -> 70;
                case 146 -> 219;
                case 147 -> 131;
                case 148 -> 68;
                case 149 -> 140;
                case 150 -> 80;
                case 151 -> 199;
                case 152 -> 97;
                case 153 -> 14;
                case 154 -> 150;
                case 155 -> 144;
                case 156 -> 74;
                case 157 -> 101;
                case 158 -> 77;
                case 159 -> 138;
                case 160 -> 89;
                case 161 -> 3;
                case 162 -> 30;
                case 163 -> 167;
                case 164 -> 245;
                case 165 -> 148;
                case 166 -> 170;
                case 167 -> 94;
                case 168 -> 201;
                case 169 -> 8;
                case 170 -> 175;
                case 171 -> 164;
                case 172 -> 0;
                case 173 -> 125;
                case 174 -> 12;
                case 175 -> 216;
                case 176 -> 40;
                case 177 -> 224;
                case 178 -> 55;
                case 179 -> 139;
                case 180 -> 109;
                case 181 -> 149;
                case 182 -> 108;
                case 183 -> 120;
                case 184 -> 221;
                case 185 -> 119;
                case 186 -> 64;
                case 187 -> 152;
                case 188 -> 234;
                case 189 -> 132;
                case 190 -> 209;
                case 191 -> 7;
                case 192 -> 186;
                case 193 -> 4;
                case 194 -> 171;
                case 195 -> 222;
                case 196 -> 172;
                case 197 -> 62;
                case 198 -> 72;
                case 199 -> 161;
                case 200 -> 10;
                case 201 -> 105;
                case 202 -> 206;
                case 203 -> 38;
                case 204 -> 53;
                case 205 -> 5;
                case 206 -> 153;
                case 207 -> 123;
                case 208 -> 88;
                case 209 -> 177;
                case 210 -> 250;
                case 211 -> 29;
                case 212 -> 192;
                case 213 -> 244;
                case 214 -> 223;
                case 215 -> 237;
                case 216 -> 91;
                case 217 -> 179;
                case 218 -> 17;
                case 219 -> 188;
                case 220 -> 129;
                case 221 -> 58;
                case 222 -> 52;
                case 223 -> 37;
                case 224 -> 15;
                case 225 -> 165;
                case 226 -> 13;
                case 227 -> 136;
                case 228 -> 59;
                case 229 -> 78;
                case 230 -> 198;
                case 231 -> 112;
                case 232 -> 189;
                case 233 -> 19;
                case 234 -> 118;
                case 235 -> 195;
                case 236 -> 28;
                case 237 -> 76;
                case 238 -> 16;
                case 239 -> 227;
                case 240 -> 60;
                case 241 -> 75;
                case 242 -> 102;
                case 243 -> 204;
                case 244 -> 116;
                case 245 -> 9;
                case 246 -> 26;
                case 247 -> 99;
                case 248 -> 51;
                case 249 -> 180;
                case 250 -> 212;
                case 251 -> 208;
                case 252 -> 95;
                case 253 -> 54;
                case 254 -> 145;
                default -> 21;
            };
            // n7 supplies two key bytes: bits 0 to 7 for even positions and bits 8 to 15 for odd
            // positions.
            int n7 = n2 ^ n3;
            // Subtraction modulo 256. Example: a byte of 0x10 minus a table value of 0x20 gives
            // -16, which the fix below raises to 240.
            int n8 = (n7 & 0xFF) - n6;
            if (n8 < 0) {
                n8 += 256;
            }
            int n9 = ((n7 & 0xFFFF) >>> 8) - n6;
            if (n9 < 0) {
                n9 += 256;
            }
            // Even and odd characters use separate rolling keys, so each half of the string is
            // decoded independently.
            for (int n10 = 0; n10 < cArray.length; n10++) {
                char c = cArray[n10];
                if (n10 % 2 == 0) {
                    cArray[n10] = (char) (c ^ n8);
                    // Each key byte is rotated right by 3 within 8 bits and XORed with the
                    // character just decoded. Example: 0x01 rotates to 0x20, so each output
                    // depends on all earlier outputs of the same parity.
                    n8 = ((n8 >>> 3 | n8 << 5) ^ cArray[n10]) & 0xFF;
                } else {
                    cArray[n10] = (char) (c ^ n9);
                    n9 = ((n9 >>> 3 | n9 << 5) ^ cArray[n10]) & 0xFF;
                }
            }
            // Interned, so repeated decodes of the same text share a single String instance.
            decodedStrings[n4] = new String(cArray).intern();
        }
        return decodedStrings[n4];
    }
}
