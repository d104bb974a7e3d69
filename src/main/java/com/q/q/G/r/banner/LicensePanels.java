package com.q.q.G.r.banner;

import com.brabelio.ui.ButtonAction;
import com.brabelio.ui.TextRenderer;
import com.dalvarel.dialog.FreeUsageComponent;
import com.dalvarel.dialog.SubscriptionComponent;
import com.intellij.openapi.Disposable;

import javax.swing.JComponent;

/** Makes the panels of the license pages, each over its page's model, with the keys their constructors expect. */
public final class LicensePanels {

    private static final long SERVER_PANEL_KEY = 0x5b882e565623L;
    private static final long ACCOUNT_PANEL_KEY = 0x42c2c65cf06aL;
    private static final long OPTIONS_PANEL_KEY = 0x5d8fL;
    private static final long OPTIONS_CONTENT_KEY = 0x5af468582d54L;

    private LicensePanels() {
    }

    /** The account's licenses, to activate one of them or to buy one: the license page's account mode. */
    public static JComponent createAccountPanel(SubscriptionComponent page) {
        LicenseSettingsPanel panel = new LicenseSettingsPanel((char) (ACCOUNT_PANEL_KEY >>> 48), ButtonAction.DIALOG,
                (char) (ACCOUNT_PANEL_KEY << 16 >>> 48), (int) ACCOUNT_PANEL_KEY, page, new TextRenderer());
        panel.activate(ACCOUNT_PANEL_KEY);
        return panel;
    }

    /** The license server's address, to find, test and activate with: the license page's license-server mode. */
    public static JComponent createServerPanel(SubscriptionComponent page, Disposable parent) {
        LicenseServerPanel panel = new LicenseServerPanel(ButtonAction.DIALOG, SERVER_PANEL_KEY, page, parent);
        panel.activate(SERVER_PANEL_KEY);
        return panel;
    }

    /** The free-usage page's options and its action. */
    public static JComponent createFreeUsagePanel(FreeUsageComponent page) {
        OptionsPanel panel = new OptionsPanel(OPTIONS_PANEL_KEY, page);
        panel.activate(OPTIONS_CONTENT_KEY);
        return panel;
    }
}
