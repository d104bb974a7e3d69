package com.telnemex.ui;

import java.awt.CardLayout;
import java.util.function.Consumer;

import javax.swing.JPanel;

/** Shows the panel's card for the account's state: logged out, logged in, or the token card while a login by token runs. */
final class LayoutListener implements StateListener, Consumer<LoginState> {

    private final LoginPanel panel;
    private final CardLayout layout;
    private final JPanel cards;

    LayoutListener(LoginPanel panel, CardLayout layout, JPanel cards) {
        this.panel = panel;
        this.layout = layout;
        this.cards = cards;
    }

    @Override
    public void stateChanged() {
        layout.show(cards, LoginContext.BrowserLoginContext.getCardName(panel.dispatcher, (char) 0, (char) 0, 0));
    }

    @Override
    public void accept(LoginState state) {
        stateChanged();
    }
}
