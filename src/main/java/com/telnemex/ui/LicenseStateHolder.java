package com.telnemex.ui;

import com.brabelio.ui.LicenseSettings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

/** The state of the vendor account: who is logged in, and who is told when that changes. */
public final class LicenseStateHolder {

    private static final LicenseStateHolder instance = new LicenseStateHolder();

    private final List<StateListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Consumer<LoginState>> consumers = new CopyOnWriteArrayList<>();
    private volatile LicenseSettings account;

    public static LicenseStateHolder getInstance() {
        return instance;
    }

    /** The logged-in account, or null when nobody is logged in. */
    @Nullable
    public LicenseSettings getAccount() {
        return account;
    }

    public LoginState getLoginState() {
        return account == null ? LoginState.LOGGED_OUT : LoginState.LOGGED_IN;
    }

    /** Tells {@code listener} of each change of the account state. */
    public void addListener(StateListener listener, long key) {
        listeners.add(listener);
    }

    /** Gives {@code consumer} the login state now and on each change. */
    public void addStateConsumer(char keyHigh, char keyMid, Consumer<LoginState> consumer, int keyLow) {
        consumers.add(consumer);
        consumer.accept(getLoginState());
    }

    /** Logs the account out. */
    public void logOut() {
        if (account == null) {
            return;
        }
        account = null;
        listeners.forEach(StateListener::stateChanged);
        consumers.forEach(consumer -> consumer.accept(LoginState.LOGGED_OUT));
    }

    /** Tells the listeners and consumers the account state again, as it stands now. */
    public void refresh() {
        listeners.forEach(StateListener::stateChanged);
        LoginState state = getLoginState();
        consumers.forEach(consumer -> consumer.accept(state));
    }

    /**
     * Starts logging in to the vendor account through {@code provider}, or the default way when it is null. The login
     * itself is the account login's (issue 7); until it is there, the account state is told again as it stands.
     */
    public void open(@Nullable Object provider, char keyHigh, char keyMid, int keyLow) {
        refresh();
    }

    public LoginState getState() {
        return getLoginState();
    }

    @Nullable
    public LicenseSettings getStatus() {
        return getAccount();
    }

    @Nullable
    public LicenseSettings getSettings() {
        return getAccount();
    }
}
