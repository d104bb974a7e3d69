package com.telnemex.ui;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.Action;
import javax.swing.JComponent;

/** The window of the login panel. It is repainted when the user comes back to it from the browser. */
final class LoginDialog extends DialogWrapper {

    /** The key that the {@link LoginPanel} constructor expects. */
    static final long PANEL_KEY = 0x9804L;

    private final LoginPanel panel;

    LoginDialog(LicenseStateHolder account, LoginContext context, String title) {
        super(true);
        panel = new LoginPanel(PANEL_KEY, account, () -> close(OK_EXIT_CODE), context, title);
        setTitle(title);
        init();
        getWindow().addWindowListener(new DialogRepaintListener(this));
    }

    LoginPanel getPanel() {
        return panel;
    }

    @Override
    protected JComponent createCenterPanel() {
        return panel;
    }

    @Override
    protected Action[] createActions() {
        return new Action[]{getCancelAction()};
    }

    @Override
    public void close(int exitCode) {
        panel.dispose();
        super.close(exitCode);
    }
}
