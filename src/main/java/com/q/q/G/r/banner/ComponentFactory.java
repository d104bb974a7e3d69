package com.q.q.G.r.banner;

import com.intellij.icons.AllIcons;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.ui.LanguageAndRegionUi;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.impl.ActionButton;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.openapi.util.text.TextWithMnemonic;
import com.intellij.openapi.wm.impl.IdeBackgroundUtil;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.ClientProperty;
import com.intellij.ui.ComponentUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.TextIcon;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.render.RenderingUtil;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;
import com.app.plugin.core.ui.banner.CardSwitcherPanel;
import com.q.q.coroutine.CoroutineHelper;
import com.example.asset.store.MemberResolver;
import com.brabelio.ui.ActionContext;
import com.brabelio.ui.ButtonAction;
import com.dalvarel.dialog.Key;
import com.dalvarel.dialog.AccountSource;
import com.dalvarel.dialog.ButtonBinding;
import com.dalvarel.dialog.Guard;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ApiStatus.Internal
public final class ComponentFactory {

    static final Key<@Nullable JComponent> holder;
    private static final String[] decodedStrings;
    private static final String[] decodedCache;

    @NotNull
    static JBPanel<?> createPanel() {
        return createPanelWithLayout(new FlowLayout());
    }

    @NotNull
    static JBPanel<?> createPanelWithLayout(@NotNull LayoutManager layout) {
        JBPanel jbPanel = new JBPanel(layout);
        applyTransparentStyle(jbPanel);
        return jbPanel;
    }

    @NotNull
    public static JBPanel createToolbarPanel(@NotNull Guard guard, @NotNull ActionButton actionButton, long key) {
        long panelKey = key ^ 0x3aab781ffa8dL;
        ToolbarPanel toolbarPanel = new ToolbarPanel(guard, actionButton);
        toolbarPanel.setup(panelKey);
        return toolbarPanel;
    }

    @NotNull
    static JScrollPane wrapInScrollPane(@NotNull JComponent jComponent) {
        JScrollPane scrollPane = ScrollPaneFactory.createScrollPane(jComponent, true);
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        scrollPane.getHorizontalScrollBar().setOpaque(false);
        scrollPane.getVerticalScrollBar().setOpaque(false);
        return scrollPane;
    }

    static void applyTransparentStyle(@NotNull JComponent jComponent) {
        ClientProperty.put(jComponent, IdeBackgroundUtil.NO_BACKGROUND, true);
        jComponent.setOpaque(false);
        if (jComponent instanceof AbstractButton) {
            ((AbstractButton) jComponent).setContentAreaFilled(false);
        }
        if (jComponent instanceof JTextField) {
            ((JTextField) jComponent).setBackground(transparentColor());
        }
        if (jComponent instanceof JList) {
            ClientProperty.put((JList) jComponent, RenderingUtil.CUSTOM_SELECTION_BACKGROUND, (Supplier<Color>) ComponentFactory::transparentColor);
        }
    }

    @NotNull
    private static Color transparentColor() {
        return new Color(0, 0, 0, 0);
    }

    @NotNull
    static JButton createButton(@NlsContexts.Button @NotNull String text, @NotNull ButtonAction buttonAction) {
        TextWithMnemonic mnemonic = TextWithMnemonic.parse(text);
        JButton button = new TextButton(mnemonic.getText(), buttonAction);
        button.setMnemonic(mnemonic.getMnemonicCode());
        return button;
    }

    @NotNull
    static JButton createAsyncButton(@NlsContexts.Button @NotNull String text, @NlsContexts.Button @Nullable String secondaryText, @NotNull ButtonAction buttonAction, @NotNull Supplier<@Nullable CompletionStage<?>> supplier) {
        TextWithMnemonic mnemonic = TextWithMnemonic.parse(text);
        return new AsyncTextButton(mnemonic.getText(), mnemonic.getMnemonicCode(), secondaryText, buttonAction, supplier);
    }

    @NotNull
    static JComponent createHorizontalPanel(@NotNull char keyHigh, char keyMiddle, int keyLow, @Nullable JComponent... components) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long iterableKey = key ^ 0x3f8acf72f3fL;
            int iterableHigh = (int) (iterableKey >>> 48);
            int iterableMiddle = (int) (iterableKey << 16 >>> 48);
            int iterableLow = (int) (iterableKey << 32 >>> 32);
            JBPanel createPanel = createPanel();
            GroupLayout groupLayout = new GroupLayout(createPanel);
            createPanel.setLayout(groupLayout);
            GroupLayout.SequentialGroup createSequentialGroup = groupLayout.createSequentialGroup();
            GroupLayout.ParallelGroup createParallelGroup = groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE);
            groupLayout.setHorizontalGroup(createSequentialGroup);
            groupLayout.setVerticalGroup(createParallelGroup);
            ComponentIterable componentIterable = new ComponentIterable((char) iterableHigh, components, (char) iterableMiddle, iterableLow);
            Iterator iterator = componentIterable.iterator();
            while (true) {
                Object[] hasNextArguments = MemberResolver.noArgs();
                Method hasNextMethod = MemberResolver.resolveMethod(-9190527098300916974L, key);
                boolean hasNext;
                try {
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!hasNext) {
                    break;
                }
                Object[] nextArguments = MemberResolver.noArgs();
                Method nextMethod = MemberResolver.resolveMethod(-9190505049270995252L, key);
                Object next;
                try {
                    next = nextMethod.invoke(iterator, nextArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                AssetDecoder componentPair = (AssetDecoder) next;
                Component component = componentPair.component;
                Component prefix = componentPair.prefix;
                if (prefix != null) {
                    createSequentialGroup.addComponent(prefix);
                    createParallelGroup.addComponent(prefix);
                }
                createSequentialGroup.addComponent(component);
                createParallelGroup.addComponent(component);
            }
            createSequentialGroup.addGap(0, 0, 32767);
            return createPanel;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    static void bindButtonText(@NotNull ButtonBinding buttonBinding, @NotNull long key, @NotNull JButton jButton) {
        long bindingKey = key ^ 0x35e6d54743e1L;
        buttonBinding.addListener(ButtonBinding.COUNT, bindingKey, (Consumer<Integer>) count -> {
            long messageKey = 68062699969784L;
            if (count == null) {
                jButton.setText(CoroutineHelper.message(decodeString(-353233650 - -20208, 353233650 - 849, (int) messageKey)));
                return;
            }
            jButton.setText(CoroutineHelper.message(decodeString(-353233650 - -20207, 353233650 - 25585, (int) messageKey), count));
        });
    }

    @NotNull
    static JButton createButtonWithAction(@NotNull AccountSource accountSource, @Nls String text, @NotNull ButtonAction buttonAction) {
        JButton button = createButton(text, buttonAction);
        button.addActionListener(actionEvent -> accountSource.onButtonPressed(0xe2db080dd53L ^ 0x2cd7e04f7dd3L));
        return button;
    }

    @NotNull
    static JCheckBox createCheckBox(@NlsContexts.Checkbox @NotNull String text) {
        JCheckBox jCheckBox = new JCheckBox(text);
        applyTransparentStyle(jCheckBox);
        return jCheckBox;
    }

    @NotNull
    static JRadioButton createRadioButton(@NlsContexts.RadioButton @NotNull String text) {
        TextWithMnemonic mnemonic = TextWithMnemonic.parse(text);
        JRadioButton jRadioButton = new JRadioButton(mnemonic.getText());
        jRadioButton.setMnemonic(mnemonic.getMnemonicCode());
        jRadioButton.setBorder(null);
        applyTransparentStyle(jRadioButton);
        return jRadioButton;
    }

    @NotNull
    public static ActionMenuButton createPopupButton(@NotNull long key, @NotNull ActionContext actionContext) {
        long settingsKey = key ^ 0x35e27c344bfL;
        char settingsHigh = (char) (settingsKey >>> 48);
        char settingsMiddle = (char) (settingsKey << 16 >>> 48);
        int settingsLow = (int) (settingsKey << 32 >>> 32);
        long registrationKey = key ^ 0x45c0a2a162c2L;
        long contextKey = key ^ 0x56437759c40aL;
        long lookupKey = key ^ 0x653ed1417071L;
        char lookupHigh = (char) (lookupKey >>> 48);
        char lookupMiddle = (char) (lookupKey << 16 >>> 48);
        int lookupLow = (int) (lookupKey << 32 >>> 32);
        long buttonKey = key ^ 0x5ec45ffb453fL;
        DefaultActionGroup defaultActionGroup = new DefaultActionGroup(CoroutineHelper.message(decodeString(-588373230 - -3317, -588373230 - -2718, (int) key)), null, AllIcons.General.GearPlain);
        defaultActionGroup.setPopup(true);
        defaultActionGroup.getTemplatePresentation().putClientProperty(ActionButton.HIDE_DROPDOWN_ICON, true);
        defaultActionGroup.add(new SettingsAction(settingsHigh, settingsMiddle, actionContext, settingsLow));
        actionContext.register(ActionContext.LANGUAGE_ACTION, () -> () -> {
            long dialogKey = 0x348fb77fddcbL ^ 0x7ec2452f22b2L;
            LanguageAndRegionUi.showLanguageAndRegionDialog((JComponent) actionContext.lookup((char) (int) (dialogKey >>> 48), holder,
                    (char) (int) (dialogKey << 16 >>> 48), (int) (dialogKey << 32 >>> 32)));
        }, registrationKey);
        defaultActionGroup.add(new ContextAction(contextKey, actionContext));
        defaultActionGroup.add(ActionManager.getInstance().getAction(decodeString(-588373230 - -3316, 588373230 - 16357, (int) key)));
        Runnable runnable = (Runnable) actionContext.lookup(lookupHigh, ActionContext.EXTRA_ACTION, lookupMiddle, lookupLow);
        if (runnable != null) {
            defaultActionGroup.add(new RunnableAction(CoroutineHelper.message(decodeString(-588373230 - -3315, -588373230 - -15491, (int) key)), runnable));
        }
        ActionMenuButton actionMenuButton = new ActionMenuButton(buttonKey, defaultActionGroup);
        actionContext.register(holder, () -> actionMenuButton, registrationKey);
        actionMenuButton.setFocusable(true);
        return actionMenuButton;
    }

    @NotNull
    static ActionLink createLink(@Nls @NotNull String text, @NotNull ActionListener actionListener) {
        return new ActionLink(text, actionListener);
    }

    @NotNull
    static JButton createLinkButton(@NotNull @Nls String text, @NotNull AccountSource accountSource) {
        return createLink(text, (@NotNull ActionEvent actionEvent) -> {
            long linkKey = 0x2a2faea01fd4L ^ 0x1ed6b7b83584L;
            accountSource.onLinkClicked(linkKey);
        });
    }

    @NotNull
    static JButton createExternalLink(long key) {
        ActionLink actionLink = createLink(CoroutineHelper.message(decodeString(754963200 + (char) -31041, 754963200 + (char) -25362, (int) key)), actionEvent -> {
            long seed = 95415381897217L;
            long lookupKey = seed ^ 0x51e6118e2338L;
            int lookupHigh = (int) (lookupKey >>> 48);
            int lookupMiddle = (int) (lookupKey << 16 >>> 48);
            int lookupLow = (int) (lookupKey << 32 >>> 32);
            long openKey = seed ^ 0x78202972687fL;
            LinkTarget linkTarget = (LinkTarget) findComponentOfType((char) lookupHigh, actionEvent, (char) lookupMiddle, lookupLow, LinkTarget.class);
            if (linkTarget == null) {
                return;
            }
            linkTarget.open(openKey);
        });
        actionLink.setExternalLinkIcon();
        return actionLink;
    }

    @NotNull
    static JButton createTextLink(char keyHigh, char keyMiddle, int keyLow) {
        ActionLink actionLink = createLink(CoroutineHelper.message(decodeString(204338130 + 23815, 204338130 + 30450,
                (int) ((long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32))), actionEvent -> {
            long seed = 131194643887768L;
            long lookupKey = seed ^ 0x7073ac5aa5a1L;
            int lookupHigh = (int) (lookupKey >>> 48);
            int lookupMiddle = (int) (lookupKey << 16 >>> 48);
            int lookupLow = (int) (lookupKey << 32 >>> 32);
            long updateKey = seed ^ 0x2a6d5f986002L;
            LicenseServerPanel licenseServerPanel = (LicenseServerPanel) findComponentOfType((char) lookupHigh, actionEvent, (char) lookupMiddle, lookupLow, LicenseServerPanel.class);
            if (licenseServerPanel == null) {
                return;
            }
            licenseServerPanel.dispatchUpdate(updateKey);
        });
        actionLink.setExternalLinkIcon();
        return actionLink;
    }

    // Finds the nearest parent of the given type around the ActionLink that fired the event.
    @Nullable
    private static Object findComponentOfType(@NotNull char keyHigh, @NotNull ActionEvent actionEvent, char keyMiddle, int keyLow, @NotNull Class type) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            Object[] arguments = MemberResolver.noArgs();
            Method sourceMethod = MemberResolver.resolveMethod(-7826360109208947067L, key);
            Object source;
            try {
                source = sourceMethod.invoke(actionEvent, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (!(source instanceof ActionLink)) {
                return null;
            }
            Component parent = ComponentUtil.findParentByCondition((ActionLink) source,
                    component -> type.isInstance(component));
            if (type.isInstance(parent)) {
                return parent;
            }
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @NotNull
    static CardSwitcherPanel createRow(@NotNull ButtonAction buttonAction, @NotNull AccountSource accountSource, @NotNull JBPanel jBPanel, @NotNull JComponent jComponent, @Nullable JComponent secondaryComponent, @Nullable Consumer consumer, long key, boolean flag) {
        long cardsKey = key ^ 0x6de902c2df1aL;
        CardSwitcherPanel switchablePanel = new CardSwitcherPanel<>(buttonAction, accountSource, jBPanel, jComponent, secondaryComponent, consumer, flag);
        switchablePanel.initialize(cardsKey);
        return switchablePanel;
    }

    @NotNull
    static JComponent createWaitingPanel(@NotNull AccountSource accountSource, long key) {
        JBBox horizontalBox = JBBox.createHorizontalBox();
        JLabel jLabel = new JLabel(IdeBundle.message(decodeString(-1566548640 - -26911, -1566548640 - -19029, (int) key),
                new Object[0]), AnimatedIcon.Default.INSTANCE, 10);
        jLabel.setForeground(JBUI.CurrentTheme.LicenseDialog.getWaitingLabelColor());
        ActionLink actionLink = createLink(IdeBundle.message(decodeString(-1566548640 - -26908, -1566548640 - -(char) -24388, (int) key),
                new Object[0]), actionEvent -> {
            long cancelKey = 0x6f0fa8e20a88L ^ 0x1b1cf997bfcfL;
            accountSource.onCancel((char) (int) (cancelKey >>> 48), (char) (int) (cancelKey << 16 >>> 48), (int) (cancelKey << 32 >>> 32));
        });
        horizontalBox.add(jLabel);
        horizontalBox.add(Box.createHorizontalStrut(16));
        horizontalBox.add(actionLink);
        return horizontalBox;
    }

    static JEditorPane createHtmlPane(@NlsContexts.DetailedDescription String description, @NotNull long key, @NotNull JBFont jBFont) {
        long colorKey = key ^ 0x2f7cb1e1d4faL;
        JEditorPane editorPane = new SwingHelper.HtmlViewerBuilder().create();
        HtmlBuilder htmlBuilder = new HtmlBuilder();
        htmlBuilder.append(HtmlChunk.tag(decodeString(-2099348190 - -(char) -13007, -2099348190 - -(char) -30743, (int) key))
                .addRaw(UIUtil.getCssFontDeclaration(jBFont,
                JBUI.CurrentTheme.LicenseDialog.getTermsAndConditionsForeground(), linkColor(colorKey), null)));
        htmlBuilder.append(HtmlChunk.raw(description).wrapWith(HtmlChunk.body()));
        editorPane.setText(htmlBuilder.wrapWith(HtmlChunk.html()).toString());
        return editorPane;
    }

    @NotNull
    private static JBColor linkColor(long key) {
        JBColor namedColor = JBColor.namedColor(decodeString(859688130 + (char) -11804, 859819200 - (char) -8572, (int) key),
                new JBColor(new Color(2388147), DarculaColors.BLUE));
        return namedColor;
    }

    @NotNull
    static TextIcon createTextIcon(@NotNull String text) {
        TextIcon textIcon = new TextIcon(text, new Color(13957847), new Color(4545604), 0);
        textIcon.setFont(JBFont.medium());
        textIcon.setRound(16);
        textIcon.setInsets(JBUI.insets(4, 6, 3, 6));
        return textIcon;
    }

    // Returns the decoded string for the slot picked by the keys, caching it after the first use.
    private static String decodeString(int slotKey, int seedKey, int key) {
        int slot = (slotKey ^ key ^ 0xffffbf0f) & 0xffff;
        if (decodedCache[slot] == null) {
            char[] charArray = decodedStrings[slot].toCharArray();
            int shift;
            switch (charArray[0] & 0xff) {
                case 0:
                    shift = 45;
                    break;
                case 1:
                    shift = 243;
                    break;
                case 2:
                    shift = 192;
                    break;
                case 3:
                    shift = 5;
                    break;
                case 4:
                    shift = 15;
                    break;
                case 5:
                    shift = 100;
                    break;
                case 6:
                    shift = 146;
                    break;
                case 7:
                    shift = 132;
                    break;
                case 8:
                    shift = 209;
                    break;
                case 9:
                    shift = 127;
                    break;
                case 10:
                    shift = 86;
                    break;
                case 11:
                    shift = 143;
                    break;
                case 12:
                    shift = 63;
                    break;
                case 13:
                    shift = 115;
                    break;
                case 14:
                    shift = 75;
                    break;
                case 15:
                    shift = 244;
                    break;
                case 16:
                    shift = 24;
                    break;
                case 17:
                    shift = 66;
                    break;
                case 18:
                    shift = 14;
                    break;
                case 19:
                    shift = 82;
                    break;
                case 20:
                    shift = 107;
                    break;
                case 21:
                    shift = 116;
                    break;
                case 22:
                    shift = 164;
                    break;
                case 23:
                    shift = 187;
                    break;
                case 24:
                    shift = 231;
                    break;
                case 25:
                    shift = 133;
                    break;
                case 26:
                    shift = 76;
                    break;
                case 27:
                    shift = 141;
                    break;
                case 28:
                    shift = 58;
                    break;
                case 29:
                    shift = 236;
                    break;
                case 30:
                    shift = 177;
                    break;
                case 31:
                    shift = 240;
                    break;
                case 32:
                    shift = 158;
                    break;
                case 33:
                    shift = 26;
                    break;
                case 34:
                    shift = 54;
                    break;
                case 35:
                    shift = 191;
                    break;
                case 36:
                    shift = 245;
                    break;
                case 37:
                    shift = 254;
                    break;
                case 38:
                    shift = 62;
                    break;
                case 39:
                    shift = 72;
                    break;
                case 40:
                    shift = 178;
                    break;
                case 41:
                    shift = 2;
                    break;
                case 42:
                    shift = 78;
                    break;
                case 43:
                    shift = 0;
                    break;
                case 44:
                    shift = 67;
                    break;
                case 45:
                    shift = 48;
                    break;
                case 46:
                    shift = 114;
                    break;
                case 47:
                    shift = 198;
                    break;
                case 48:
                    shift = 109;
                    break;
                case 49:
                    shift = 155;
                    break;
                case 50:
                    shift = 237;
                    break;
                case 51:
                    shift = 43;
                    break;
                case 52:
                    shift = 17;
                    break;
                case 53:
                    shift = 149;
                    break;
                case 54:
                    shift = 23;
                    break;
                case 55:
                    shift = 200;
                    break;
                case 56:
                    shift = 60;
                    break;
                case 57:
                    shift = 217;
                    break;
                case 58:
                    shift = 140;
                    break;
                case 59:
                    shift = 195;
                    break;
                case 60:
                    shift = 19;
                    break;
                case 61:
                    shift = 227;
                    break;
                case 62:
                    shift = 16;
                    break;
                case 63:
                    shift = 41;
                    break;
                case 64:
                    shift = 184;
                    break;
                case 65:
                    shift = 56;
                    break;
                case 66:
                    shift = 12;
                    break;
                case 67:
                    shift = 194;
                    break;
                case 68:
                    shift = 128;
                    break;
                case 69:
                    shift = 121;
                    break;
                case 70:
                    shift = 117;
                    break;
                case 71:
                    shift = 53;
                    break;
                case 72:
                    shift = 189;
                    break;
                case 73:
                    shift = 251;
                    break;
                case 74:
                    shift = 44;
                    break;
                case 75:
                    shift = 248;
                    break;
                case 76:
                    shift = 4;
                    break;
                case 77:
                    shift = 218;
                    break;
                case 78:
                    shift = 214;
                    break;
                case 79:
                    shift = 84;
                    break;
                case 80:
                    shift = 173;
                    break;
                case 81:
                    shift = 52;
                    break;
                case 82:
                    shift = 225;
                    break;
                case 83:
                    shift = 250;
                    break;
                case 84:
                    shift = 105;
                    break;
                case 85:
                    shift = 77;
                    break;
                case 86:
                    shift = 207;
                    break;
                case 87:
                    shift = 201;
                    break;
                case 88:
                    shift = 10;
                    break;
                case 89:
                    shift = 35;
                    break;
                case 90:
                    shift = 220;
                    break;
                case 91:
                    shift = 124;
                    break;
                case 92:
                    shift = 228;
                    break;
                case 93:
                    shift = 171;
                    break;
                case 94:
                    shift = 166;
                    break;
                case 95:
                    shift = 150;
                    break;
                case 96:
                    shift = 113;
                    break;
                case 97:
                    shift = 183;
                    break;
                case 98:
                    shift = 108;
                    break;
                case 99:
                    shift = 7;
                    break;
                case 100:
                    shift = 211;
                    break;
                case 101:
                    shift = 88;
                    break;
                case 102:
                    shift = 182;
                    break;
                case 103:
                    shift = 130;
                    break;
                case 104:
                    shift = 246;
                    break;
                case 105:
                    shift = 112;
                    break;
                case 106:
                    shift = 125;
                    break;
                case 107:
                    shift = 32;
                    break;
                case 108:
                    shift = 241;
                    break;
                case 109:
                    shift = 18;
                    break;
                case 110:
                    shift = 80;
                    break;
                case 111:
                    shift = 126;
                    break;
                case 112:
                    shift = 28;
                    break;
                case 113:
                    shift = 25;
                    break;
                case 114:
                    shift = 196;
                    break;
                case 115:
                    shift = 46;
                    break;
                case 116:
                    shift = 205;
                    break;
                case 117:
                    shift = 229;
                    break;
                case 118:
                    shift = 92;
                    break;
                case 119:
                    shift = 87;
                    break;
                case 120:
                    shift = 8;
                    break;
                case 121:
                    shift = 118;
                    break;
                case 122:
                    shift = 51;
                    break;
                case 123:
                    shift = 104;
                    break;
                case 124:
                    shift = 55;
                    break;
                case 125:
                    shift = 190;
                    break;
                case 126:
                    shift = 230;
                    break;
                case 127:
                    shift = 151;
                    break;
                case 128:
                    shift = 159;
                    break;
                case 129:
                    shift = 122;
                    break;
                case 130:
                    shift = 249;
                    break;
                case 131:
                    shift = 39;
                    break;
                case 132:
                    shift = 154;
                    break;
                case 133:
                    shift = 148;
                    break;
                case 134:
                    shift = 208;
                    break;
                case 135:
                    shift = 197;
                    break;
                case 136:
                    shift = 74;
                    break;
                case 137:
                    shift = 22;
                    break;
                case 138:
                    shift = 34;
                    break;
                case 139:
                    shift = 49;
                    break;
                case 140:
                    shift = 170;
                    break;
                case 141:
                    shift = 30;
                    break;
                case 142:
                    shift = 219;
                    break;
                case 143:
                    shift = 69;
                    break;
                case 144:
                    shift = 153;
                    break;
                case 145:
                    shift = 123;
                    break;
                case 146:
                    shift = 253;
                    break;
                case 147:
                    shift = 169;
                    break;
                case 148:
                    shift = 27;
                    break;
                case 149:
                    shift = 224;
                    break;
                case 150:
                    shift = 94;
                    break;
                case 151:
                    shift = 137;
                    break;
                case 152:
                    shift = 96;
                    break;
                case 153:
                    shift = 152;
                    break;
                case 154:
                    shift = 3;
                    break;
                case 155:
                    shift = 193;
                    break;
                case 156:
                    shift = 238;
                    break;
                case 157:
                    shift = 120;
                    break;
                case 158:
                    shift = 89;
                    break;
                case 159:
                    shift = 1;
                    break;
                case 160:
                    shift = 252;
                    break;
                case 161:
                    shift = 36;
                    break;
                case 162:
                    shift = 129;
                    break;
                case 163:
                    shift = 21;
                    break;
                case 164:
                    shift = 31;
                    break;
                case 165:
                    shift = 6;
                    break;
                case 166:
                    shift = 255;
                    break;
                case 167:
                    shift = 106;
                    break;
                case 168:
                    shift = 83;
                    break;
                case 169:
                    shift = 131;
                    break;
                case 170:
                    shift = 29;
                    break;
                case 171:
                    shift = 47;
                    break;
                case 172:
                    shift = 221;
                    break;
                case 173:
                    shift = 174;
                    break;
                case 174:
                    shift = 247;
                    break;
                case 175:
                    shift = 156;
                    break;
                case 176:
                    shift = 147;
                    break;
                case 177:
                    shift = 134;
                    break;
                case 178:
                    shift = 85;
                    break;
                case 179:
                    shift = 242;
                    break;
                case 180:
                    shift = 206;
                    break;
                case 181:
                    shift = 38;
                    break;
                case 182:
                    shift = 180;
                    break;
                case 183:
                    shift = 161;
                    break;
                case 184:
                    shift = 199;
                    break;
                case 185:
                    shift = 167;
                    break;
                case 186:
                    shift = 162;
                    break;
                case 187:
                    shift = 210;
                    break;
                case 188:
                    shift = 232;
                    break;
                case 189:
                    shift = 186;
                    break;
                case 190:
                    shift = 97;
                    break;
                case 191:
                    shift = 204;
                    break;
                case 192:
                    shift = 40;
                    break;
                case 193:
                    shift = 20;
                    break;
                case 194:
                    shift = 163;
                    break;
                case 195:
                    shift = 168;
                    break;
                case 196:
                    shift = 234;
                    break;
                case 197:
                    shift = 215;
                    break;
                case 198:
                    shift = 81;
                    break;
                case 199:
                    shift = 13;
                    break;
                case 200:
                    shift = 138;
                    break;
                case 201:
                    shift = 181;
                    break;
                case 202:
                    shift = 93;
                    break;
                case 203:
                    shift = 222;
                    break;
                case 204:
                    shift = 61;
                    break;
                case 205:
                    shift = 9;
                    break;
                case 206:
                    shift = 212;
                    break;
                case 207:
                    shift = 185;
                    break;
                case 208:
                    shift = 226;
                    break;
                case 209:
                    shift = 99;
                    break;
                case 210:
                    shift = 175;
                    break;
                case 211:
                    shift = 102;
                    break;
                case 212:
                    shift = 203;
                    break;
                case 213:
                    shift = 42;
                    break;
                case 214:
                    shift = 165;
                    break;
                case 215:
                    shift = 235;
                    break;
                case 216:
                    shift = 91;
                    break;
                case 217:
                    shift = 57;
                    break;
                case 218:
                    shift = 172;
                    break;
                case 219:
                    shift = 37;
                    break;
                case 220:
                    shift = 179;
                    break;
                case 221:
                    shift = 202;
                    break;
                case 222:
                    shift = 213;
                    break;
                case 223:
                    shift = 101;
                    break;
                case 224:
                    shift = 160;
                    break;
                case 225:
                    shift = 111;
                    break;
                case 226:
                    shift = 239;
                    break;
                case 227:
                    shift = 70;
                    break;
                case 228:
                    shift = 73;
                    break;
                case 229:
                    shift = 64;
                    break;
                case 230:
                    shift = 90;
                    break;
                case 231:
                    shift = 79;
                    break;
                case 232:
                    shift = 233;
                    break;
                case 233:
                    shift = 33;
                    break;
                case 234:
                    shift = 71;
                    break;
                case 235:
                    shift = 98;
                    break;
                case 236:
                    shift = 176;
                    break;
                case 237:
                    shift = 139;
                    break;
                case 238:
                    shift = 119;
                    break;
                case 239:
                    shift = 136;
                    break;
                case 240:
                    shift = 50;
                    break;
                case 241:
                    shift = 188;
                    break;
                case 242:
                    shift = 68;
                    break;
                case 243:
                    shift = 223;
                    break;
                case 244:
                    shift = 103;
                    break;
                case 245:
                    shift = 11;
                    break;
                case 246:
                    shift = 110;
                    break;
                case 247:
                    shift = 145;
                    break;
                case 248:
                    shift = 216;
                    break;
                case 249:
                    shift = 135;
                    break;
                case 250:
                    shift = 95;
                    break;
                case 251:
                    shift = 142;
                    break;
                case 252:
                    shift = 144;
                    break;
                case 253:
                    shift = 59;
                    break;
                case 254:
                    shift = 65;
                    break;
                default:
                    shift = 157;
                    break;
            }
            int seed = seedKey ^ key;
            int evenKey = (seed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < charArray.length; position++) {
                if (position % 2 == 0) {
                    charArray[position] = (char) (charArray[position] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[position]) & 0xff;
                } else {
                    charArray[position] = (char) (charArray[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[position]) & 0xff;
                }
            }
            decodedCache[slot] = new String(charArray).intern();
        }
        return decodedCache[slot];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Builds the encoded string table from two packed data blocks.
    static {
        long key = 11172900311988L;
        String[] strings = new String[67];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\u0012';
        int position = -1;
        int salt = 92;
        boolean lastBlock = false;
        while (dataLength > 0) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 6;
                        break;
                    case 1:
                        mask = 54;
                        break;
                    case 2:
                        mask = 24;
                        break;
                    case 3:
                        mask = 124;
                        break;
                    case 4:
                        mask = 62;
                        break;
                    case 5:
                        mask = 126;
                        break;
                    default:
                        mask = 101;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (salt ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = ""
                    .length();
            chunkLength = '\u000b';
            position = -1;
            salt = 28;
            lastBlock = true;
        }
        decodedStrings = strings;
        decodedCache = new String[67];
        java.util.Arrays.fill(ComponentFactory.decodedCache, "");
        holder = Key.create(decodeString(-1690409790 - -18414, -1690409790 - -16315, (int) key));
    }
}
