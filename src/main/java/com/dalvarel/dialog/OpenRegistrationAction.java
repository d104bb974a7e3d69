package com.dalvarel.dialog;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** The trial dialog's button that starts the trial; it is off while the trial is asked for. */
final class OpenRegistrationAction extends AbstractAction {

    private final TrialActivationController controller;

    OpenRegistrationAction(TrialActivationController controller, String text) {
        super(text);
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        controller.activateTrial(() -> setEnabled(false), 0x6cf706e26ef2L, () -> setEnabled(true));
    }
}
