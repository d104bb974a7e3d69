/*
 * Supplies a LicenseTask whose value source is the shared ConstantProvider instance and whose view
 * is a LicenseDialogs built from an EncodedSource. A static initializer builds a string key once
 * per class load, which the constructor passes to the EncodedSource with a long made by XOR of two
 * constants. pendingValue is static, so it is shared by every instance and any caller through its
 * setter and getter.
 */
package com.q.q.G.provider;

import com.q.q.coroutine.ActionState;
import com.q.q.coroutine.ComponentView;
import com.q.q.coroutine.Element2;
import com.brabelio.ui.LicenseDialogs;
import com.example.asset.store.LicenseTask;
import com.plugin.app.ui.value.EncodedSource;

import org.jetbrains.annotations.NotNull;

/// [LicenseTask] built on [ConstantProvider] whose view is a [LicenseDialogs] created from an encoded source.
public final class ComponentProvider extends LicenseTask {

    private final LicenseDialogs view;
    private static String pendingValue; private static final String key;

    static {
        // Runs before the key is built, so pendingValue is non-null from class load on until
        // something sets it to null.
        if (getPendingValue()==null) setPendingValue("");
        final char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            final int mask;
            switch (index % 7) {
                case 0: mask = 89; break;
                case 1: mask = 8; break;
                case 2: mask = 84; break;
                case 3: mask = 32; break;
                case 4: mask = 95; break;
                case 5: mask = 60; break;
                default: mask = 113; break;
            }
            // Each char is XORed with 34 XOR a mask picked by its position modulo 7, so the masks
            // repeat every seven characters.
            chars[index] = (char) (chars[index] ^ (34 ^ mask));
            index++;
        }
        key = new String(chars).intern();
    }

    public ComponentProvider() {
        // Passes the single instance held by Defaults, so every ComponentProvider shares one value
        // source.
        super(ConstantProvider.getInstance());
        view = new LicenseDialogs(new EncodedSource(0x44edbf806101L ^ 0x4d99e06bac37L, key));
        // Overwrites any pending value whenever a provider is created while ActionState.current()
        // returns null.
        if (ActionState.current()==null) setPendingValue("");
    }

    /**
     * Each call builds a new ProviderElement tied to this provider and a key made by XOR of two
     * constants.
     */
    @Override
    public @NotNull Element2 createPanel() { return new ProviderElement(this, 0x13bdc4b52569L ^ 0x1a801178ded3L); }

    @Override
    public ComponentView getView() { return view; }

    public static void setPendingValue(String o) { pendingValue = o; }
    public static String getPendingValue() { return pendingValue; }

}
