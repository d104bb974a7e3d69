/*
 * A JBBox whose accessible context is created lazily and named from IdeBundle, using a message key
 * built in the static initializer. The context is created only when the field is still null and
 * LoginState.getToken() returns null. Otherwise the current field, which may still be null, is
 * returned.
 */
package com.telnemex.ui;

import com.intellij.ide.IdeBundle;
import com.intellij.ui.components.JBBox;

/**
 * Swing {@code JBBox} that lazily creates an accessible context whose accessible name is read from {@link IdeBundle}.
 */
class AccessibleBox extends JBBox {

    private static final String messageKey;

    static {
        // decodes the key passed to IdeBundle.message
        final char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            final int mask;
            switch (index % 7) {
                case 0: mask = 45; break;
                case 1: mask = 89; break;
                case 2: mask = 124; break;
                case 3: mask = 102; break;
                case 4: mask = 78; break;
                case 5: mask = 127; break;
                default: mask = 33; break;
            }
            // XORs each char with 87 and a mask picked by position modulo 7.
            chars[index] = (char) (chars[index] ^ (87 ^ mask));
            index++;
        }
        messageKey = new String(chars).intern();
    }

    /**
     * axis is passed unchanged to JBBox.
     */
    AccessibleBox(final int axis) {
        super(axis);
    }

    @Override
    public javax.accessibility.AccessibleContext getAccessibleContext() {
        // Once a context exists, later calls skip this block, so the message is looked up only
        // once.
        if (LoginState.getToken() == null && accessibleContext == null) {
            accessibleContext = new AccessibleBoxContext(this);
            accessibleContext.setAccessibleName(IdeBundle.message(messageKey));
        }
        return accessibleContext;
    }

}
