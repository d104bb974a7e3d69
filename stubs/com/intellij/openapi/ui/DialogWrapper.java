// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.ui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.WindowConstants;

/**
 * A dialog built from the centre panel that a subclass supplies, with its action buttons below it, shown in a
 * Swing {@link JDialog}. The window is made by {@link #init()}, or when it is first needed.
 */
public abstract class DialogWrapper {

    public static final int OK_EXIT_CODE = 0;
    public static final int CANCEL_EXIT_CODE = 1;

    private JDialog dialog;
    private String title = "";
    private boolean modal = true;
    private int exitCode = CANCEL_EXIT_CODE;
    private final Action okAction = new AbstractAction("OK") {
        @Override
        public void actionPerformed(ActionEvent e) {
            doOKAction();
        }
    };
    private final Action cancelAction = new AbstractAction("Cancel") {
        @Override
        public void actionPerformed(ActionEvent e) {
            doCancelAction();
        }
    };

    protected DialogWrapper(boolean canBeParent) {
    }

    protected abstract JComponent createCenterPanel();

    /** Builds the window: the centre panel and, below it, the panel of buttons. */
    protected void init() {
        if (dialog != null) return;
        dialog = new JDialog(null, title, modal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                doCancelAction();
            }
        });
        JComponent center = createCenterPanel();
        if (center != null) dialog.getContentPane().add(center, BorderLayout.CENTER);
        JComponent south = createSouthPanel();
        if (south != null) dialog.getContentPane().add(south, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
    }

    /** The actions shown as buttons, in order; the first one is the default button. */
    protected Action[] createActions() {
        return new Action[]{getOKAction(), getCancelAction()};
    }

    protected JComponent createSouthPanel() {
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (Action action : createActions()) {
            JButton button = new JButton(action);
            buttons.add(button);
            if (dialog.getRootPane().getDefaultButton() == null) dialog.getRootPane().setDefaultButton(button);
        }
        return buttons;
    }

    protected Action getOKAction() {
        return okAction;
    }

    protected Action getCancelAction() {
        return cancelAction;
    }

    protected void setOKButtonText(String text) {
        okAction.putValue(Action.NAME, text);
    }

    protected void doOKAction() {
        close(OK_EXIT_CODE);
    }

    public void doCancelAction() {
        close(CANCEL_EXIT_CODE);
    }

    /** Closes the window with the exit code. */
    public void close(int exitCode) {
        this.exitCode = exitCode;
        if (dialog != null) dialog.dispose();
    }

    public int getExitCode() {
        return exitCode;
    }

    public void setTitle(String title) {
        this.title = title;
        if (dialog != null) dialog.setTitle(title);
    }

    public void setModal(boolean modal) {
        this.modal = modal;
        if (dialog != null) dialog.setModalityType(modal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
    }

    /** Shows the window; a modal one returns when it is closed. */
    public void show() {
        exitCode = CANCEL_EXIT_CODE;
        getWindow().setVisible(true);
    }

    /** Shows the window modally; true if it was closed with OK. */
    public boolean showAndGet() {
        setModal(true);
        show();
        return exitCode == OK_EXIT_CODE;
    }

    public void pack() {
        getWindow().pack();
    }

    public Dimension getSize() {
        return getWindow().getSize();
    }

    public void setSize(int width, int height) {
        getWindow().setSize(width, height);
    }

    public Window getWindow() {
        init();
        return dialog;
    }

    public JRootPane getRootPane() {
        return ((JDialog) getWindow()).getRootPane();
    }
}
