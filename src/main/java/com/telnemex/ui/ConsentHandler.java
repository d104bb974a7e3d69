package com.telnemex.ui;

import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/** The check box of a consent, shown after the login; {@link #apply} stores the user's choice. Keys are not used. */
final class ConsentHandler extends JPanel {

    private final Consent consent;
    private final JCheckBox checkBox;

    ConsentHandler(long key, Consent consent) {
        super(new BorderLayout());
        this.consent = consent;
        this.checkBox = new JCheckBox(consent.getName(), consent.isAccepted());
        checkBox.setToolTipText(consent.getText());
        setOpaque(false);
        checkBox.setOpaque(false);
        add(checkBox, BorderLayout.CENTER);
    }

    void apply(long key) {
        ConsentOptions.getInstance().setConsents(List.of(
                new Consent(consent.getId(), consent.getName(), consent.getText(), checkBox.isSelected())));
    }
}
