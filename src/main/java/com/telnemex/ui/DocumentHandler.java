/*
 * Any edit of the token field, whether an insert, a removal or an attribute change, clears the
 * field's error mark. It does this by putting null through the same client-property call that
 * FieldStateListener uses to set the mark.
 */
package com.telnemex.ui;

import com.intellij.ui.components.JBTextField;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Clears the token field's error mark when the user edits the field. */
final class DocumentHandler implements DocumentListener {

    private final LoginPanel panel;
    private final JBTextField field;

    DocumentHandler(LoginPanel panel, JBTextField field) {
        this.panel = panel;
        this.field = field;
    }

    private void changed() {
        // The key is split the same way FieldStateListener splits it: the top 16 bits, the next 16
        // bits, then the low 32 bits.
        LoginPanel.putClientProps((char) (FieldStateListener.PROPS_KEY >>> 48), field,
                (char) (FieldStateListener.PROPS_KEY << 16 >>> 48), (int) FieldStateListener.PROPS_KEY, null);
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        changed();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        changed();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        changed();
    }
}
