/*
 * A trial-dialog button whose clicks each ask the shared trial controller to open the product's
 * purchase page.
 */
package com.dalvarel.dialog;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** The trial dialog's button that opens the product's purchase page. */
final class OpenPurchaseAction extends AbstractAction {

    /**
     * Set once by the constructor; every click goes through this controller.
     */
    private final TrialActivationController controller;

    OpenPurchaseAction(TrialActivationController controller, String text) {
        super(text);
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        controller.openPurchasePage(0x56224c2b8d2eL);
    }
}
