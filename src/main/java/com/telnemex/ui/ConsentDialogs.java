package com.telnemex.ui;

import com.intellij.openapi.application.ApplicationNamesInfo;

import org.jetbrains.annotations.Nullable;

/** Opens the login window. */
public final class ConsentDialogs {

    private ConsentDialogs() {
    }

    /**
     * Opens the login window, titled {@code title} or with the product's name, and returns when it is closed: for a
     * login by a pasted token when {@code manual}, else for a login through the browser. The key is not used.
     */
    public static void showPanelDialog(LicenseStateHolder account, boolean manual, @Nullable String title, long key) {
        LoginDialog dialog = new LoginDialog(account, manual ? LoginContext.ManualLoginContext : LoginContext.BrowserLoginContext,
                title != null ? title : ApplicationNamesInfo.getInstance().getFullProductName());
        if (manual) {
            account.logInWithToken();
        }
        dialog.show();
    }
}
