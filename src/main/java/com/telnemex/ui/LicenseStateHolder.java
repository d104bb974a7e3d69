package com.telnemex.ui;

import com.brabelio.ui.LicenseSettings;
import com.example.asset.store.Result;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.r.q.AccountService;
import com.jetbrains.r.q.M;
import com.plugin.core.coroutine.statistics.EventSink;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

/**
 * The state of the vendor account: who is logged in, and who is told when that changes. It runs the login: through
 * the browser, with an identity provider or the account's own login, or by a token that the user pastes; one login
 * runs at a time.
 */
public final class LicenseStateHolder {

    /** The account's settings while nobody is logged in: they hold no user code. */
    private static final LicenseSettings LOGGED_OUT = new LicenseSettings(null, null);
    private static final LicenseStateHolder instance = new LicenseStateHolder();
    /** The keys that {@link CancellableTask#scheduleTask} and {@link CancellableTask#cancel} expect. */
    private static final long SCHEDULE_KEY = 0x2561af24594L;
    private static final long CANCEL_KEY = 0x6a27d6a0601fL;
    /** The key of {@code EventLogger.endPendingEvent}, for the end of the login that the login window logged; not used. */
    private static final long END_KEY = 0L;

    private final List<StateListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Consumer<LoginState>> consumers = new CopyOnWriteArrayList<>();
    private final AssetDecoder decoder = new AssetDecoder(AppExecutorUtil.getAppExecutorService());
    private volatile LicenseSettings account = LOGGED_OUT;
    @Nullable
    private volatile CancellableTask login;
    @Nullable
    private volatile String error;
    @Nullable
    private M provider;
    private boolean byToken;

    public static LicenseStateHolder getInstance() {
        return instance;
    }

    /** The account's settings; while nobody is logged in, they hold no user code. */
    public LicenseSettings getAccount() {
        return account;
    }

    public LoginState getLoginState() {
        return account.getUserCode() == null ? LoginState.LOGGED_OUT : LoginState.LOGGED_IN;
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
        if (account == LOGGED_OUT) {
            return;
        }
        account = LOGGED_OUT;
        listeners.forEach(StateListener::stateChanged);
        consumers.forEach(consumer -> consumer.accept(LoginState.LOGGED_OUT));
    }

    /** The identity providers that the account can be logged in with. */
    public CompletableFuture<List<M>> fetchAccounts() {
        return CompletableFuture.supplyAsync(AccountService.getInstance()::getProviders, AppExecutorUtil.getAppExecutorService());
    }

    /** Logs in through the browser, with {@code provider}, or with the account's own login when it is null. */
    public void selectAccount(@Nullable M provider, char keyHigh, char keyMid, int keyLow) {
        this.provider = provider;
        this.byToken = false;
        start(new TaskHandle(decoder, AccountLogin.browser(provider))).scheduleTask(provider == null ? "" : provider.getId(), SCHEDULE_KEY);
    }

    /** Starts a login by a pasted token: the task that {@link #getLogin()} gives takes the token. */
    public void logInWithToken() {
        this.byToken = true;
        start(new CancellableTask(decoder, AccountLogin.token(), true, null));
    }

    /** Starts the last login again. */
    public void refresh(long key, boolean force, @Nullable Object extra) {
        if (byToken) {
            logInWithToken();
        } else {
            selectAccount(provider, (char) 0, (char) 0, 0);
        }
    }

    public void refresh() {
        refresh(0, true, null);
    }

    /** Cancels the login that runs. */
    public void cancel() {
        CancellableTask running = login;
        if (running != null) {
            running.cancel(CANCEL_KEY);
        }
    }

    /** The login that runs, or null. */
    @Nullable
    public CancellableTask getLogin() {
        return login;
    }

    /** Why the last login failed, or null. */
    @Nullable
    public String getError() {
        return error;
    }

    private CancellableTask start(CancellableTask task) {
        cancel();
        error = null;
        login = task;
        task.listeners.add(new AbstractTask.Listener() {
            @Override
            public void onResult(long key, Result<LicenseSettings> result) {
                if (result.getValue() != null) {
                    account = result.getValue();
                    error = null;
                    consumers.forEach(consumer -> consumer.accept(LoginState.LOGGED_IN));
                } else if (result.getError() != null) {
                    error = String.valueOf(result.getError().getMessage());
                }
            }

            @Override
            public void onFinished(boolean cancelled, long key) {
                EventSink.getInstance().endPendingEvent(END_KEY, getLoginState() == LoginState.LOGGED_IN);
                if (login == task) {
                    login = null;
                    if (byToken && !cancelled && error != null) {
                        // a refused token: the next one can be pasted, under the reason this one was refused
                        String refused = error;
                        logInWithToken();
                        error = refused;
                    }
                }
                listeners.forEach(StateListener::stateChanged);
            }

            @Override
            public void onChanged(AbstractTask changed, long key) {
                listeners.forEach(StateListener::stateChanged);
            }
        });
        listeners.forEach(StateListener::stateChanged);
        return task;
    }
}
