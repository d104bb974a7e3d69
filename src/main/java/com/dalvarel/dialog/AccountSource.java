package com.dalvarel.dialog;

import com.brabelio.ui.LicenseSettings;
import com.telnemex.ui.ConsentDialogs;
import com.telnemex.ui.LicenseStateHolder;
import com.telnemex.ui.LoginState;

import javax.swing.SwingUtilities;

/** A component that shows the state of the vendor account: whether the user is logged in, and the account. */
public interface AccountSource extends LicenseComponent {

    Key<ValueHolder<LoginState>> LOGIN_STATE = Key.create("LOGIN_STATE");
    /** The account's settings; while nobody is logged in, they hold no user code. */
    Key<ValueHolder<LicenseSettings>> CURRENT = Key.create("CURRENT");

    /** Opens the login window for a login through the browser; the key is not used. */
    default void onButtonPressed(long key) {
        ConsentDialogs.showPanelDialog(LicenseStateHolder.getInstance(), false, null, key);
    }

    /** Opens the login window for a token that the user pastes; the key is not used. */
    default void onLinkClicked(long key) {
        ConsentDialogs.showPanelDialog(LicenseStateHolder.getInstance(), true, null, key);
    }

    /** Cancels the login that runs; the key is not used. */
    default void onCancel(char keyHigh, char keyMid, int keyLow) {
        LicenseStateHolder.getInstance().cancel();
    }

    /** Fills {@code component}'s {@link #LOGIN_STATE} and {@link #CURRENT} from {@code account} and keeps them up to date. */
    static void attach(LicenseComponent component, LicenseStateHolder account, char keyHigh, char keyMid, int keyLow) {
        long key = ((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x5d93cc8ec674L;
        Runnable update = () -> {
            component.setValue(LOGIN_STATE, key, ValueHolder.of(account.getLoginState()));
            component.setValue(CURRENT, key, ValueHolder.of(account.getAccount()));
        };
        update.run();
        account.addListener(() -> {
            if (SwingUtilities.isEventDispatchThread()) {
                update.run();
            } else {
                SwingUtilities.invokeLater(update);
            }
        }, key);
    }
}
