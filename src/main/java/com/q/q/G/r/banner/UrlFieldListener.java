package com.q.q.G.r.banner;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Hands the address that the user types in the license server panel on to its model. */
final class UrlFieldListener implements DocumentListener {

    /** The key that {@link LicenseServerPanel#submitValue} expects. */
    private static final long SUBMIT_KEY = 0x69467c19d653L;

    private final LicenseServerPanel panel;

    UrlFieldListener(LicenseServerPanel panel) {
        this.panel = panel;
    }

    private void changed() {
        panel.submitValue((char) (SUBMIT_KEY >>> 48), panel.urlField.getText(), (char) (SUBMIT_KEY << 16 >>> 48), (int) SUBMIT_KEY);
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
