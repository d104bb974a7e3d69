package com.telnemex.ui;

import org.jetbrains.annotations.Nullable;

/** The dialogs of the vendor account's login panel. */
public final class ConsentDialogs {

    private ConsentDialogs() {
    }

    /**
     * Shows the account's login panel in a dialog. The panel is the account login's (issue 7); until it is there,
     * the account state is told again as it stands.
     */
    public static void showPanelDialog(LicenseStateHolder account, boolean modal, @Nullable Object parent, long key) {
        account.refresh();
    }
}
