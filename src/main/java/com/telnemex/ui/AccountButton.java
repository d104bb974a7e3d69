package com.telnemex.ui;

import javax.swing.JButton;

/** The button of an identity provider, shown as the provider's icon. */
final class AccountButton extends JButton {

    AccountButton(LoginPanel panel) {
        setBorderPainted(false);
        setFocusPainted(false);
    }
}
