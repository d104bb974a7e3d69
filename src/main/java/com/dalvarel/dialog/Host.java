package com.dalvarel.dialog;

import com.brabelio.ui.ButtonAction;
import com.q.q.coroutine.Project2;
import com.telnemex.ui.LicenseStateHolder;

import org.jetbrains.annotations.NotNull;

/**
 * A license page of one product that works with the vendor account: its state holds the account's login state
 * and settings ({@link AccountSource}), kept up to date from the account.
 */
public abstract class Host extends ComponentBase implements AccountSource {

    /** The products and their license sources; the page's operations on them hold it as their lock. */
    protected final com.brabelio.ui.Host host;

    protected Host(@NotNull Project2 project, @NotNull com.brabelio.ui.Host registry, char keyHigh, char keyMid,
            @NotNull LicenseStateHolder account, int keyLow, @NotNull ButtonAction action) {
        super(project, pack(keyHigh, keyMid, keyLow) ^ 0x78b330f45becL, registry, action);
        long attachKey = pack(keyHigh, keyMid, keyLow) ^ 0x15a24a71bbf0L;
        this.host = registry;
        AccountSource.attach(this, account, (char) (attachKey >>> 48), (char) (attachKey << 16 >>> 48), (int) attachKey);
    }

    private static long pack(char keyHigh, char keyMid, int keyLow) {
        return (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    }
}
