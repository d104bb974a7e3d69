/*
 * Builds a sign-in panel for a licensing flow: a header with logo and title sits above a card area
 * that switches between logged-out, logged-in and manual-entry views as the shared
 * LicenseStateHolder reports changes. The constructor stores the state holder, the finish callback
 * and an optional consent handler, then buildLayout creates the child panels and registers
 * listeners and state consumers on the holder. Most methods take a long key, XOR it with constants
 * to derive per-call keys, and sometimes pass a key split into two chars and an int. Display
 * strings come from decode, which works on the table filled by unpack in the static initializer,
 * and several calls go through invokeMember, which resolves a Method from a numeric id. Login
 * tasks held in tokenLogin and browserLogin are cancelled in dispose if still running.
 */
package com.telnemex.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.r.q.M;
import com.product.licensing.client.LicenseClient;
import com.example.asset.store.MemberResolver;
import com.plugin.core.coroutine.statistics.EventKind;
import com.plugin.core.coroutine.statistics.EventPayload;
import com.plugin.core.coroutine.statistics.EventSink;
import com.product.licensing.client.widgets.LicenseInfoPanel;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.accessibility.AccessibleContext;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements Disposable so owners can stop running login tasks when the panel goes away; it is
 * also the parent of the Alarm created in showMessage.
 */
public final class LoginPanel extends JPanel implements Disposable {

  static final Logger            LOG;
  /**
   * Shared state holder; every listener, state consumer, account fetch and refresh in this class
   * goes through it, so it must be set before buildLayout runs.
   */
  final        LicenseStateHolder dispatcher;
  /**
   * Not assigned in this class, so it stays null until set from outside; checkState guards every
   * use against that.
   */
  CancellableTask     tokenLogin;
  /**
   * Same null rule as tokenLogin; it is cancelled by dispose and by the retry link.
   */
  TaskHandle                 browserLogin;
  private final        String             userName;
  /**
   * Run by finishLogin after any consent has been applied.
   */
  final        Runnable           onFinished;
  /**
   * Null when the context is SimpleLoginContext or no consent was found; the logged-in card then
   * shows a 40-pixel strut in its place.
   */
  @Nullable
  private final ConsentHandler consentHandler;
  /**
   * Masked strings as produced by unpack, indexed by the slot that decode computes.
   */
  private static final String[] ENCODED;
  /**
   * Per-slot cache of decode results, parallel to ENCODED.
   */
  private static final String[] DECODED;

  static {
    // unpack returns the next free index, so the second call appends after the strings the first
    // call stored.
    String[] strings = new String[39];
    int count = unpack("", (char) 13, 105, strings, 0);
    unpack("", (char) 6, 117, strings, count);
    ENCODED = strings;
    DECODED = new String[39];
    java.util.Arrays.fill(LoginPanel.DECODED, "");
    // Created last in the static block, so it is available to every instance method.
    LOG = Logger.getInstance(LoginPanel.class);
  }

  /**
   * The seed is only used to derive four keys by XOR; none of them are stored.
   */
  public LoginPanel(
    @NotNull     long seed,
    @NotNull     LicenseStateHolder dispatcher,
    @NotNull     Runnable           onFinished,
    @NotNull @NlsSafe LoginContext       context,
    @NotNull @NlsSafe String             userName
  ) {
    super();
    // Keys handed to the callees are derived from the caller's seed.
    long consentKey = seed ^ 0xce8a889c0b5L;
    long handlerKey = seed ^ 0x51753e878eb5L;
    long listenerKey = seed ^ 0x7ab23b633c99L;
    long layoutKey = seed ^ 0x64a790fbc209L;
    // LoginState.marker() runs before any field is assigned.
    LoginState.marker();
    this.userName = userName;
    this.dispatcher = dispatcher;

    this.onFinished = onFinished;
    // For any context other than SimpleLoginContext, consentKey is split into its top 16 bits,
    // next 16 bits and low 32 bits, e.g. 0x0001_0002_00000003 gives 1, 2 and 3.
    final @Nullable Consent consent = context == LoginContext.SimpleLoginContext
                                      ? null
                                      : ConsentLookup.find((char) (consentKey >>> 48), (char) (consentKey << 16 >>> 48),
                                                           (int) (consentKey << 32 >>> 32));
    // Must be assigned before buildLayout, because createLoggedInPanel reads it while building the
    // logged-in card.
    consentHandler = consent != null ? new ConsentHandler(handlerKey, consent) : null;

    // This listener is registered before the layout exists; ContextListener is added only after
    // buildLayout has created all cards.
    this.dispatcher.addListener(new LoginStateListener(this), listenerKey);

    buildLayout(layoutKey, context);
    setBackground(JBColor.background());

    dispatcher.addListener(new ContextListener(this), listenerKey);
    // When no LicenseClient instance is available, LoginState.update is called so the state is
    // updated without one.
    if (LicenseClient.getInstance() == null) {
      LoginState.update("");
    }
  }

  @Override
  public void dispose() {
    final long seed = 2553818373764L;
    final long stateKey = seed ^ 0x486C5443E45DL;
    final long cancelKey = seed ^ 0x68754DCFBE9BL;
    // Cancel whichever tasks are still running.
    if (checkState(browserLogin, stateKey)) {
      // checkState skips tasks that are null or already done, so each task is cancelled only while
      // still running.
      browserLogin.cancel(cancelKey);
    }
    if (checkState(tokenLogin, stateKey)) {
      tokenLogin.cancel(cancelKey);
    }
  }

  /**
   * Lays out a single column with GridBag rows: link row, optional logo, title, then the card area
   * that takes all extra height.
   */
  private void buildLayout(long seed, LoginContext context) {
    final long linkRowKey = seed ^ 0xdce57304e7fL;
    final long titleKey = seed ^ 0x4f0d6e0de02bL;
    final long stateKey = seed ^ 0x7dac11a8dee9L;
    final long loggedOutKey = seed ^ 0x372fbfce1d17L;
    final long loggedInKey = seed ^ 0x18692479024fL;
    final long manualKey = seed ^ 0x738cfb9695dL;
    final long cardKey = seed ^ 0x25a2541c6b2dL;
    final long listenerKey = seed ^ 0x1e15ab98fe90L;
    // Column 0 with weightx 1 centers each row horizontally; gridy is incremented before each new
    // row.
    setLayout(new GridBagLayout());
    final GridBagConstraints positioning = new GridBagConstraints();
    positioning.gridx = 0;
    positioning.gridy = 0;
    positioning.fill = GridBagConstraints.NONE;
    positioning.anchor = GridBagConstraints.CENTER;
    positioning.weightx = 1.0;
    positioning.insets = JBInsets.emptyInsets();
    // The link row alone is stretched horizontally; fill goes back to NONE for the logo and title.
    positioning.fill = GridBagConstraints.HORIZONTAL;
    add(createLinkRow((char) (linkRowKey >>> 48), (char) (linkRowKey << 16 >>> 48), (int) (linkRowKey << 32 >>> 32)),
        positioning);
    positioning.fill = GridBagConstraints.NONE;
    @Nullable Icon logoIcon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
    Icon successIcon = AllIcons.General.SuccessLogin;
    JLabel logoLabel = new JLabel();
    // The logo row is added only when an application icon loads; the label is still created so the
    // state consumer can set icons on it.
    if (logoIcon != null) {
      positioning.gridy++;
      positioning.insets = JBUI.insetsBottom(24);
      logoLabel.setIcon(logoIcon);
      add(logoLabel, positioning);
    }
    positioning.gridy++;
    positioning.insets = JBInsets.emptyInsets();

    // The title is computed once here and restored by the consumer whenever the state is not
    // LOGGED_IN.
    final String title = context.getTitle(titleKey, userName);
    JLabel headerLabel = new JLabel(title);

    headerLabel.setFont(JBFont.h1());
    add(headerLabel, positioning);
    // On LOGGED_IN the logo becomes the success icon and the header shows a bundle message that
    // includes userName; any other state puts back the original icon and title.
    dispatcher.addStateConsumer((char) (stateKey >>> 48), (char) (stateKey << 16 >>> 48), state -> {
      long messageKey = 30546383430821L;
      logoLabel.setIcon(state == LoginState.LOGGED_IN ? successIcon : logoIcon);
      headerLabel.setText(state == LoginState.LOGGED_IN
                          ? IdeBundle.message(decode(-576052650 - -27113, 576052650 - 25228, (int) messageKey), userName)
                          : title);
    }, (int) (stateKey << 32 >>> 32));
    // Three cards are built up front and stacked in a CardLayout, so switching state only changes
    // which card is visible.
    JComponent loggedOutChild = createLoggedOutPanel(loggedOutKey);
    JComponent loggedInChild = createLoggedInPanel(loggedInKey);
    JComponent manualChild = createManualLoginPanel(manualKey);
    CardLayout cardLayout = new CardLayout();
    JPanel cardPanel = new JPanel(cardLayout);
    cardPanel.setOpaque(false);
    // The two state cards are keyed by enum name, which lets a listener show a card straight from
    // a LoginState value.
    cardPanel.add(LoginState.LOGGED_OUT.name(), loggedOutChild);
    cardPanel.add(LoginState.LOGGED_IN.name(), loggedInChild);
    cardPanel.add(decode(1431546540 - (char) -2018, -1431546540 - -(char) -1820, (int) seed), manualChild);
    // The starting card comes from the context and the current holder state, not from a fixed
    // default.
    cardLayout.show(cardPanel, context.getCardName(dispatcher, (char) (cardKey >>> 48), (char) (cardKey << 16 >>> 48),
                                                   (int) (cardKey << 32 >>> 32)));
    // The manual context relies on ManualLoginListener; the others register LayoutListener both as
    // a listener and as a state consumer, and it is given the CardLayout and panel it switches.
    if (context == LoginContext.ManualLoginContext) {
      dispatcher.addListener(new ManualLoginListener(this), listenerKey);
    }
    else {
      final LayoutListener layoutListener = new LayoutListener(this, cardLayout, cardPanel);
      dispatcher.addListener(layoutListener, listenerKey);
      dispatcher.addStateConsumer((char) (stateKey >>> 48), (char) (stateKey << 16 >>> 48), layoutListener,
                                  (int) (stateKey << 32 >>> 32));
    }
    // The card panel fills both directions and gets weighty 1, so it absorbs any height left over
    // by the rows above.
    positioning.gridy++;
    positioning.fill = GridBagConstraints.BOTH;
    positioning.weighty = 1.0;
    add(cardPanel, positioning);
  }

  private JComponent createLinkRow(char high, char middle, int low) {
    // The three parts together form the key.
    final long seed = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
    // Key for the listener that controls visibility of the cancel link.
    final long listenerKey = seed ^ 0x13dbfca8b0efL;
    final JBBox linkRow = JBBox.createHorizontalBox();
    // Minimum and preferred height are both 75, so the row keeps its height while the cancel link
    // is hidden; the zero width lets the layout stretch it.
    linkRow.setMinimumSize(new Dimension(0, 75));
    linkRow.setPreferredSize(new Dimension(0, 75));
    linkRow.setOpaque(false);
    // Clicking the link cancels tokenLogin only while that task is still running.
    ActionLink cancelLink = new ActionLink(
      IdeBundle.message(decode(39976350 + (char) -174, 39976350 + (char) -12794, (int) seed)), e -> {
      final long actionSeed = 49328409819129L;
      if (checkState(tokenLogin, actionSeed ^ 0x66e3e5740d20L)) {
        tokenLogin.cancel(actionSeed ^ 0x46fafcf857e6L);
      }
    });

    // Hidden at first; LinkVisibilityListener decides when it appears.
    cancelLink.setVisible(false);
    cancelLink.setBorder(JBUI.Borders.empty(12));
    cancelLink.setAlignmentX(0f);
    cancelLink.setAlignmentY(0f);
    dispatcher.addListener(new LinkVisibilityListener(this, cancelLink), listenerKey);
    linkRow.add(cancelLink);
    return linkRow;
  }

  /**
   * Builds the logged-in card: consent area or spacer, the finish button, glue, then the license
   * info panel at the bottom left.
   */
  private JComponent createLoggedInPanel(long seed) {
    final long buttonKey = seed ^ 0x6d273e286719L;
    final long infoKey = seed ^ 0x471b3e79df0dL;
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.weightx = 1.0;
    gbc.insets = JBUI.insetsTop(22);
    // The consent component and the 40-pixel strut share the same row and top inset, so the finish
    // button sits in the same place either way.
    if (consentHandler != null) {
      panel.add(consentHandler, gbc);
    }
    else {
      panel.add(Box.createVerticalStrut(40), gbc);
    }
    gbc.gridy++;
    gbc.insets = JBUI.insetsTop(26);
    // The button calls finishLogin with a fixed key, so consent is applied before onFinished runs.
    final JButton finishButton = LoginStyles.createButton(
      buttonKey,
      IdeBundle.message(decode(1898680020 + 8687, 1898680020 + 437, (int) seed)),
      event -> finishLogin(0x68430d1426d6L ^ 0x5a16dc441ceaL));
    finishButton.setPreferredSize(new JBDimension(121, 38));
    finishButton.setMinimumSize(new JBDimension(121, 38));
    panel.add(finishButton, gbc);
    // The glue row takes all extra height (weighty 1), pushing the info panel to the bottom of the
    // card.
    gbc.gridy++;
    gbc.weighty = 1.0;
    gbc.insets = JBInsets.emptyInsets();
    panel.add(Box.createGlue(), gbc);
    gbc.gridy++;
    gbc.weighty = 0.0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = JBUI.insets(0, 20, 20, 0);
    // The info panel gets the same dispatcher and a key split into high, middle and low parts.
    LicenseInfoPanel infoPanel = new LicenseInfoPanel((char) (infoKey >>> 48), (char) (infoKey << 16 >>> 48),
                                                      this.dispatcher, (int) (infoKey << 32 >>> 32));
    infoPanel.setOpaque(false);
    panel.add(infoPanel, gbc);
    return panel;
  }

  void finishLogin(long seed) {
    // Consent is applied only when a handler exists and always before the callback, so the choice
    // is recorded before the flow continues.
    if (consentHandler != null) {
      consentHandler.apply(seed ^ 0x5E562A8E60C1L);
    }
    onFinished.run();
  }

  /**
   * Builds the manual-entry card: instructions with links, a text field, a submit button and
   * bottom glue.
   */
  private JComponent createManualLoginPanel(long seed) {
    final long buttonKey = seed ^ 0x7276d5e80c0bL;
    final long listenerKey = seed ^ 0x192d642197cdL;
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);

    // The defaults fill both directions at full width; each row below adjusts its own insets, fill
    // and weight.
    GridBag gbc = new GridBag()
      .setDefaultAnchor(GridBagConstraints.CENTER)
      .setDefaultFill(GridBagConstraints.BOTH)
      .setDefaultWeightX(1.0)
      .setDefaultInsets(JBInsets.emptyInsets());


    // Read-only editor pane; the content type comes from decode and link clicks go to
    // HyperlinkHandler.
    JEditorPane instructions = new JEditorPane();
    instructions.setEditable(false);
    instructions.setContentType(decode(-1695783660 + -(char) -30396, 1695783660 + (char) -19056, (int) seed));
    instructions.setOpaque(false);
    instructions.addHyperlinkListener(new HyperlinkHandler(this, instructions));
    instructions.setAlignmentX(0.5f);

    // The input field has placeholder text plus key and document handlers that can react to each
    // keystroke and edit.
    JBTextField inputField = new JBTextField();
    FieldStyler.apply(inputField);
    inputField.setAlignmentX(0.5f);
    inputField.getEmptyText()
      .setText(IdeBundle.message(decode(-1695783660 + -(char) -30403, 1695783660 + (char) -9494, (int) seed)));
    inputField.setOpaque(false);
    inputField.addKeyListener(new KeyHandler(this, inputField));
    inputField.getDocument().addDocumentListener(new DocumentHandler(this, inputField));


    // Submitting passes the field to submitText with a fixed key.
    JButton submitButton = LoginStyles.createButton(
      buttonKey,
      IdeBundle.message(decode(-1695783660 + -(char) -30402, -1695783660 + -(char) -30612, (int) seed)),
      event -> submitText(inputField, 0x30399136987eL ^ 0x13ce2f00ab21L));
    submitButton.setPreferredSize(new JBDimension(121, 38));
    submitButton.setMinimumSize(new JBDimension(121, 38));


    // Both listeners receive the manual card's components so they can update them on state
    // changes.
    dispatcher.addListener(new FormStateListener(this, instructions, inputField, submitButton), listenerKey);
    dispatcher.addListener(new FieldStateListener(this, inputField), listenerKey);

    // The wide side insets (120 for the text, 150 for the field) keep both narrower than the card
    // and centered.
    panel.add(instructions, gbc
      .nextLine().next()
      .insets(20, 120, 0, 120));

    panel.add(inputField, gbc
      .nextLine().next()
      .insets(22, 150, 0, 150)
    );


    // The button row turns fill off and sets weightx to 0, so the button keeps its 121x38 size
    // instead of stretching.
    panel.add(submitButton, gbc
      .nextLine()
      .next()
      .insetTop(25)
      .fillCellNone()
      .weightx(0));

    // The vertical glue row pushes the form to the top of the card.
    panel.add(Box.createVerticalGlue(), gbc
      .nextLine()
      .next()
      .weighty(1.0));

    return panel;
  }

  /**
   * Sends the trimmed field text to tokenLogin; when that task is null or done, it marks the field
   * with a message and returns.
   */
  void submitText(JTextComponent field, long seed) {
    final long stateKey = seed ^ 0x69C9711A0986L;
    final long propsKey = seed ^ 0x1608180B6EAEL;
    final long submitKey = seed ^ 0x21A1A4C476CBL;
    // With no running task, the error client properties are set on the field itself and nothing is
    // scheduled.
    if (!checkState(tokenLogin, stateKey)) {
      putClientProps((char) (propsKey >>> 48),
                     field,
                     (char) (propsKey << 16 >>> 48),
                     (int) (propsKey << 32 >>> 32),
                     IdeBundle.message(decode(1103740470 + 7589, -1103740470 - -15563, (int) seed)));
      return;
    }
    // Leading and trailing whitespace is trimmed before scheduling.
    tokenLogin.scheduleTask(field.getText().trim(), submitKey);
    // Pending events started by onAccountSelected are flushed only after a submission has been
    // scheduled.
    EventSink.getInstance().flushPending();
  }

  /**
   * The key arrives in three parts and is rebuilt the same way createLinkRow rebuilds its key.
   */
  static void putClientProps(char keyHigh, @Nls @Nullable JComponent field, char keyMid, int keyLow, @Nls @Nullable String message) {
    long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    String propertyKey = decode(1505994300 - (char) -3896, -1505863230 + -(char) -686, (int) key);
    // The first property gets a decoded value when a message is given and null when not, so
    // passing null clears it.
    field.putClientProperty(propertyKey,
                            message != null ? decode(1505994300 - (char) -3903, -1505863230 + -(char) -5014, (int) key) : null);
    // The second property holds the message itself, so a null message clears both properties
    // together.
    field.putClientProperty(decode(1505994300 - (char) -3902, 1505863230 + (char) -9716, (int) key), message);
  }

  /**
   * Builds the logged-out card with the account buttons, a hint row with a link, a hidden progress
   * row and a footer link.
   */
  private JComponent createLoggedOutPanel(long seed) {
    final long accountsKey = seed ^ 0x10E3CA947375L;
    final long listenerKey = seed ^ 0x293a1456e387L;
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    // accountsKey is split into three parts, which createAccountListPanel puts back together.
    JComponent accountListPanel = createAccountListPanel((char) (accountsKey >>> 48), (char) (accountsKey << 16 >>> 48),
                                                         (int) (accountsKey << 32 >>> 32));
    JLabel hintLabel = new JLabel(
      IdeBundle.message(decode(-358869660 - -(char) -26065, -358869660 - -(char) -14785, (int) seed)));
    hintLabel.setForeground(LoginStyles.HINT_FOREGROUND);
    // The click hands a Runnable and the application executor service to invokeMember; the
    // Runnable fetches a URL string through another invokeMember call and opens it with
    // BrowserUtil.
    ActionLink openPageLink = new ActionLink(
      IdeBundle.message(decode(-358869660 - -(char) -26066, 358869660 - (char) -32151, (int) seed)), e -> {
      final long executeKey = 42766977906010L;
      ExecutorService executor = AppExecutorUtil.getAppExecutorService();
      invokeMember(executor, -5399075333335386954L, executeKey, MemberResolver.args((Runnable) () -> {
        final long browseKey = 19643381975673L;
        final long urlKey = browseKey ^ 0x1374071b9530L;
        try {
          // The IOException type argument lets this call declare a checked IOException, which the
          // catch below needs in order to compile.
          String url = (String) LoginPanel.<IOException>invokeMember(null, 730038867794088138L, browseKey,
                                                                     MemberResolver.args(urlKey));
          BrowserUtil.browse(url);
        }
        catch (IOException ex) {
          // Failures getting or opening the URL are only logged; the user gets no feedback in the
          // panel.
          LOG.error(decode(1798411470 + 19998, -1798411470 - 25100, (int) browseKey), ex);
        }
      }));
    });
    // The footer link opens a fixed decoded address directly on the event thread.
    ActionLink footerLink = new ActionLink(
      IdeBundle.message(decode(-358869660 - -(char) -26063, 358869660 - (char) -32692, (int) seed)),
      e -> BrowserUtil.browse(decode(285994740 + (char) -19282, -285994740 + -(char) -14581, (int) 2838687337270L)));
    // Progress row, hidden until a listener shows it
    JBBox progressRow = JBBox.createHorizontalBox();
    // The spinner label and retry link together form the progress row.
    final JLabel spinnerLabel = new JLabel(
      IdeBundle.message(decode(-358869660 - -(char) -26064, -358869660 - -28333, (int) seed)),
      AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
    // Retry cancels browserLogin if it is running, flushes pending events, then asks the
    // dispatcher to refresh with true and a null third argument.
    ActionLink retryLink = new ActionLink(
      IdeBundle.message(decode(-358869660 - -(char) -26061, -358869660 - -28183, (int) seed)), e -> {
      final long retrySeed = 27584161828704L;
      if (checkState(browserLogin, retrySeed ^ 0x5328bf06f5b9L)) {
        browserLogin.cancel(retrySeed ^ 0x7331a68aaf7fL);
      }
      EventSink.getInstance().flushPending();
      dispatcher.refresh(retrySeed ^ 0x796be504833L, true, null);
    });
    progressRow.add(spinnerLabel);
    progressRow.add(Box.createHorizontalStrut(5));
    progressRow.add(retryLink);
    progressRow.setVisible(false);
    // The progress row starts hidden; LinkRowVisibilityListener shows or hides it.
    dispatcher.addListener(new LinkRowVisibilityListener(this, progressRow), listenerKey);
    JBBox hintRow = JBBox.createHorizontalBox();
    hintRow.add(hintLabel);
    hintRow.add(Box.createHorizontalStrut(5));
    hintRow.add(openPageLink);
    hintRow.setBorder(JBUI.Borders.empty());
    // Columns 0 and 2 get weight 1 and column 1 weight 0, so the glue on both sides keeps the
    // account list centered.
    GridBag gbc = new GridBag()
      .setDefaultAnchor(GridBagConstraints.CENTER)
      .setDefaultFill(GridBagConstraints.NONE)
      .setDefaultWeightX(0, 1.0)
      .setDefaultWeightX(1, 0.0)
      .setDefaultWeightX(2, 1.0)
      .setDefaultWeightY(0.0);

    // First row: glue, account list, glue, in the three weighted columns.
    panel.add(Box.createHorizontalGlue(), gbc.nextLine().next());
    panel.add(accountListPanel, gbc.next().insets(JBUI.insetsTop(32)));
    panel.add(Box.createHorizontalGlue(), gbc.next());

    // The following rows span all three columns, so they are centered across the whole card.
    panel.add(hintRow, gbc.nextLine().next()
      .coverLine(3)
      .insetTop(22));
    panel.add(progressRow, gbc.nextLine().next()
      .coverLine(3)
      .insetTop(25)
    );
    panel.add(Box.createVerticalGlue(), gbc
      .nextLine()
      .next()
      .coverLine(3)
      .weighty(1.0));
    // The footer sits under the vertical glue, so it stays at the bottom with a 16-pixel bottom
    // inset.
    panel.add(footerLink, gbc.nextLine().next().coverLine(3).insetBottom(16));
    return panel;
  }

  /**
   * True only when the task exists and isDone reports false for the derived key; null means not
   * running.
   */
  private static boolean checkState(AbstractTask task, long seed) {
    return task != null && !task.isDone(seed ^ 0x6D1AE770BEEAL);
  }

  private @NotNull JComponent createAccountListPanel(char high, char middle, int low) {
    // Rebuilds the 64-bit key: middle is shifted into bits 32 to 47, and the int's sign extension
    // is cleared by the shift pair.
    final long seed = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
    final long buttonKey = seed ^ 0x52826f0b0b34L;
    final long accountsKey = seed ^ 0x19bc5536bd5bL;
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setOpaque(false);
    panel.setBorder(JBUI.Borders.empty());
    GridBag gbc = new GridBag()
      .setDefaultWeightX(1.0)
      .setDefaultFill(GridBagConstraints.HORIZONTAL)
      .setDefaultPaddingX(0)
      .setDefaultInsets(JBUI.emptyInsets());
    // The wide default button selects no particular account, since it passes null to
    // onAccountSelected.
    JButton defaultButton = LoginStyles.createButton(
      buttonKey,
      IdeBundle.message(decode(537387000 + (char) -789, -537387000 + -(char) -20934, (int) seed)),
      event -> onAccountSelected(null, event, 0x36f5cecf6bacL ^ 0x4d2cba36eceL));
    defaultButton.setPreferredSize(new JBDimension(230, 38));
    defaultButton.setMinimumSize(new JBDimension(230, 38));
    panel.add(defaultButton, gbc.nextLine().next());
    // The list is filled in later by the consumer, after loadAccounts completes, so the panel
    // first shows only the default button.
    loadAccounts(accountsKey, (Consumer<List>) accounts -> {
      final long checkKey = 110560618343466L;
      final long separatorKey = checkKey ^ 0x2f40ca8fce04L;
      // A reflective Boolean query on the received list decides whether to add anything; the
      // separator and icon row appear only when it returns false.
      boolean nothingToShow = (Boolean) invokeMember(accounts, -1411020476100656689L, checkKey, MemberResolver.noArgs());
      if (!nothingToShow) {
        panel.add(createSeparator(separatorKey), gbc.nextLine().next().insets(5, 0, 5, 0));
        JBBox row = newRowBox();
        // Each entry is a Pair of account and image, as built by toAccountEntry.
        accounts.forEach((Consumer<Pair>) account -> {
          final long buttonSeed = 0x608c881407b6L ^ 0x52a48df6665dL;
          // Glue goes between buttons, not before the first, so the icons spread evenly across the
          // row.
          if (row.getComponentCount() > 0) row.add(Box.createHorizontalGlue());
          row.add(createAccountButton(buttonSeed, (M) account.first, (Image) account.second));
        });
        panel.add(row, gbc.nextLine().next());
        // Revalidates the whole login panel, since these rows are added after it may already be on
        // screen.
        revalidate();
      }
    });
    return panel;
  }

  @NotNull
  private static JBBox newRowBox() {
    // Returns a new AccessibleBox built with argument 0 for each icon row.
    return new AccessibleBox(0);
  }

  /**
   * Makes a 30-pixel-wide icon button whose accessible name comes from a reflective String call on
   * the account.
   */
  private JComponent createAccountButton(long seed, M account, Image icon) {
    JButton button = new AccountButton(this);
    AccessibleContext accessibleContext = button.getAccessibleContext();
    accessibleContext.setAccessibleName(
      (String) invokeMember(account, 7028040621944562670L, seed, MemberResolver.noArgs()));
    // A null image, which loadAccountImage returns on any failure, falls back to the warning icon.
    button.setIcon(icon != null ? new ImageIcon(icon) : AllIcons.General.NotificationWarning);
    button.setOpaque(false);
    button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    button.setContentAreaFilled(false);
    button.addActionListener(e -> onAccountSelected(account, e, 0x2ab79c7a1f9dL ^ 0x189099161affL));
    // Only the width is overridden, so the height from the icon is kept.
    Dimension preferredSize = button.getPreferredSize();
    preferredSize.width = 30;
    button.setPreferredSize(preferredSize);
    return button;
  }

  /**
   * Chains four reflective calls starting from the dispatcher's account future and ends by handing
   * the result to the consumer.
   */
  private void loadAccounts(long seed, Consumer consumer) {
    CompletableFuture accountsFuture = dispatcher.fetchAccounts();
    // The first call passes 5000 and TimeUnit.MILLISECONDS as arguments.
    Object limited = invokeMember(accountsFuture, -8550505066081921871L, seed,
                                  MemberResolver.args(5000L, TimeUnit.MILLISECONDS));
    // The second call receives a Function from Throwable to List that builds its list through a
    // static reflective member.
    Object recovered = invokeMember(limited, -8551917114128027511L, seed,
                                    MemberResolver.args((Function<Throwable, List>) error -> (List) invokeMember(
                                      null, -2532540783000284109L, 120193415699685L, MemberResolver.noArgs())));
    // The third call gets a mapping Function that turns each account into an account and image
    // Pair, plus the application executor service.
    Object mapped = invokeMember(recovered, -8551992124454291547L, seed,
                                 MemberResolver.args((Function<List, List>) accounts -> ContainerUtil.map(
                                                       accounts, account -> toAccountEntry((M) account)),
                                                     AppExecutorUtil.getAppExecutorService()));
    // The last call passes the consumer together with the EDT executor, since the consumer changes
    // Swing components.
    invokeMember(mapped, -8543425312635795703L, seed, MemberResolver.args(consumer, EdtExecutorService.getInstance()));
  }

  /**
   * Loads the account's icon as SVG; the URL member depends on whether the Darcula theme is
   * active.
   */
  private static Image loadAccountImage(long seed, M account) {
    String url = (String) (UIUtil.isUnderDarcula()
                           ? invokeMember(account, 4731786358443833274L, seed, MemberResolver.noArgs())
                           : invokeMember(account, 4731846546421862758L, seed, MemberResolver.noArgs()));
    try {
      // One specific decoded URL value is served from an inline SVG string instead of being
      // fetched.
      if (url.equals(decode(1563927240 + 1684, 1563927240 + 9759, (int) seed))) {
        String svg = decode(1563927240 + 1685, -1563927240 - -6025, (int) seed);
        return SVGLoader.load(new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8)), 1.0F);
      }
      else {
        // Every other URL is loaded over the network through SVGLoader at scale 1.
        return SVGLoader.load(new URL(url), 1.0F);
      }
    }
    catch (IOException e) {
      // I/O failures are logged as warnings with the URL appended.
      LoginPanel.LOG.warn(decode(1563927240 + 1686, -1563927240 - 19504, (int) seed) + url, e);
    }
    catch (Exception e) {
      // Any other exception, including the NullPointerException thrown when url is null, is logged
      // as an error.
      LoginPanel.LOG.error(decode(1563927240 + 1687, 1563927240 + 11811, (int) seed), e);
    }
    // Both failure paths end here, so callers must handle a null image.
    return null;
  }

  /**
   * Tells the dispatcher which account was chosen (null for the default button) and starts a
   * pending statistics event.
   */
  private void onAccountSelected(M account, ActionEvent event, long seed) {
    final long selectKey = seed ^ 0x3C3F56B3B00CL;
    final long eventKey = seed ^ 0x2337547F5176L;

    dispatcher.selectAccount(account, (char) (selectKey >>> 48), (char) (selectKey << 16 >>> 48), (int) (selectKey << 32 >>> 32));

    // The event value is a decoded constant for the default button, otherwise a reflective String
    // call on the account.
    String eventValue = account == null
                        ? decode(-90962580 - 6008, 90962580 + 15489, (int) seed)
                        : (String) invokeMember(account, 377345157473994837L, seed, MemberResolver.noArgs());
    // The event stays pending; submitText and the retry link flush it.
    EventSink.getInstance().startPendingEvent(EventKind.LoginDialog, EventPayload.LoginDialog, eventValue,
                                      (char) (eventKey >>> 48), (char) (eventKey << 16 >>> 48),
                                      FusInputEvent.from(event), (int) (eventKey << 32 >>> 32));
  }

  @NotNull
  private static JComponent createSeparator(long seed) {
    SeparatorWithText separator = new SeparatorWithText();
    separator.setCaption(IdeBundle.message(decode(-753783570 - 25141, -753783570 + -(char) -22010, (int) seed)));
    separator.setCaptionCentered(true);
    separator.setFont(JBFont.regular());
    return separator;
  }

  /**
   * Shows the message in a bordered popup above the component and hides it after 3 seconds.
   */
  private void showMessage(@NotNull @Nls String message, @NotNull JComponent component) {
    // Label holding the message
    JPanel popupContent = new JPanel();
    popupContent.add(new JLabel(message));
    popupContent.setBackground(JBColor.background());

    // Set a border for the popup
    popupContent.setBorder(JBUI.Borders.customLine(JBColor.gray));
    // The popup is built and shown right away at the position createPopup computes.
    final Popup popup = createPopup(component, popupContent);
    popup.show();

    // The Alarm is tied to this panel's lifetime, so the hide request goes away with the panel.
    Alarm alarm = new Alarm(this);
    alarm.addRequest(popup::hide, 3000); // Hide after 3 seconds
  }

  private static Popup createPopup(JComponent contextComponent, JComponent popupContent) {
    // Calculate the popup location
    Dimension popupSize = popupContent.getPreferredSize();
    // Centers the popup over the component, e.g. a 200-pixel-wide component and an 80x30 popup
    // give x = 100 - 40 = 60.
    int x = contextComponent.getSize().width / 2 - popupSize.width / 2;
    // Places the popup's bottom 5 pixels above the component's top edge, e.g. y = -35 for a
    // 30-pixel-high popup.
    int y = -popupSize.height - 5;

    // Convert the location to screen coordinates
    Point relativeLocation = new Point(x, y);
    // PopupFactory expects screen coordinates, so the component-relative point is converted first.
    SwingUtilities.convertPointToScreen(relativeLocation, contextComponent);

    // Create the popup
    PopupFactory popupFactory = PopupFactory.getSharedInstance();
    return popupFactory.getPopup(contextComponent, popupContent, relativeLocation.x, relativeLocation.y);
  }

  /**
   * Called from the mapping step in loadAccounts; the Pair's second value may be null when the
   * image fails to load.
   */
  private static Pair toAccountEntry(M account) {
    Image image = loadAccountImage(0x2bb59cbc9aedL ^ 0x323f3e74db23L, account);
    return new Pair(account, image);
  }

  // Looks the member up by id and calls it; any exception, also one thrown by the member, passes through unchanged.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> Object invokeMember(Object target, long memberId, long key, Object[] arguments) throws T {
    // Any Throwable, from the lookup or from the invoked method, is rethrown as is through the
    // unchecked cast to T.
    try {
      Method method = MemberResolver.resolveMethod(memberId, key);
      try {
        // A null target is passed straight to Method.invoke, which is how static members are
        // called here.
        return method.invoke(target, arguments);
      }
      catch (InvocationTargetException e) {
        // Unwraps the reflection wrapper so callers see the method's own exception.
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      // The cast to T is unchecked, so checked exceptions pass through without being declared
      // unless the caller names T.
      throw (T) thrown;
    }
  }

  // Splits a packed block into length-prefixed chunks and unmasks each one.
  private static int unpack(String packed, char firstLength, int key, String[] target, int count) {
    // The first chunk length is given by the caller; each later length is read from the char just
    // after the previous chunk.
    char length = firstLength;
    int position = 0;
    while (position < packed.length()) {
      // Each chunk must be at least one char long, because the do-while writes chars[0] before
      // testing the length.
      char[] chars = packed.substring(position, position + length).toCharArray();
      int index = 0;
      do {
        // The mask repeats every 7 chars, e.g. index 9 gives 9 % 7 = 2, mask 18, so that char is
        // XORed with key ^ 18.
        int mask = switch (index % 7) {
          case 0 -> 30;
          case 1 -> 60;
          case 2 -> 18;
          case 3 -> 124;
          case 4 -> 41;
          case 5 -> 107;
          default -> 116;
        };
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      // Results are stored from index count onward, and count is advanced for each chunk.
      target[count++] = new String(chars).intern();
      position += length;
      // Returns as soon as the input is used up, so no length char is read after the last chunk.
      if (position >= packed.length()) {
        return count;
      }
      length = packed.charAt(position);
      position++;
    }
    return count;
  }

  // Decodes the string in the slot picked by index and seed, and caches it.
  private static String decode(int index, int keyBits, int seed) {
    // The slot mixes index, seed and a constant, then keeps the low 16 bits.
    int slot = (index ^ seed ^ 0xffffe882) & 0xffff;
    // A slot is decoded only when its cache entry is null, and the result is stored there.
    if (DECODED[slot] == null) {
      char[] chars = ENCODED[slot].toCharArray();
      // The low byte of the first char selects a shift value from this 256-entry table.
      int shift = switch (chars[0] & 0xff) {
        case 0 -> 32; case 1 -> 51; case 2 -> 209; case 3 -> 176; case 4 -> 48; case 5 -> 90; case 6 -> 184; case 7 -> 140;
        case 8 -> 122; case 9 -> 245; case 10 -> 72; case 11 -> 61; case 12 -> 27; case 13 -> 22; case 14 -> 144; case 15 -> 181;
        case 16 -> 240; case 17 -> 165; case 18 -> 3; case 19 -> 195; case 20 -> 216; case 21 -> 138; case 22 -> 80; case 23 -> 110;
        case 24 -> 198; case 25 -> 88; case 26 -> 98; case 27 -> 100; case 28 -> 185; case 29 -> 59; case 30 -> 129; case 31 -> 220;
        case 32 -> 241; case 33 -> 231; case 34 -> 190; case 35 -> 0; case 36 -> 43; case 37 -> 46; case 38 -> 215; case 39 -> 227;
        case 40 -> 63; case 41 -> 31; case 42 -> 145; case 43 -> 225; case 44 -> 45; case 45 -> 235; case 46 -> 147; case 47 -> 108;
        case 48 -> 157; case 49 -> 255; case 50 -> 150; case 51 -> 19; case 52 -> 217; case 53 -> 64; case 54 -> 127; case 55 -> 123;
        case 56 -> 44; case 57 -> 148; case 58 -> 52; case 59 -> 9; case 60 -> 50; case 61 -> 2; case 62 -> 218; case 63 -> 197;
        case 64 -> 131; case 65 -> 153; case 66 -> 11; case 67 -> 125; case 68 -> 14; case 69 -> 89; case 70 -> 106; case 71 -> 196;
        case 72 -> 236; case 73 -> 205; case 74 -> 67; case 75 -> 97; case 76 -> 158; case 77 -> 154; case 78 -> 39; case 79 -> 118;
        case 80 -> 70; case 81 -> 126; case 82 -> 111; case 83 -> 247; case 84 -> 116; case 85 -> 180; case 86 -> 188; case 87 -> 33;
        case 88 -> 53; case 89 -> 226; case 90 -> 75; case 91 -> 151; case 92 -> 8; case 93 -> 6; case 94 -> 81; case 95 -> 191;
        case 96 -> 68; case 97 -> 5; case 98 -> 104; case 99 -> 160; case 100 -> 36; case 101 -> 71; case 102 -> 24; case 103 -> 114;
        case 104 -> 168; case 105 -> 58; case 106 -> 34; case 107 -> 251; case 108 -> 10; case 109 -> 156; case 110 -> 137; case 111 -> 149;
        case 112 -> 136; case 113 -> 13; case 114 -> 37; case 115 -> 186; case 116 -> 224; case 117 -> 112; case 118 -> 234; case 119 -> 94;
        case 120 -> 55; case 121 -> 96; case 122 -> 120; case 123 -> 161; case 124 -> 60; case 125 -> 105; case 126 -> 17; case 127 -> 18;
        case 128 -> 62; case 129 -> 223; case 130 -> 15; case 131 -> 239; case 132 -> 12; case 133 -> 41; case 134 -> 171; case 135 -> 178;
        case 136 -> 253; case 137 -> 42; case 138 -> 243; case 139 -> 143; case 140 -> 242; case 141 -> 66; case 142 -> 119; case 143 -> 146;
        case 144 -> 210; case 145 -> 84; case 146 -> 200; case 147 -> 73; case 148 -> 103; case 149 -> 91; case 150 -> 141; case 151 -> 83;
        case 152 -> 164; case 153 -> 207; case 154 -> 249; case 155 -> 248; case 156 -> 21; case 157 -> 139; case 158 -> 203; case 159 -> 133;
        case 160 -> 222; case 161 -> 175; case 162 -> 232; case 163 -> 252; case 164 -> 49; case 165 -> 87; case 166 -> 92; case 167 -> 86;
        case 168 -> 214; case 169 -> 7; case 170 -> 202; case 171 -> 193; case 172 -> 183; case 173 -> 208; case 174 -> 20; case 175 -> 16;
        case 176 -> 1; case 177 -> 206; case 178 -> 204; case 179 -> 254; case 180 -> 57; case 181 -> 130; case 182 -> 228; case 183 -> 76;
        case 184 -> 135; case 185 -> 29; case 186 -> 167; case 187 -> 192; case 188 -> 38; case 189 -> 173; case 190 -> 194; case 191 -> 250;
        case 192 -> 169; case 193 -> 162; case 194 -> 174; case 195 -> 189; case 196 -> 115; case 197 -> 124; case 198 -> 230; case 199 -> 47;
        case 200 -> 35; case 201 -> 128; case 202 -> 177; case 203 -> 155; case 204 -> 54; case 205 -> 77; case 206 -> 69; case 207 -> 238;
        case 208 -> 244; case 209 -> 166; case 210 -> 212; case 211 -> 199; case 212 -> 163; case 213 -> 182; case 214 -> 237; case 215 -> 246;
        case 216 -> 82; case 217 -> 93; case 218 -> 211; case 219 -> 117; case 220 -> 26; case 221 -> 187; case 222 -> 142; case 223 -> 25;
        case 224 -> 233; case 225 -> 23; case 226 -> 56; case 227 -> 179; case 228 -> 99; case 229 -> 152; case 230 -> 4; case 231 -> 79;
        case 232 -> 229; case 233 -> 30; case 234 -> 28; case 235 -> 221; case 236 -> 85; case 237 -> 213; case 238 -> 95; case 239 -> 170;
        case 240 -> 159; case 241 -> 109; case 242 -> 40; case 243 -> 219; case 244 -> 65; case 245 -> 102; case 246 -> 132; case 247 -> 121;
        case 248 -> 101; case 249 -> 172; case 250 -> 201; case 251 -> 113; case 252 -> 78; case 253 -> 74; case 254 -> 107;
        default -> 134;
      };
      // keyBits and seed are combined so the same masked entry can be read with different argument
      // pairs.
      int mixed = keyBits ^ seed;
      // Subtracting the shift can go negative; adding 256 brings it back into 0 to 255, e.g. 10 -
      // 30 = -20 becomes 236.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // Bits 8 to 15 of the mixed value give the second key, wrapped the same way.
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys.
      for (int index2 = 0; index2 < chars.length; index2++) {
        if (index2 % 2 == 0) {
          chars[index2] = (char) (chars[index2] ^ evenKey);
          // After each char the key is rotated right by 3 within 8 bits and XORed with the char
          // just produced, so every output depends on all earlier chars at that parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index2]) & 0xff;
        }
        else {
          chars[index2] = (char) (chars[index2] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index2]) & 0xff;
        }
      }
      // The interned string is cached in the slot, so later calls for that slot return it without
      // running the loop again.
      DECODED[slot] = new String(chars).intern();
    }
    return DECODED[slot];
  }

}
