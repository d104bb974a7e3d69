package com.product.licensing.client.widgets;

import com.telnemex.ui.LicenseStateHolder;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** Names the account that is logged in, and follows the account's changes. The key is not used. */
public final class LicenseInfoPanel extends JPanel {

    public LicenseInfoPanel(char keyHigh, char keyMid, LicenseStateHolder account, int keyLow) {
        super(new BorderLayout());
        JLabel name = new JLabel();
        add(name, BorderLayout.CENTER);
        Runnable update = () -> {
            name.setText(account.getAccount().getUserToken());
        };
        update.run();
        account.addListener(update::run, 0);
    }
}
