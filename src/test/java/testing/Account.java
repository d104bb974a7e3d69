package testing;

import com.brabelio.ui.LicenseSettings;
import com.telnemex.ui.LicenseStateHolder;

import java.lang.reflect.Field;

/** Logs the vendor account in, as the sign-in does once it succeeds: sets the account state. */
public final class Account {

    private Account() {
    }

    public static void logIn(String credential, String name) throws ReflectiveOperationException {
        Field account = LicenseStateHolder.class.getDeclaredField("account");
        account.setAccessible(true);
        account.set(LicenseStateHolder.getInstance(), new LicenseSettings(credential, name));
    }
}
