/*
 * Supplies a ValueSource whose getValue returns one string built once in the static initializer.
 * The shared instance lives in the Defaults interface constant and is reached through getInstance.
 */
package com.q.q.G.provider;

import com.plugin.app.ui.value.ValueSource;

/// [ValueSource] that always returns the same decoded constant.
final class ConstantProvider implements ValueSource {

    private static final String value;

    static {
        final char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            final int mask;
            switch (index % 7) {
                case 0: mask = 91; break;
                case 1: mask = 105; break;
                case 2: mask = 122; break;
                case 3: mask = 10; break;
                case 4: mask = 114; break;
                case 5: mask = 57; break;
                default: mask = 34; break;
            }
            // Same position-keyed scheme as elsewhere: the mask cycles every seven characters and
            // is XORed with 105.
            chars[index] = (char) (chars[index] ^ (105 ^ mask));
            index++;
        }
        value = new String(chars).intern();
    }

    /// Returns the shared instance held by [Defaults].
    static ValueSource getInstance() {
        return Defaults.instance;
    }

    /**
     * Returns the same interned string on every call, whichever instance is used.
     */
    @Override
    public String getValue() {
        return value;
    }

}
