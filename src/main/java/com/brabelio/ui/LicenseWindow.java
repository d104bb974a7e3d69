package com.brabelio.ui;

import com.app.license.content.AssetContent;
import com.dalvarel.dialog.EventKind;
import com.dalvarel.dialog.FreeUsageComponent;
import com.dalvarel.dialog.Key;
import com.dalvarel.dialog.LicenseClass;
import com.dalvarel.dialog.LicenseComponent;
import com.dalvarel.dialog.LicenseDialog;
import com.dalvarel.dialog.LicenseHandler;
import com.dalvarel.dialog.Notification;
import com.dalvarel.dialog.NotificationAction;
import com.dalvarel.dialog.Presenter;
import com.dalvarel.dialog.SubscriptionComponent;
import com.dalvarel.dialog.SubscriptionModel;
import com.dalvarel.dialog.TrialActivationController;
import com.dalvarel.dialog.ValueHolder;
import com.example.asset.store.LicenseType;
import com.intellij.openapi.ui.DialogWrapper;
import com.plugin.core.coroutine.statistics.EventSink;
import com.q.q.G.r.banner.ComponentFactory;
import com.q.q.G.r.banner.LicensePanels;
import com.telnemex.ui.DialogRepaintListener;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;

/**
 * A window of the license dialog. It shows a product's license pages: the license types to choose from, and the
 * page shown under its banner; OK applies the license that the shown product's pages hold pending.
 */
abstract class LicenseWindow extends DialogWrapper {

    /** The keys that ComponentFactory's createPopupButton and createToolbarPanel expect. */
    private static final long MENU_KEY = 0x2f7323118f08L;
    private static final long TOOLBAR_KEY = 0x645da548e50cL;

    /** The products that the window shows. */
    final Host host;

    LicenseWindow(Host host) {
        super(true);
        this.host = host;
        setTitle(host.getDisplayName(host.getProject()));
    }

    /** Builds the window, which repaints itself whenever the user comes back to it. */
    void start() {
        init();
        getWindow().addWindowListener(new DialogRepaintListener(this));
    }

    /** Shows the window in the middle of the screen, at the size it has now. */
    @Override
    public void show() {
        getWindow().setLocationRelativeTo(null);
        super.show();
    }

    /** The license pages of the product shown, or null. */
    abstract LicenseDialog shownPages();

    /**
     * The buttons, after the bar with the dialog's menu (the gear) on the left, in the context of the user's action
     * that opened the dialog.
     */
    @Override
    protected JComponent createSouthPanel() {
        LicenseDialog pages = shownPages();
        Object opened = pages == null ? null : value(pages, EventKind.ACTION);
        ActionContext context = opened instanceof ActionContext ? (ActionContext) opened : new ActionContext();
        JPanel south = new JPanel(new BorderLayout());
        south.add(ComponentFactory.createToolbarPanel(pages, ComponentFactory.createPopupButton(MENU_KEY, context), TOOLBAR_KEY),
                BorderLayout.WEST);
        south.add(super.createSouthPanel(), BorderLayout.EAST);
        return south;
    }

    @Override
    protected void doOKAction() {
        LicenseComponent pages = shownPages();
        Runnable apply = pages == null ? null : (Runnable) value(pages, EventKind.APPLY_ACTION);
        if (apply != null) {
            apply.run();
        }
        super.doOKAction();
    }

    static Object value(LicenseComponent component, Key<?> key) {
        return component.getValue((char) 0, (char) 0, 0, key);
    }

    /** The view of a product's license pages: the license types to choose from, and the page shown with its banner. */
    @SuppressWarnings("unchecked")
    JComponent pagesView(LicenseComponent pages) {
        JPanel types = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pages.addListener(Presenter.licenseTypes, 0L, (Consumer<List<LicenseType>>) all ->
                choices(types, all, pages, Presenter.selectedType));
        pages.addListener(Presenter.selectedType, 0L, (Consumer<LicenseType>) type ->
                choices(types, (List<LicenseType>) value(pages, Presenter.licenseTypes), pages, Presenter.selectedType));
        JPanel center = new JPanel(new BorderLayout());
        Map<Object, JComponent> made = new HashMap<>();
        pages.addListener(Presenter.activeComponent, 0L, (Consumer<LicenseComponent>) shown -> {
            center.removeAll();
            center.add(made.computeIfAbsent(shown, unused -> withBanner(shown, pageView(shown, pages))), BorderLayout.CENTER);
            center.revalidate();
            center.repaint();
        });
        return above(types, center);
    }

    /** The page's content under the page's banner: its error, else its information, with the banner's actions. */
    private static JComponent withBanner(LicenseComponent page, JComponent content) {
        JPanel banner = new JPanel(new FlowLayout(FlowLayout.LEFT));
        banner.setVisible(false);
        page.addListener(EventKind.COMBINED, 0L, (Consumer<Notification>) shown -> {
            banner.removeAll();
            banner.setVisible(shown != null);
            if (shown != null) {
                banner.add(new JLabel(shown.getText()));
                for (NotificationAction action : shown.getActions()) {
                    JButton button = new JButton(action.getText());
                    button.addActionListener(e -> action.perform(new ActionContext()));
                    banner.add(button);
                }
                JButton close = new JButton("\u00d7");
                close.addActionListener(e -> page.setValue(EventKind.COMBINED, 0L, null));
                banner.add(close);
            }
            banner.revalidate();
            banner.repaint();
        });
        return above(banner, content);
    }

    /** {@code top} over {@code rest}, which takes the room left. */
    private static JComponent above(JComponent top, JComponent rest) {
        JPanel view = new JPanel(new BorderLayout());
        view.add(top, BorderLayout.NORTH);
        view.add(rest, BorderLayout.CENTER);
        return view;
    }

    /**
     * The panel of a page: the free-usage options, the trial form, or the License page's panel of the way of
     * activating chosen with its toggles; else the page's text.
     */
    @SuppressWarnings("unchecked")
    private JComponent pageView(LicenseComponent shown, LicenseComponent pages) {
        if (shown instanceof FreeUsageComponent) {
            return LicensePanels.createFreeUsagePanel((FreeUsageComponent) shown);
        }
        if (shown instanceof SubscriptionModel) {
            return LicensePanels.createTrialPanel((SubscriptionModel) shown,
                    new TrialActivationController(host, EventSink.getInstance(), this::doOKAction));
        }
        if (!(shown instanceof SubscriptionComponent)) {
            JTextArea text = new JTextArea(8, 40);
            text.setEditable(false);
            if (shown != null) {
                shown.addListener(EventKind.CONTENT_STATE, 0L, (Consumer<Object>) state -> text.setText(describe(shown)));
            }
            text.setText(describe(shown));
            return text;
        }
        SubscriptionComponent page = (SubscriptionComponent) shown;
        JPanel modes = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel panel = new JPanel(new BorderLayout());
        Map<LicenseClass, JComponent> made = new EnumMap<>(LicenseClass.class);
        page.addListener(SubscriptionComponent.ENABLED_TYPES, 0L, (Consumer<List<LicenseClass>>) all ->
                choices(modes, all, page, SubscriptionComponent.SELECTED_TYPE));
        page.addListener(SubscriptionComponent.SELECTED_TYPE, 0L, (Consumer<LicenseClass>) mode -> {
            choices(modes, (List<LicenseClass>) value(page, SubscriptionComponent.ENABLED_TYPES), page, SubscriptionComponent.SELECTED_TYPE);
            panel.removeAll();
            panel.add(modes, BorderLayout.NORTH);
            panel.add(made.computeIfAbsent(mode, unused -> modeView(mode, page, pages)), BorderLayout.CENTER);
            panel.revalidate();
            panel.repaint();
        });
        return panel;
    }

    /** The panel of a way of activating: the account's licenses, the license server, or the activation code. */
    private static JComponent modeView(LicenseClass mode, SubscriptionComponent page, LicenseComponent pages) {
        switch (mode) {
            case LicenseServer:
                return LicensePanels.createServerPanel(page, () -> { });
            case Subscription:
                return LicensePanels.createAccountPanel(page);
            case ActivationCode:
                // a license that the code gives is pending: OK applies it
                return LicensePanels.createCodePanel(page, license -> pages.setValue(EventKind.PENDING_CONTENT, 0L, license));
            default:
                return new JPanel();
        }
    }

    /** Fills {@code row} with a toggle for each of {@code all}; the one chosen becomes the value of {@code chosen}. */
    private static <T extends Enum<T>> void choices(JPanel row, List<T> all, LicenseComponent pages, Key<T> chosen) {
        if (all == null) {
            return;
        }
        row.removeAll();
        ButtonGroup group = new ButtonGroup();
        for (T choice : all) {
            JToggleButton button = new JToggleButton(choice.name(), choice == value(pages, chosen));
            button.addActionListener(e -> pages.setValue(chosen, 0L, choice));
            group.add(button);
            row.add(button);
        }
        row.revalidate();
        row.repaint();
    }

    /** What a page shows: the product's title and, on the page of the license held, that license. */
    private static String describe(LicenseComponent shown) {
        if (shown == null) {
            return "";
        }
        StringBuilder text = new StringBuilder(String.valueOf(value(shown, EventKind.TITLE)));
        ValueHolder<?> state = (ValueHolder<?>) value(shown, EventKind.CONTENT_STATE);
        if (shown instanceof LicenseHandler && state != null && state.getValue() instanceof AssetContent) {
            AssetContent license = (AssetContent) state.getValue();
            text.append('\n').append(license.getLabel());
            if (license.getDate() != null) {
                text.append('\n').append(license.getDate());
            }
        }
        return text.toString();
    }
}
