package com.telnemex.ui;

import com.brabelio.ui.LicenseSettings;
import com.example.asset.store.TaskFactory;
import com.jetbrains.r.q.AccountService;
import com.jetbrains.r.q.M;
import com.plugin.core.ui.store.StoreException;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.Nullable;

/**
 * The login to the vendor account: through the browser, with an identity provider or the account's own login,
 * or by a token that the user pastes. Its work gives the settings of the account that logged in.
 */
final class AccountLogin implements TaskFactory<LicenseSettings> {

    private final boolean byToken;
    @Nullable
    private final M provider;

    private AccountLogin(boolean byToken, @Nullable M provider) {
        this.byToken = byToken;
        this.provider = provider;
    }

    static AccountLogin browser(@Nullable M provider) {
        return new AccountLogin(false, provider);
    }

    static AccountLogin token() {
        return new AccountLogin(true, null);
    }

    @Nullable
    @Override
    public String getDescription() {
        return provider == null ? null : provider.getName();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /** The work of logging in: {@code name} is the pasted token, or the provider's id for the browser. */
    @Override
    public Callable<LicenseSettings> create(String name) {
        return () -> {
            AccountService service = AccountService.getInstance();
            try {
                AccountService.Account account = byToken ? service.logInWithToken(name) : service.logInInBrowser(name);
                return new LicenseSettings(account.getCredential(), account.getName());
            } catch (IOException e) {
                throw new StoreException(e.getMessage(), e);
            }
        };
    }
}
