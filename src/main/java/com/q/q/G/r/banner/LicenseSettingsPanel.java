package com.q.q.G.r.banner;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.q.q.coroutine.ActionState;
import com.q.q.coroutine.CoroutineHelper;
import com.q.q.coroutine.Project2;
import com.brabelio.ui.ButtonAction;
import com.brabelio.ui.LicenseSettings;
import com.brabelio.ui.TextRenderer;
import com.dalvarel.dialog.AccountSource;
import com.dalvarel.dialog.ValueHolder;
import com.dalvarel.dialog.EventKind;
import com.dalvarel.dialog.SubscriptionComponent;
import com.example.asset.store.LicenseCode;
import com.example.asset.store.MemberResolver;

import java.awt.BorderLayout;
import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class LicenseSettingsPanel
        extends LicensePanel<SubscriptionComponent> {

    private static int getItemGap() {
        return 8;
    }

    static int getPadding() {
        return 16;
    }

    @NotNull
    private final TextRenderer renderer;
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    LicenseSettingsPanel(@NotNull char keyHigh, @NotNull ButtonAction buttons, @NotNull char keyMid, int keyLow, @NotNull SubscriptionComponent model, @NotNull TextRenderer renderer) {
        super(model);
        long key = ((long)(keyHigh) << 48 | (long)(keyMid) << 48 >>> 16 | ((long)(keyLow)) << 32 >>> 32) ^ 0x38bf3d4c7c33L;
        int pairKeyHigh = (int)(key >>> 48);
        int pairKeyMid = (int)(key << 16 >>> 48);
        int pairKeyLow = (int)(key << 32 >>> 32);
        if (buttons == null) {
            throwError(0);
        }
        if (model == null) {
            throwError(1);
        }
        if (renderer == null) {
            throwError(2);
        }
        setLayout(new BorderLayout());
        this.renderer = renderer;
        setBorder(createBorder());
        model.observePair((char)(pairKeyHigh), SubscriptionComponent.AVAILABLE_LICENSES, EventKind.UPDATED, (char)(pairKeyMid), (Consumer<Pair>) pair -> {
            try {
                long resolveKey = 68520154646519L;
                long headerKey = resolveKey ^ 0x51b89ecc935aL;
                long contentKey = resolveKey ^ 0x4beeaae3b95L;
                long accountKey = resolveKey ^ 0x435c6e9c6e4aL;
                long singleKey = resolveKey ^ 0x6eb07106a38L;
                int singleKeyHigh = (int)(singleKey >>> 48);
                int singleKeyMid = (int)(singleKey << 16 >>> 48);
                int singleKeyLow = (int)(singleKey << 32 >>> 32);
                long listKey = resolveKey ^ 0x2812edb1c45eL;
                int listKeyHigh = (int)(listKey >>> 48);
                int listKeyMid = (int)(listKey << 16 >>> 48);
                int listKeyLow = (int)(listKey << 32 >>> 32);
                setBorder(createBorder());
                ActionState[] states = PanelState.states();
                ValueHolder account = (ValueHolder) pair.getFirst();
                Project2 project = (Project2) pair.getSecond();
                // A missing or still loading account shows the header only.
                if (states == null && (account == null || account.isLoading())) {
                    setContent(contentKey, LicenseSettingsPanel.createHeader(headerKey, account));
                    return;
                }
                List codes = (List) account.getValue();
                if (states == null && codes == null) {
                    return;
                }
                Object[] emptyArguments = MemberResolver.noArgs();
                Method isEmpty = MemberResolver.resolveMethod(5167412756620274194L, resolveKey);
                int count;
                try {
                    count = ((Boolean) isEmpty.invoke(codes, emptyArguments)).booleanValue() ? 1 : 0;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (states == null) {
                    if (count != 0) {
                        setContent(contentKey, createLicensePanel(accountKey));
                        return;
                    }
                    Object[] sizeArguments = MemberResolver.noArgs();
                    Method size = MemberResolver.resolveMethod(5161881137815759790L, resolveKey);
                    try {
                        count = (Integer) size.invoke(codes, sizeArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                if (count == 1) {
                    Object[] getArguments = MemberResolver.args(0);
                    Method get = MemberResolver.resolveMethod(5161938029832364109L, resolveKey);
                    Object licenseCode;
                    try {
                        licenseCode = get.invoke(codes, getArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    setContent(contentKey, createSingleLicensePanel((char)(singleKeyHigh), (char)(singleKeyMid), singleKeyLow, (LicenseCode) licenseCode, project));
                    if (states == null) {
                        return;
                    }
                }
                setContent(contentKey, createLicenseListPanel(codes, (char)(listKeyHigh), (char)(listKeyMid), listKeyLow, project));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }, pairKeyLow);
    }

    @NotNull
    final Border createBorder() {
        Border border = JBUI.Borders.empty(this.createInsets());
        if (border == null) {
            throwError(3);
        }
        return border;
    }

    @NotNull
    private JBInsets createInsets() {
        return new JBInsets(JBUI.scale(LicenseLayout.topInset()), horizontalInset(), 0, horizontalInset());
    }

    @NotNull
    final Border createScrollBorder() {
        int gap = horizontalInset() - LicenseSettingsPanel.getPadding();
        JBEmptyBorder border = JBUI.Borders.empty(4, gap, 8, gap);
        if (border == null) {
            throwError(4);
        }
        return border;
    }

    @Override
    void activate(long key) {
    }

    private void setContent(@NotNull long key, @NotNull JComponent component) {
        if (component == null) {
            throwError(5);
        }
        this.removeAll();
        this.add(component, StringUtil.nullize(decryptString(-2111013420 + -(char) -17996, -2111013420 + -(char) -20163, (int)(key))));
        this.revalidate();
        this.repaint();
    }

    @NotNull
    private static JComponent createHeader(long key, ValueHolder account) {
        JBPanel panel = ComponentFactory.createPanel();
        panel.setBorder(LicenseSettingsPanel.createHeaderBorder());
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
        GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
        layout.setHorizontalGroup(horizontal);
        layout.setVerticalGroup(vertical);
        JLabel label = new JLabel(CoroutineHelper.message(decryptString(-162920010 + -(char) -25400, 162920010 + (char) -24666, (int)(key))));
        label.setIcon(AnimatedIcon.Default.INSTANCE);
        ActionLink retryLink = ComponentFactory.createLink(CoroutineHelper.message(decryptString(-162920010 + -(char) -25399, -163051080 - -(char) -2264, (int)(key))), e -> {
            account.retry();
        });
        horizontal.addComponent(label).addGap(JBUI.scale(LicenseSettingsPanel.getPadding())).addComponent(retryLink).addGap(0, 0, 32767);
        vertical.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label).addComponent(retryLink)).addGap(0, 0, 32767);
        if (panel == null) {
            throwError(6);
        }
        return panel;
    }

    @NotNull
    private static JBEmptyBorder createHeaderBorder() {
        JBEmptyBorder border = JBUI.Borders.empty(15, 0, 18, 0);
        if (border == null) {
            throwError(7);
        }
        return border;
    }

    @NotNull
    private JComponent createLicensePanel(long key) {
        long settingsKey = key ^ 0x2c30ae209f7dL;
        int settingsKeyHigh = (int)(settingsKey >>> 48);
        int settingsKeyMid = (int)(settingsKey << 16 >>> 48);
        int settingsKeyLow = (int)(settingsKey << 32 >>> 32);
        long registerKey = key ^ 0x19d45ec1b789L;
        long infoKey = key ^ 0x5be5a145fa4bL;
        int infoKeyHigh = (int)(infoKey >>> 48);
        int infoKeyMid = (int)(infoKey << 16 >>> 48);
        int infoKeyLow = (int)(infoKey << 32 >>> 32);
        long linkKey = key ^ 0x8ef491f9c65L;
        long panelKey = key ^ 0x54d93734a9fbL;
        int panelKeyHigh = (int)(panelKey >>> 48);
        int panelKeyMid = (int)(panelKey << 16 >>> 48);
        int panelKeyLow = (int)(panelKey << 32 >>> 32);
        ActionState[] states = PanelState.states();
        ValueHolder subscription = (ValueHolder)this.model.getValue((char)(settingsKeyHigh), (char)(settingsKeyMid), settingsKeyLow, AccountSource.CURRENT);
        Object value;
        if (states != null) {
            value = subscription;
        } else {
            value = subscription == null ? null : subscription.getValue();
        }
        LicenseSettings settings = (LicenseSettings) value;
        String text = states == null && settings == null ? null : settings.getDisplayName();
        JLabel label = new JLabel(CoroutineHelper.message(decryptString(102365670 - 26602, -102365670 - -17622, (int)(key)), StringUtil.notNullize(text)));
        JButton button = this.createButton(CoroutineHelper.message(decryptString(102365670 - 26603, -102365670 - -19497, (int)(key))));
        button.setHorizontalTextPosition(2);
        button.setIcon(AllIcons.Ide.External_link_arrow);
        button.addActionListener(event -> {
            ((SubscriptionComponent)this.model).openProductPage(0x10e492df692dL ^ 0x4a18d4b8aa2bL);
        });
        this.registerButton(button, registerKey);
        this.styleButton(button);
        JComponent rightPanel = ComponentFactory.createHorizontalPanel((char)(panelKeyHigh), (char)(panelKeyMid), panelKeyLow, button, this.createInfoComponent((char)(infoKeyHigh), (char)(infoKeyMid), infoKeyLow), this.createLinkPanel(linkKey));
        return LicenseSettingsPanel.createColumns(label, rightPanel);
    }

    @NotNull
    private JComponent createSingleLicensePanel(@NotNull char keyHigh, @Nullable char keyMid, int keyLow, @NotNull LicenseCode licenseCode, @Nullable Project2 product) {
        long key = (long)(keyHigh) << 48 | (long)(keyMid) << 48 >>> 16 | ((long)(keyLow)) << 32 >>> 32;
        long itemKey = key ^ 0x3dcd646313L;
        int itemKeyHigh = (int)(itemKey >>> 48);
        int itemKeyMid = (int)(itemKey << 16 >>> 48);
        int itemKeyLow = (int)(itemKey << 32 >>> 32);
        long buttonKey = key ^ 0x95d6b2c093cL;
        long infoKey = key ^ 0x1e52c8c9fe39L;
        int infoKeyHigh = (int)(infoKey >>> 48);
        int infoKeyMid = (int)(infoKey << 16 >>> 48);
        int infoKeyLow = (int)(infoKey << 32 >>> 32);
        long linkKey = key ^ 0x4d5820939817L;
        long panelKey = key ^ 0x116e5eb8ad89L;
        int panelKeyHigh = (int)(panelKey >>> 48);
        int panelKeyMid = (int)(panelKey << 16 >>> 48);
        int panelKeyLow = (int)(panelKey << 32 >>> 32);
        if (licenseCode == null) {
            throwError(8);
        }
        LicenseItemPanel itemPanel = this.createItemPanel(product);
        Box box = JBBox.createHorizontalBox();
        box.add(itemPanel.createPanel((char)(itemKeyHigh), (char)(itemKeyMid), licenseCode, itemKeyLow));
        box.add(Box.createHorizontalGlue());
        JComponent rightPanel = ComponentFactory.createHorizontalPanel((char)(panelKeyHigh), (char)(panelKeyMid), panelKeyLow, this.createButton(() -> {
            return licenseCode;
        }, buttonKey), this.createInfoComponent((char)(infoKeyHigh), (char)(infoKeyMid), infoKeyLow), this.createLinkPanel(linkKey));
        return LicenseSettingsPanel.createColumns(box, rightPanel);
    }

    private LicenseItemPanel createItemPanel(@Nullable Project2 product) {
        return new LicenseItemPanel(this.renderer).setProduct(product).setBoldDetails().setUseMediumFont();
    }

    @NotNull
    private JComponent createLicenseListPanel(@NotNull List<LicenseCode> list, @Nullable char keyHigh, char keyMid, int keyLow, @Nullable Project2 product) {
        try {
            long key = (long)(keyHigh) << 48 | (long)(keyMid) << 48 >>> 16 | ((long)(keyLow)) << 32 >>> 32;
            long rowKey = key ^ 0x20b6afd8c6a9L;
            int rowKeyHigh = (int)(rowKey >>> 48);
            int rowKeyMid = (int)(rowKey << 16 >>> 48);
            int rowKeyLow = (int)(rowKey << 32 >>> 32);
            long buttonKey = key ^ 0x27a4818da75aL;
            long infoKey = key ^ 0x30ab2268505fL;
            int infoKeyHigh = (int)(infoKey >>> 48);
            int infoKeyMid = (int)(infoKey << 16 >>> 48);
            int infoKeyLow = (int)(infoKey << 32 >>> 32);
            long linkKey = key ^ 0x63a1ca323671L;
            long panelKey = key ^ 0x3f97b41903efL;
            int panelKeyHigh = (int)(panelKey >>> 48);
            int panelKeyMid = (int)(panelKey << 16 >>> 48);
            int panelKeyLow = (int)(panelKey << 32 >>> 32);
            ActionState[] states = PanelState.states();
            if (list == null) {
                throwError(9);
            }
            LicenseItemPanel itemPanel = this.createItemPanel(product).setHasRadioButton();
            JBPanel panel = ComponentFactory.createPanel();
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontal);
            layout.setVerticalGroup(vertical);
            ButtonGroup buttonGroup = new ButtonGroup();
            AtomicReference<LicenseCode> ref = new AtomicReference<LicenseCode>();
            int index = 0;
            while (true) {
                Object[] sizeArguments = MemberResolver.noArgs();
                Method size = MemberResolver.resolveMethod(-8936118468772761616L, key);
                int count;
                try {
                    count = (Integer) size.invoke(list, sizeArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (index >= count) {
                    break;
                }
                Object[] getArguments = MemberResolver.args(index);
                Method get = MemberResolver.resolveMethod(-8936043968621370349L, key);
                Object item;
                try {
                    item = get.invoke(list, getArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                LicenseCode code = (LicenseCode) item;
                vertical.addGap(JBUI.scale(LicenseSettingsPanel.getItemGap()));
                Object[] checkArguments = MemberResolver.args(itemPanel.buildRow(code, layout, horizontal, (char)(rowKeyHigh), vertical, (char)(rowKeyMid), rowKeyLow));
                Method check = MemberResolver.resolveMethod(-8938468582836234078L, key);
                Object checked;
                try {
                    checked = check.invoke(null, checkArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                JRadioButton radioButton = (JRadioButton) checked;
                buttonGroup.add(radioButton);
                if (states != null) {
                    break;
                }
                // The first license is preselected.
                if (index == 0) {
                    radioButton.setSelected(true);
                    Object[] setArguments = MemberResolver.args(code);
                    Method set = MemberResolver.resolveMethod(-8943549879145676948L, key);
                    try {
                        set.invoke(ref, setArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                radioButton.addActionListener(event -> {
                    try {
                        long selectKey = 127790691800665L;
                        Object[] selectArguments = MemberResolver.args(code);
                        Method select = MemberResolver.resolveMethod(6202093029152090780L, selectKey);
                        try {
                            select.invoke(ref, selectArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable throwable) {
                        throw sneakyThrow(throwable);
                    }
                });
                vertical.addGap(JBUI.scale(LicenseSettingsPanel.getItemGap()));
                ++index;
            }
            JComponent[] components = new JComponent[3];
            Object[] checkArguments = MemberResolver.args(ref);
            Method check = MemberResolver.resolveMethod(-8938468582836234078L, key);
            try {
                check.invoke(null, checkArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            components[0] = this.createButton(() -> ref.get(), buttonKey);
            components[1] = this.createInfoComponent((char)(infoKeyHigh), (char)(infoKeyMid), infoKeyLow);
            components[2] = this.createLinkPanel(linkKey);
            JComponent rightPanel = ComponentFactory.createHorizontalPanel((char)(panelKeyHigh), (char)(panelKeyMid), panelKeyLow, components);
            return LicenseSettingsPanel.createColumns(this.wrapScrollPane(ComponentFactory.wrapInScrollPane(panel), rightPanel), rightPanel);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @NotNull
    private JComponent wrapScrollPane(@NotNull JScrollPane pane, @NotNull JComponent buttons) {
        ActionState[] states = PanelState.states();
        JComponent checked;
        if (states != null) {
            checked = pane;
        } else {
            if (pane == null) {
                throwError(10);
            }
            checked = buttons;
        }
        if (checked == null) {
            throwError(11);
        }
        JBPanel panel = ComponentFactory.createPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
        GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
        layout.setHorizontalGroup(horizontal);
        layout.setVerticalGroup(vertical);
        JScrollBar verticalScrollBar = pane.getVerticalScrollBar();
        JSeparator topSeparator = LicenseSettingsPanel.createSeparator(verticalScrollBar.isVisible());
        JSeparator bottomSeparator = LicenseSettingsPanel.createSeparator(verticalScrollBar.isVisible());
        int separatorHeight = JBUI.scale(1);
        JBEmptyBorder buttonsBorder = JBUI.Borders.emptyTop(LicenseLayout.topInset() - LicenseSettingsPanel.getItemGap());
        this.setBorder(verticalScrollBar.isVisible() ? this.createScrollBorder() : this.createBorder());
        LicenseSettingsPanel.setScrollPaneBorder(pane, verticalScrollBar.isVisible() ? buttonsBorder : null);
        int visible = verticalScrollBar.isVisible() ? 1 : 0;
        JBEmptyBorder paneBorder;
        if (states == null) {
            paneBorder = visible == 0 ? null : JBUI.Borders.empty(0, LicenseSettingsPanel.getPadding());
        } else {
            paneBorder = JBUI.Borders.empty(visible, LicenseSettingsPanel.getPadding());
        }
        pane.setBorder(paneBorder);
        visible = verticalScrollBar.isVisible() ? 1 : 0;
        JBEmptyBorder buttonBorder;
        if (states == null) {
            buttonBorder = visible == 0 ? null : JBUI.Borders.empty(0, LicenseSettingsPanel.getPadding());
        } else {
            buttonBorder = JBUI.Borders.empty(visible, LicenseSettingsPanel.getPadding());
        }
        buttons.setBorder(buttonBorder);
        verticalScrollBar.addComponentListener(new ScrollBarVisibilityListener(this, topSeparator, bottomSeparator, pane, buttonsBorder, buttons));
        horizontal.addComponent(topSeparator).addComponent(pane, -1, -1, 32767).addComponent(bottomSeparator);
        vertical.addComponent(topSeparator, separatorHeight, separatorHeight, separatorHeight).addComponent(pane).addComponent(bottomSeparator, separatorHeight, separatorHeight, separatorHeight);
        if (panel == null) {
            throwError(12);
        }
        return panel;
    }

    static void setScrollPaneBorder(@NotNull JScrollPane pane, @Nullable Border border) {
        ActionState[] states = PanelState.states();
        Component view;
        if (states != null) {
            view = pane;
        } else {
            if (pane == null) {
                throwError(13);
            }
            view = pane.getViewport().getView();
            if (!(view instanceof JComponent)) {
                return;
            }
        }
        ((JComponent)view).setBorder(border);
    }

    @NotNull
    static JSeparator createSeparator(boolean visible) {
        JSeparator separator = new JSeparator(0);
        separator.setBackground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getSeparatorColor());
        ActionState[] states = PanelState.states();
        separator.setVisible(visible);
        int errorCode = 1;
        if (states == null) {
            separator.setOpaque(true);
            if (separator != null) {
                return separator;
            }
            errorCode = 14;
        }
        LicenseSettingsPanel.throwError(errorCode);
        return separator;
    }

    @NotNull
    private static JComponent createColumns(@NotNull JComponent label, @NotNull JComponent rightPanel) {
        ActionState[] states = PanelState.states();
        JComponent checked;
        if (states != null) {
            checked = label;
        } else {
            if (label == null) {
                LicenseSettingsPanel.throwError(15);
            }
            checked = rightPanel;
        }
        if (checked == null) {
            LicenseSettingsPanel.throwError(16);
        }
        JBPanel panel = ComponentFactory.createPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
        layout.setHorizontalGroup(horizontal);
        layout.setVerticalGroup(vertical);
        horizontal.addComponent(label).addComponent(rightPanel);
        vertical.addComponent(label, -1, -1, -2).addGap(JBUI.scale(16)).addComponent(rightPanel, -1, -1, -2);
        // A scroll pane takes the remaining height itself.
        if (states == null && !(label instanceof JScrollPane)) {
            vertical.addGap(0, 0, 32767);
        }
        if (panel == null) {
            LicenseSettingsPanel.throwError(17);
        }
        return panel;
    }

    @NotNull
    private JButton createButton(@NotNull Supplier<LicenseCode> supplier, long key) {
        long buttonKey = key ^ 0x1ea5ff441858L;
        if (supplier == null) {
            LicenseSettingsPanel.throwError(18);
        }
        JButton button = this.createButton(CoroutineHelper.message(decryptString(79297350 - 24210, -79297350 - -16699, (int)(key))), buttonKey, () -> {
            try {
                long resolveKey = 23811791953480L;
                long loginKey = resolveKey ^ 0x1ec7c6bf4409L;
                int loginKeyHigh = (int)(loginKey >>> 48);
                int loginKeyMid = (int)(loginKey << 16 >>> 48);
                int loginKeyLow = (int)(loginKey << 32 >>> 32);
                SubscriptionComponent component = (SubscriptionComponent)this.model;
                Object[] getArguments = MemberResolver.noArgs();
                Method get = MemberResolver.resolveMethod(-7028781044414010484L, resolveKey);
                Object value;
                try {
                    value = get.invoke(supplier, getArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                component.loginWithAccount((char)(loginKeyHigh), (char)(loginKeyMid), loginKeyLow, (LicenseCode) value);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        });
        this.styleButton(button);
        if (button == null) {
            LicenseSettingsPanel.throwError(19);
        }
        return button;
    }

    @NotNull
    private JComponent createLinkPanel(long key) {
        ActionLink actionLink = ComponentFactory.createLink(CoroutineHelper.message(decryptString(1325773050 + 23714, 1325773050 + 24291, (int)(key))), event -> {
            ((SubscriptionComponent)this.model).refreshLicenses(0x37551c115932L ^ 0x46ca4ad9986cL);
        });
        if (actionLink == null) {
            LicenseSettingsPanel.throwError(20);
        }
        return actionLink;
    }

    private static void throwError(int n) {
        long key = 123873902249847L;
        ActionState[] states = PanelState.states();
        String object;
        switch (n) {
            case 3:
            case 4:
            case 6:
            case 7:
            case 12:
            case 14:
            case 17:
            case 19:
            case 20:
                object = decryptString(1544528880 - 9395, -1544528880 - -11194, (int)(key));
                break;
            default:
                object = decryptString(1544528880 - 9406, -1544528880 - -13761, (int)(key));
                break;
        }
        int size;
        if (states != null) {
            size = n;
        } else {
            switch (n) {
                case 3:
                case 4:
                case 6:
                case 7:
                case 12:
                case 14:
                case 17:
                case 19:
                case 20:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }
        Object[] array = new Object[size];
        if (states == null) {
            switch (n) {
                case 1:
                    array[0] = decryptString(1544528880 - 9393, -1544528880 - -10562, (int)(key));
                    break;
                case 2:
                    array[0] = decryptString(1544528880 - 9394, -1544528880 - -11923, (int)(key));
                    break;
                case 3:
                case 4:
                case 6:
                case 7:
                case 12:
                case 14:
                case 17:
                case 19:
                case 20:
                    array[0] = decryptString(1544528880 - 9399, 1544528880 - (char) -26390, (int)(key));
                    break;
                case 5:
                case 15:
                    array[0] = decryptString(1544528880 - 9400, -1544528880 - -30412, (int)(key));
                    break;
                case 8:
                    array[0] = decryptString(1544528880 - 9397, -1544528880 - -11662, (int)(key));
                    break;
                case 9:
                    array[0] = decryptString(1544528880 - 9398, 1544528880 - (char) -26201, (int)(key));
                    break;
                case 10:
                    array[0] = decryptString(1544528880 - 9419, -1544528880 - -29988, (int)(key));
                    break;
                case 11:
                case 16:
                    array[0] = decryptString(1544528880 - 9420, 1544528880 - (char) -32701, (int)(key));
                    break;
                case 13:
                    array[0] = decryptString(1544528880 - 9417, 1544528880 - 19654, (int)(key));
                    break;
                case 18:
                    array[0] = decryptString(1544528880 - 9418, 1544528880 - (char) -30983, (int)(key));
                    break;
                default:
                    array[0] = decryptString(1544528880 - 9396, 1544528880 - 27210, (int)(key));
                    break;
            }
        }
        switch (n) {
            default:
                array[1] = decryptString(1544528880 - 9423, 1544528880 - 20027, (int)(key));
                if (states == null) {
                    break;
                }
            case 3:
                array[1] = decryptString(1544528880 - 9424, 1544528880 - 32221, (int)(key));
                if (states == null) {
                    break;
                }
            case 4:
                array[1] = decryptString(1544528880 - 9421, -1544528880 - -19729, (int)(key));
                if (states == null) {
                    break;
                }
            case 6:
                array[1] = decryptString(1544528880 - 9422, -1544528880 - -12828, (int)(key));
                if (states == null) {
                    break;
                }
            case 7:
                array[1] = decryptString(1544528880 - 9411, -1544528880 - -29292, (int)(key));
                if (states == null) {
                    break;
                }
            case 12:
                array[1] = decryptString(1544528880 - 9412, -1544528880 - -25304, (int)(key));
                if (states == null) {
                    break;
                }
            case 14:
                array[1] = decryptString(1544528880 - 9409, 1544528880 - 32138, (int)(key));
                if (states == null) {
                    break;
                }
            case 17:
                array[1] = decryptString(1544528880 - 9410, 1544528880 - 24967, (int)(key));
                if (states == null) {
                    break;
                }
            case 19:
                array[1] = decryptString(1544528880 - 9415, -1544528880 - -29312, (int)(key));
                if (states == null) {
                    break;
                }
            case 20:
                array[1] = decryptString(1544528880 - 9416, 1544528880 - 28302, (int)(key));
                break;
        }
        switch (n) {
            default:
                array[2] = decryptString(1544528880 - 9413, 1544528880 - (char) -25759, (int)(key));
                if (states == null) {
                    break;
                }
            case 3:
            case 4:
            case 6:
            case 7:
            case 12:
            case 14:
            case 17:
            case 19:
            case 20:
                if (states == null) {
                    break;
                }
            case 5:
                array[2] = decryptString(1544528880 - 9414, -1544528880 - -17548, (int)(key));
                if (states == null) {
                    break;
                }
            case 8:
                array[2] = decryptString(1544528880 - 9435, -1544528880 - -17647, (int)(key));
                if (states == null) {
                    break;
                }
            case 9:
                array[2] = decryptString(1544528880 - 9436, 1544528880 - (char) -23679, (int)(key));
                if (states == null) {
                    break;
                }
            case 10:
            case 11:
                array[2] = decryptString(1544528880 - 9433, 1544528880 - (char) -31965, (int)(key));
                if (states == null) {
                    break;
                }
            case 13:
                array[2] = decryptString(1544528880 - 9434, -1544528880 - -(char) -31660, (int)(key));
                if (states == null) {
                    break;
                }
            case 15:
            case 16:
                array[2] = decryptString(1544528880 - 9439, 1544528880 - (char) -27285, (int)(key));
                if (states == null) {
                    break;
                }
            case 18:
                array[2] = decryptString(1544528880 - 9440, -1544528880 - -31734, (int)(key));
                break;
        }
        String string = String.format(object, array);
        RuntimeException exception;
        switch (n) {
            case 3:
            case 4:
            case 6:
            case 7:
            case 12:
            case 14:
            case 17:
            case 19:
            case 20:
                exception = new IllegalStateException(string);
                break;
            default:
                exception = new IllegalArgumentException(string);
                break;
        }
        throw exception;
    }

    // Decodes the string table entry selected by the key once and caches it.
    private static String decryptString(int mask, int seed, int rx) {
        int n1 = (mask ^ rx ^ 0xFFFFB842) & 0xFFFF;
        if (decryptedStrings[n1] == null) {
            char[] _enc_chars = encryptedStrings[n1].toCharArray();
            int n3;
            switch (_enc_chars[0] & 0xFF) {
                case 0: n3 = 156; break;
                case 1: n3 = 92; break;
                case 2: n3 = 202; break;
                case 3: n3 = 150; break;
                case 4: n3 = 113; break;
                case 5: n3 = 253; break;
                case 6: n3 = 196; break;
                case 7: n3 = 226; break;
                case 8: n3 = 171; break;
                case 9: n3 = 48; break;
                case 10: n3 = 220; break;
                case 11: n3 = 100; break;
                case 12: n3 = 31; break;
                case 13: n3 = 178; break;
                case 14: n3 = 81; break;
                case 15: n3 = 123; break;
                case 16: n3 = 237; break;
                case 17: n3 = 91; break;
                case 18: n3 = 136; break;
                case 19: n3 = 254; break;
                case 20: n3 = 216; break;
                case 21: n3 = 214; break;
                case 22: n3 = 66; break;
                case 23: n3 = 146; break;
                case 24: n3 = 199; break;
                case 25: n3 = 9; break;
                case 26: n3 = 185; break;
                case 27: n3 = 84; break;
                case 28: n3 = 251; break;
                case 29: n3 = 74; break;
                case 30: n3 = 72; break;
                case 31: n3 = 249; break;
                case 32: n3 = 228; break;
                case 33: n3 = 165; break;
                case 34: n3 = 219; break;
                case 35: n3 = 152; break;
                case 36: n3 = 244; break;
                case 37: n3 = 149; break;
                case 38: n3 = 90; break;
                case 39: n3 = 235; break;
                case 40: n3 = 184; break;
                case 41: n3 = 175; break;
                case 42: n3 = 248; break;
                case 43: n3 = 20; break;
                case 44: n3 = 80; break;
                case 45: n3 = 77; break;
                case 46: n3 = 158; break;
                case 47: n3 = 50; break;
                case 48: n3 = 242; break;
                case 49: n3 = 59; break;
                case 50: n3 = 229; break;
                case 51: n3 = 73; break;
                case 52: n3 = 85; break;
                case 53: n3 = 135; break;
                case 54: n3 = 42; break;
                case 55: n3 = 250; break;
                case 56: n3 = 245; break;
                case 57: n3 = 110; break;
                case 58: n3 = 224; break;
                case 59: n3 = 162; break;
                case 60: n3 = 209; break;
                case 61: n3 = 106; break;
                case 62: n3 = 11; break;
                case 63: n3 = 95; break;
                case 64: n3 = 115; break;
                case 65: n3 = 112; break;
                case 66: n3 = 207; break;
                case 67: n3 = 154; break;
                case 68: n3 = 120; break;
                case 69: n3 = 21; break;
                case 70: n3 = 44; break;
                case 71: n3 = 221; break;
                case 72: n3 = 0; break;
                case 73: n3 = 148; break;
                case 74: n3 = 103; break;
                case 75: n3 = 57; break;
                case 76: n3 = 114; break;
                case 77: n3 = 213; break;
                case 78: n3 = 151; break;
                case 79: n3 = 233; break;
                case 80: n3 = 116; break;
                case 81: n3 = 41; break;
                case 82: n3 = 17; break;
                case 83: n3 = 138; break;
                case 84: n3 = 177; break;
                case 85: n3 = 32; break;
                case 86: n3 = 121; break;
                case 87: n3 = 200; break;
                case 88: n3 = 128; break;
                case 89: n3 = 130; break;
                case 90: n3 = 204; break;
                case 91: n3 = 14; break;
                case 92: n3 = 55; break;
                case 93: n3 = 201; break;
                case 94: n3 = 75; break;
                case 95: n3 = 23; break;
                case 96: n3 = 246; break;
                case 97: n3 = 63; break;
                case 98: n3 = 4; break;
                case 99: n3 = 62; break;
                case 100: n3 = 51; break;
                case 101: n3 = 167; break;
                case 102: n3 = 197; break;
                case 103: n3 = 157; break;
                case 104: n3 = 29; break;
                case 105: n3 = 163; break;
                case 106: n3 = 173; break;
                case 107: n3 = 25; break;
                case 108: n3 = 210; break;
                case 109: n3 = 223; break;
                case 110: n3 = 36; break;
                case 111: n3 = 222; break;
                case 112: n3 = 49; break;
                case 113: n3 = 78; break;
                case 114: n3 = 231; break;
                case 115: n3 = 187; break;
                case 116: n3 = 144; break;
                case 117: n3 = 16; break;
                case 118: n3 = 56; break;
                case 119: n3 = 227; break;
                case 120: n3 = 109; break;
                case 121: n3 = 15; break;
                case 122: n3 = 102; break;
                case 123: n3 = 170; break;
                case 124: n3 = 188; break;
                case 125: n3 = 8; break;
                case 126: n3 = 172; break;
                case 127: n3 = 108; break;
                case 128: n3 = 27; break;
                case 129: n3 = 111; break;
                case 130: n3 = 252; break;
                case 131: n3 = 145; break;
                case 132: n3 = 160; break;
                case 133: n3 = 195; break;
                case 134: n3 = 193; break;
                case 135: n3 = 58; break;
                case 136: n3 = 194; break;
                case 137: n3 = 86; break;
                case 138: n3 = 153; break;
                case 139: n3 = 68; break;
                case 140: n3 = 191; break;
                case 141: n3 = 164; break;
                case 142: n3 = 40; break;
                case 143: n3 = 240; break;
                case 144: n3 = 241; break;
                case 145: n3 = 155; break;
                case 146: n3 = 159; break;
                case 147: n3 = 99; break;
                case 148: n3 = 76; break;
                case 149: n3 = 255; break;
                case 150: n3 = 93; break;
                case 151: n3 = 232; break;
                case 152: n3 = 212; break;
                case 153: n3 = 192; break;
                case 154: n3 = 218; break;
                case 155: n3 = 19; break;
                case 156: n3 = 174; break;
                case 157: n3 = 206; break;
                case 158: n3 = 87; break;
                case 159: n3 = 28; break;
                case 160: n3 = 119; break;
                case 161: n3 = 140; break;
                case 162: n3 = 71; break;
                case 163: n3 = 101; break;
                case 164: n3 = 5; break;
                case 165: n3 = 141; break;
                case 166: n3 = 34; break;
                case 167: n3 = 239; break;
                case 168: n3 = 230; break;
                case 169: n3 = 190; break;
                case 170: n3 = 118; break;
                case 171: n3 = 10; break;
                case 172: n3 = 180; break;
                case 173: n3 = 70; break;
                case 174: n3 = 82; break;
                case 175: n3 = 22; break;
                case 176: n3 = 137; break;
                case 177: n3 = 6; break;
                case 178: n3 = 46; break;
                case 179: n3 = 98; break;
                case 180: n3 = 131; break;
                case 181: n3 = 127; break;
                case 182: n3 = 7; break;
                case 183: n3 = 133; break;
                case 184: n3 = 2; break;
                case 185: n3 = 65; break;
                case 186: n3 = 142; break;
                case 187: n3 = 105; break;
                case 188: n3 = 189; break;
                case 189: n3 = 147; break;
                case 190: n3 = 238; break;
                case 191: n3 = 129; break;
                case 192: n3 = 211; break;
                case 193: n3 = 181; break;
                case 194: n3 = 125; break;
                case 195: n3 = 134; break;
                case 196: n3 = 183; break;
                case 197: n3 = 18; break;
                case 198: n3 = 169; break;
                case 199: n3 = 54; break;
                case 200: n3 = 236; break;
                case 201: n3 = 24; break;
                case 202: n3 = 33; break;
                case 203: n3 = 35; break;
                case 204: n3 = 47; break;
                case 205: n3 = 247; break;
                case 206: n3 = 139; break;
                case 207: n3 = 45; break;
                case 208: n3 = 186; break;
                case 209: n3 = 94; break;
                case 210: n3 = 179; break;
                case 211: n3 = 124; break;
                case 212: n3 = 39; break;
                case 213: n3 = 3; break;
                case 214: n3 = 217; break;
                case 215: n3 = 38; break;
                case 216: n3 = 69; break;
                case 217: n3 = 203; break;
                case 218: n3 = 234; break;
                case 219: n3 = 60; break;
                case 220: n3 = 79; break;
                case 221: n3 = 243; break;
                case 222: n3 = 161; break;
                case 223: n3 = 12; break;
                case 224: n3 = 126; break;
                case 225: n3 = 208; break;
                case 226: n3 = 168; break;
                case 227: n3 = 43; break;
                case 228: n3 = 215; break;
                case 229: n3 = 83; break;
                case 230: n3 = 89; break;
                case 231: n3 = 61; break;
                case 232: n3 = 88; break;
                case 233: n3 = 182; break;
                case 234: n3 = 13; break;
                case 235: n3 = 67; break;
                case 236: n3 = 166; break;
                case 237: n3 = 205; break;
                case 238: n3 = 225; break;
                case 239: n3 = 176; break;
                case 240: n3 = 97; break;
                case 241: n3 = 26; break;
                case 242: n3 = 53; break;
                case 243: n3 = 132; break;
                case 244: n3 = 52; break;
                case 245: n3 = 37; break;
                case 246: n3 = 96; break;
                case 247: n3 = 30; break;
                case 248: n3 = 64; break;
                case 249: n3 = 107; break;
                case 250: n3 = 198; break;
                case 251: n3 = 1; break;
                case 252: n3 = 104; break;
                case 253: n3 = 122; break;
                case 254: n3 = 143; break;
                default: n3 = 117; break;
            }
            int n6 = n3;
            int n4 = seed ^ rx;
            int n5 = (n4 & 0xFF) - n6;
            if (n5 < 0) {
                n5 += 256;
            }
            int n7 = ((n4 & 0xFFFF) >>> 8) - n6;
            if (n7 < 0) {
                n7 += 256;
            }
            for (int n8 = 0; n8 < _enc_chars.length; n8++) {
                char c = _enc_chars[n8];
                if (n8 % 2 == 0) {
                    _enc_chars[n8] = (char)(c ^ n5);
                    n5 = ((n5 >>> 3 | n5 << 5) ^ _enc_chars[n8]) & 0xFF;
                }
                else {
                    _enc_chars[n8] = (char)(c ^ n7);
                    n7 = ((n7 >>> 3 | n7 << 5) ^ _enc_chars[n8]) & 0xFF;
                }
            }
            decryptedStrings[n1] = new String(_enc_chars).intern();
        }
        return decryptedStrings[n1];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T)t;
    }

    // Unpacks the length-prefixed encoded string table.
    static {
        String[] strings = new String[38];
        int count = 0;
        String data = "";
        int length = ""
                .length();
        char partLength = '\u0006';
        int position = -1;
        outer:
        while (length > 0) {
            int key = 33;
            String part = data.substring(++position, position + partLength);
            int stage = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 97;
                            break;
                        case 1:
                            mask = 63;
                            break;
                        case 2:
                            mask = 117;
                            break;
                        case 3:
                            mask = 53;
                            break;
                        case 4:
                            mask = 24;
                            break;
                        case 5:
                            mask = 4;
                            break;
                        default:
                            mask = 15;
                            break;
                    }
                    chars[index] = (char)(chars[index] ^ (key ^ mask));
                    index++;
                } while (index < chars.length);
                String decoded = new String(chars).intern();
                switch (stage) {
                    case 0:
                        strings[count++] = decoded;
                        if ((position += partLength) < length) {
                            partLength = data.charAt(position);
                            break;
                        }
                        break outer;
                    default:
                        strings[count++] = decoded;
                        if ((position += partLength) < length) {
                            partLength = data.charAt(position);
                            continue outer;
                        }
                        data = "";
                        length = ""
                                .length();
                        partLength = '\n';
                        position = -1;
                        break;
                }
                key = 87;
                part = data.substring(++position, position + partLength);
                stage = 0;
            }
        }
        encryptedStrings = strings;
        decryptedStrings = new String[38];
        java.util.Arrays.fill(LicenseSettingsPanel.decryptedStrings, "");
    }
}
