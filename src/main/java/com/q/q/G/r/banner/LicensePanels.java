package com.q.q.G.r.banner;

import com.app.license.content.AssetContent;
import com.brabelio.ui.ButtonAction;
import com.brabelio.ui.TextRenderer;
import com.dalvarel.dialog.AccountSource;
import com.dalvarel.dialog.EventKind;
import com.dalvarel.dialog.FreeUsageComponent;
import com.dalvarel.dialog.ItemCard;
import com.dalvarel.dialog.SubscriptionComponent;
import com.dalvarel.dialog.SubscriptionEntry;
import com.dalvarel.dialog.SubscriptionModel;
import com.dalvarel.dialog.TrialActivationController;
import com.dalvarel.dialog.ValueHolder;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.Disposable;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/** Makes the panels of the license pages, each over its page's model, with the keys their constructors expect. */
public final class LicensePanels {

    private static final long SERVER_PANEL_KEY = 0x5b882e565623L;
    private static final long ACCOUNT_PANEL_KEY = 0x42c2c65cf06aL;
    private static final long OPTIONS_PANEL_KEY = 0x5d8fL;
    private static final long OPTIONS_CONTENT_KEY = 0x5af468582d54L;
    /** The key of the free-usage page's login section, which the account mode's login section shares. */
    private static final long SECTION_KEY = OPTIONS_CONTENT_KEY ^ 0x570039eb6fbaL;
    private static final long EXTERNAL_LINK_KEY = 0xe6b3L;
    private static final long ACCOUNT_PAGE_KEY = 0x49495982f065L;
    /** The keys that the license page's activateCode, ComponentFactory.bindButtonText and the trial controller expect. */
    private static final long CODE_KEY = 0x0b6a5426dc96L;
    private static final long BUTTON_TEXT_KEY = 0x6078d0746ee0L;
    private static final long PROXY_KEY = 0x5dea1eaeb568L;
    private static final long TRIAL_LISTENER_KEY = 0x3ecad3e2ad2aL;
    /** Of the key that the trial controller's createActions expects, only the low 16 bits are known and used. */
    private static final long ACTIONS_KEY = 0x7a2dL;

    private LicensePanels() {
    }

    /**
     * The license page's account mode: logged out, the login button and the login link, then a row that waits for
     * the login; logged in, the account's licenses, to activate one of them or to buy one, and the link to the
     * account's page.
     */
    public static JComponent createAccountPanel(SubscriptionComponent page) {
        LicenseSettingsPanel panel = new LicenseSettingsPanel((char) (ACCOUNT_PANEL_KEY >>> 48), ButtonAction.DIALOG,
                (char) (ACCOUNT_PANEL_KEY << 16 >>> 48), (int) ACCOUNT_PANEL_KEY, page, new TextRenderer());
        panel.activate(ACCOUNT_PANEL_KEY);
        AccountPage loggedIn = new AccountPage(page);
        loggedIn.add(panel, BorderLayout.CENTER);
        loggedIn.add(ComponentFactory.createExternalLink(EXTERNAL_LINK_KEY), BorderLayout.SOUTH);
        AccountSource account = (AccountSource) page;
        JBPanel<?> loggedOut = ComponentFactory.createPanel();
        loggedOut.add(ComponentFactory.createButtonWithAction(account, "", ButtonAction.DIALOG));
        JButton login = ComponentFactory.createLinkButton("", account);
        login.setIcon(AllIcons.General.SuccessLogin); // its text is hidden
        loggedOut.add(login);
        return ComponentFactory.createRow(ButtonAction.DIALOG, account, loggedOut, loggedIn,
                ComponentFactory.createWaitingPanel(account, SECTION_KEY ^ 0xdf451b33b9bL), null, SECTION_KEY ^ 0x3eeb8e268275L, false);
    }

    /** The account mode's panel, around the link that opens the vendor account's page. */
    private static final class AccountPage extends JBPanel<AccountPage> implements LinkTarget {

        private final SubscriptionComponent page;

        AccountPage(SubscriptionComponent page) {
            super(new BorderLayout());
            this.page = page;
            ComponentFactory.applyTransparentStyle(this);
        }

        @Override
        public void open(long key) {
            page.openAccountPage(ACCOUNT_PAGE_KEY);
        }
    }

    /** The license server's address, to find, test and activate with: the license page's license-server mode. */
    public static JComponent createServerPanel(SubscriptionComponent page, Disposable parent) {
        LicenseServerPanel panel = new LicenseServerPanel(ButtonAction.DIALOG, SERVER_PANEL_KEY, page, parent);
        panel.activate(SERVER_PANEL_KEY);
        return panel;
    }

    /**
     * The activation code to activate with: the license page's activation-code mode. A license that the code gives
     * goes to {@code pending}.
     */
    public static JComponent createCodePanel(SubscriptionComponent page, Consumer<AssetContent> pending) {
        JBTextField code = new JBTextField(30);
        JButton activate = ComponentFactory.createAsyncButton("", null, ButtonAction.DIALOG, () ->
                page.activateCode((char) (CODE_KEY >>> 48), code.getText(), (char) (CODE_KEY << 16 >>> 48), (int) CODE_KEY)
                        .thenRun(() -> {
                            ValueHolder<?> license = (ValueHolder<?>) page.getValue((char) 0, (char) 0, 0, ItemCard.LICENSE);
                            if (license != null && license.getValue() instanceof AssetContent) {
                                pending.accept((AssetContent) license.getValue());
                            }
                        }));
        code.addActionListener(event -> activate.doClick());
        JBPanel<?> panel = ComponentFactory.createPanelWithLayout(new FlowLayout(FlowLayout.LEFT));
        panel.add(code);
        panel.add(activate);
        return panel;
    }

    /**
     * The trial page: the form's opt-ins, the trial's length, its start and the license it gave; then the trial
     * dialog's buttons, its proxy-settings link and its errors.
     */
    public static JComponent createTrialPanel(SubscriptionModel form, TrialActivationController trial) {
        JBPanel<?> panel = ComponentFactory.createPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        JBPanel<?> options = ComponentFactory.createPanelWithLayout(new FlowLayout(FlowLayout.LEFT));
        form.addListener(SubscriptionModel.ENTRIES, 0L, (Consumer<List<SubscriptionEntry>>) entries -> {
            options.removeAll();
            for (SubscriptionEntry entry : entries) {
                JCheckBox option = ComponentFactory.createCheckBox(entry.getLabel());
                option.setSelected(form.isFlagSet((char) 0, entry.getKey(), (char) 0, 0));
                option.setEnabled(Boolean.TRUE.equals(form.getValue((char) 0, (char) 0, 0, SubscriptionModel.ENABLED)));
                option.addActionListener(event -> form.setFlag(entry.getKey(), (char) 0, (char) 0, option.isSelected(), 0));
                options.add(option);
            }
            options.revalidate();
        });
        JLabel length = new JLabel();
        form.addListener(SubscriptionModel.DURATION, 0L, (Consumer<Integer>) days -> length.setText(days == null ? "" : String.valueOf(days)));
        JButton start = ComponentFactory.createAsyncButton("", null, ButtonAction.DIALOG, form::loadSubscription);
        ComponentFactory.bindButtonText(form, BUTTON_TEXT_KEY, start);
        JLabel result = new JLabel();
        form.addListener(EventKind.RESULT, 0L, (Consumer<ValueHolder<AssetContent>>) license ->
                result.setText(license.getValue() == null ? "" : license.getValue().getLabel()));
        JBPanel<?> buttons = ComponentFactory.createPanelWithLayout(new FlowLayout(FlowLayout.LEFT));
        for (Object action : trial.createActions((char) (ACTIONS_KEY >>> 48), (char) (ACTIONS_KEY << 16 >>> 48), (int) ACTIONS_KEY)) {
            buttons.add(new JButton((Action) action));
        }
        JButton proxy = ComponentFactory.createLink("", event -> trial.editProxySettings(PROXY_KEY, panel));
        proxy.setIcon(AllIcons.General.GearPlain);
        buttons.add(proxy);
        JLabel errors = new JLabel();
        trial.addListener((Consumer<String>) errors::setText, TRIAL_LISTENER_KEY);
        JBPanel<?> trialRow = ComponentFactory.createPanelWithLayout(new FlowLayout(FlowLayout.LEFT));
        trialRow.add(length);
        trialRow.add(start);
        trialRow.add(result);
        panel.add(options);
        panel.add(trialRow);
        panel.add(buttons);
        panel.add(errors);
        JBPanel<?> top = ComponentFactory.createPanelWithLayout(new BorderLayout());
        top.add(panel, BorderLayout.NORTH);
        return top;
    }

    /** The free-usage page's options and its action. */
    public static JComponent createFreeUsagePanel(FreeUsageComponent page) {
        OptionsPanel panel = new OptionsPanel(OPTIONS_PANEL_KEY, page);
        panel.activate(OPTIONS_CONTENT_KEY);
        return panel;
    }
}
