package com.dalvarel.dialog;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** The trial dialog's button that goes on with the product as it is, for a product that may be used already. */
final class OpenAccountAction extends AbstractAction {

    private final TrialActivationController controller;

    OpenAccountAction(TrialActivationController controller, String text) {
        super(text);
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        controller.onActivated.run();
    }
}
