// Stand-in for the vendor's account (sign-in) service, which can't be had: a plain stand-in in this process.
package com.jetbrains.r.q;

import com.intellij.ide.BrowserUtil;

import java.io.IOException;
import java.util.List;

/**
 * The vendor account's sign-in. A login through the browser opens the service's login page (the stand-in
 * browser only records the address) and then completes for the stand-in user; a login by a pasted token
 * succeeds for any token that is not empty. The account holds no license. The service's pages are at the
 * address of the setting {@link #ADDRESS}, this machine by default.
 */
public final class AccountService {

    /** The setting (a system property) that holds the address of the account service. */
    public static final String ADDRESS = "account.service.url";
    /** The user that every login logs in. */
    public static final String USER = "standin-user";

    private static final AccountService INSTANCE = new AccountService();

    private AccountService() {
    }

    public static AccountService getInstance() {
        return INSTANCE;
    }

    /** An account that is logged in: its credential and the user's name. */
    public static final class Account {

        private final String credential;
        private final String name;

        Account(String credential, String name) {
            this.credential = credential;
            this.name = name;
        }

        public String getCredential() {
            return credential;
        }

        public String getName() {
            return name;
        }
    }

    private static String address() {
        return System.getProperty(ADDRESS, "http://localhost:8081");
    }

    /** The identity providers that the login page offers besides the account's own. */
    public List<M> getProviders() {
        return List.of(new M("provider-a", "Provider A"), new M("provider-b", "Provider B"));
    }

    /** Logs in through the browser, with the provider whose id is given, or the account's own login when it is empty. */
    public Account logInInBrowser(String providerId) {
        BrowserUtil.browse(address() + "/login" + (providerId.isEmpty() ? "" : "?provider=" + providerId));
        return new Account("browser:" + USER, USER);
    }

    /** Logs in with a token that the user copied from the service's page. */
    public Account logInWithToken(String token) throws IOException {
        if (token.isEmpty()) {
            throw new IOException("The token is empty");
        }
        return new Account("token:" + token, USER);
    }

    /** The address of the page where a new account is made. */
    public static String signUpUrl(long key) throws IOException {
        return address() + "/signup";
    }
}
