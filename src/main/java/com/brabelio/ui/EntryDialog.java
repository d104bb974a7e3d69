/*
 * Warns that the licensed product's license ends soon, showing its label and end date, with OK and
 * a button that opens the host's default page in the browser. Callers check shouldShow first, and
 * the license is read from ActionState once, when the dialog is made.
 */
package com.brabelio.ui;

import com.app.license.content.AssetContent;
import com.dalvarel.client.core.ProductContext;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.ui.DialogWrapper;
import com.q.q.coroutine.ActionState;
import com.q.q.coroutine.ComponentView;
import com.q.q.coroutine.Project2;

import java.awt.event.ActionEvent;
import java.util.Objects;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;

/** Tells, before the license window opens, that the product's license ends soon, and offers to buy one. */
class EntryDialog extends DialogWrapper {

    private final ComponentView view;
    private final AssetContent license;

    EntryDialog(ComponentView view, long key) {
        super(true);
        this.view = view;
        // The license is stored before init, since init builds the center panel that reads it.
        this.license = ActionState.getInstance().getProductContext().getContent();
        init();
    }

    /** Whether {@code project} is the licensed product and its license ends soon. */
    static boolean shouldShow(Project2 project, long key) {
        ProductContext context = ActionState.getInstance().getProductContext();
        AssetContent license = context.getContent();
        // Objects.equals makes two null product codes count as a match.
        return Objects.equals(context.getProduct().getCode(), project.getProductCode()) && license != null && license.isExpiring();
    }

    @Override
    protected JComponent createCenterPanel() {
        return new JLabel(license == null ? "" : license.getLabel() + " " + license.getDate());
    }

    @Override
    protected Action[] createActions() {
        // The second button is labelled with the address it opens.
        return new Action[]{getOKAction(), new AbstractAction(view.getHost().defaultUrl()) {
            @Override
            public void actionPerformed(ActionEvent e) {
                BrowserUtil.browse(view.getHost().defaultUrl());
            }
        }};
    }
}
