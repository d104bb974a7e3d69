/*
 * Opens the license window against a recording LicenseServer and drives it through its toggles,
 * fields and buttons, checking both the page model and the Swing components. Before each test a
 * fresh Application and ActionState are installed and the shared account is logged out; then
 * LicensePages.createGuard builds the pages that FrameDialog puts in a window, all on the event
 * thread. shown() reads the active page from those pages, component reads go through Edt so they
 * run on the event thread, and Edt.until waits where a result comes after the action.
 */
package com.brabelio.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvarel.dialog.EventKind;
import com.dalvarel.dialog.LicenseClass;
import com.dalvarel.dialog.LicenseComponent;
import com.dalvarel.dialog.LicenseDialog;
import com.dalvarel.dialog.LicensePages;
import com.dalvarel.dialog.Notification;
import com.dalvarel.dialog.Presenter;
import com.dalvarel.dialog.SubscriptionComponent;
import com.intellij.icons.AllIcons;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.components.ActionLink;
import com.q.q.G.provider.ComponentProvider;
import com.q.q.G.r.banner.ActionMenuButton;
import com.q.q.coroutine.ActionState;
import com.q.q.coroutine.LicenseException;
import com.telnemex.ui.LicenseStateHolder;
import com.telnemex.ui.LoginPanel;
import com.telnemex.ui.LoginState;

import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import testing.Components;
import testing.Edt;
import testing.LicenseServer;

class LicenseWindowTest {

    @RegisterExtension
    static final LicenseServer server = new LicenseServer();

    private final ComponentProvider task = new ComponentProvider();
    private final Host host = new Host(null, task);
    private LicenseDialog pages;
    private Container window;

    @BeforeEach
    void openWindow() {
        ApplicationManager.setApplication(new Application());
        ActionState.setInstance(new ActionState(task));
        // The holder is shared, so a login left by an earlier test would replace the logged-out
        // card the last test starts from.
        LicenseStateHolder.getInstance().logOut();
        Edt.run(() -> {
            pages = LicensePages.createGuard(0L, host, host.getProject());
            window = new FrameDialog(pages, host).getWindow();
        });
    }

    private LicenseComponent shown() {
        // Presenter.activeComponent gives the page currently shown, so the result changes after a
        // toggle is clicked.
        return (LicenseComponent) pages.getValue((char) 0, (char) 0, 0, Presenter.activeComponent);
    }

    private void click(String toggle) {
        // Toggles are matched by exact text; a missing one fails the test through orElseThrow.
        Edt.run(() -> Components.of(window, JToggleButton.class).stream().filter(b -> b.getText().equals(toggle)).findFirst().orElseThrow().doClick());
    }

    /** Waits until the shown page's banner is an error, and gives the banner's text in the window. */
    private String errorBanner() {
        // The page's ERROR value is the model; the window must also show a label with the same
        // text, so both sides are checked.
        Edt.until(() -> shown().getValue((char) 0, (char) 0, 0, EventKind.ERROR) != null);
        String error = ((Notification) shown().getValue((char) 0, (char) 0, 0, EventKind.ERROR)).getText();
        assertTrue(Edt.get(() -> Components.of(window, JLabel.class).stream().anyMatch(label -> error.equals(label.getText()))));
        return error;
    }

    @Test
    void licensePageShowsThePurchasePromptThenARefusedActivationCodeAndItsModeRowFollowsThePage() {
        Notification prompt = (Notification) shown().getValue((char) 0, (char) 0, 0, EventKind.NOTIFICATION);
        // A fresh logged-out license page offers a purchase prompt with exactly one action.
        assertEquals(1, prompt.getActions().size());

        click(LicenseClass.ActivationCode.name());
        Edt.run(() -> {
            // The first text field is the activation-code field; postActionEvent fires its action
            // listeners as Enter would, submitting the code to the test server.
            Components.of(window, JTextField.class).get(0).setText("L-7");
            Components.of(window, JTextField.class).get(0).postActionEvent();
        });
        // Only the banner's presence matters here; its text is not compared.
        errorBanner();

        // The type is set in the model, not by a click, and the matching toggle must become
        // selected, so the mode row follows the page.
        Edt.run(() -> shown().setValue(SubscriptionComponent.SELECTED_TYPE, 0L, LicenseClass.LicenseServer));
        assertTrue(Edt.get(() -> Components.of(window, JToggleButton.class).stream()
                .anyMatch(b -> b.isSelected() && b.getText().equals(LicenseClass.LicenseServer.name()))));
    }

    @Test
    void trialPageShowsItsFormAndTheRefusalsOfItsStartAndOfTheTrialDialogsButton() {
        click("TRIAL");
        List<AbstractButton> buttons = Edt.get(() -> Components.of(window, AbstractButton.class));
        // The trial page shows a label reading 30.
        assertTrue(Edt.get(() -> Components.of(window, JLabel.class).stream().anyMatch(label -> "30".equals(label.getText()))));

        // The AsyncTextButton is matched by class name; its refusal reaches the banner as the
        // exception class name, a colon and an empty message.
        Edt.run(() -> buttons.stream().filter(b -> b.getClass().getSimpleName().equals("AsyncTextButton")).findFirst().orElseThrow().doClick());
        assertEquals(LicenseException.class.getName() + ": ", errorBanner());

        // The start button is found through the class name of its action, not its text.
        JButton start = Edt.get(() -> Components.of(window, JButton.class).stream()
                .filter(b -> b.getAction() != null && b.getAction().getClass().getSimpleName().equals("OpenRegistrationAction")).findFirst().orElseThrow());
        // The log is cleared so the wait below sees only events from this click: a result line
        // that contains Other.
        VarargEventId.LOG.clear();
        Edt.run(start::doClick);
        Edt.until(() -> VarargEventId.LOG.stream().anyMatch(line -> line.startsWith("result ") && line.contains("Other")));
    }

    @Test
    void loggedOutTheAccountModeOpensTheLoginWindowWhoseBrowserLoginIsLoggedAndShowsTheAccountsLicenses() throws Exception {
        // A logged-out account mode has exactly one ActionMenuButton.
        assertEquals(1, Edt.get(() -> Components.of(window, ActionMenuButton.class)).size());
        VarargEventId.LOG.clear();
        // The link with the SuccessLogin icon shares a parent with the login button, which is that
        // parent's first child.
        ActionLink tokenLogin = Edt.get(() -> Components.of(window, ActionLink.class).stream()
                .filter(link -> link.getIcon() == AllIcons.General.SuccessLogin).findFirst().orElseThrow());
        JButton login = (JButton) tokenLogin.getParent().getComponent(0);
        // The click is posted rather than run and waited for, so the test can go on to find the
        // login window while it is open.
        SwingUtilities.invokeLater(login::doClick);
        Edt.until(() -> loginWindow() != null);
        Container loginWindow = loginWindow();
        // Buttons in the login window are told apart by preferred width: the one 230 wide is
        // pressed first and leads to LOGGED_IN, then the one 121 wide closes the window.
        Edt.run(() -> sized(loginWindow, 230).doClick());
        Edt.until(() -> LicenseStateHolder.getInstance().getLoginState() == LoginState.LOGGED_IN);
        Edt.run(() -> sized(loginWindow, 121).doClick());
        Edt.until(() -> !loginWindow.isShowing());

        Edt.until(() -> tokenLogin.getParent().getParent() == null); // the logged-out card gave way to the account's licenses
        // pending.finished comes only after the login, so it is awaited; pending.started must by
        // then already be in the log.
        Edt.until(() -> VarargEventId.LOG.stream().anyMatch(line -> line.startsWith("pending.finished")));
        assertTrue(VarargEventId.LOG.stream().anyMatch(line -> line.startsWith("pending.started")));
    }

    private static Container loginWindow() {
        // The login window is whichever showing window holds a LoginPanel, or null while none
        // does, which the wait above relies on.
        return Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && !Components.of(w, LoginPanel.class).isEmpty())
                .findFirst().orElse(null);
    }

    private static JButton sized(Container container, int width) {
        // Only showing buttons count, so buttons on hidden cards with the same width are skipped.
        return Components.of(container, JButton.class).stream().filter(b -> b.isShowing() && b.getPreferredSize().width == width)
                .findFirst().orElseThrow();
    }
}
