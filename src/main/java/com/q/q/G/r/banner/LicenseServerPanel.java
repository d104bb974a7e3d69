/*
 * Builds a Swing panel for entering a license server URL and keeps it in sync with a
 * SubscriptionComponent model. The constructor lays out a label, URL field, apply/secondary row,
 * separator and refresh/add/remove row with GroupLayout inside a LoadingDecorator. It subscribes
 * to the model's SERVER_URL value and to a STATUS/SERVER_URL loading pair. URL changes from the
 * model flow in through setUrlText, and values go out through submitValue; paired
 * busy/textUpdating guards stop the two from echoing into each other. updateLoading merges the
 * model's loading flags with the local refresh flag and drives both the spinner and updateButtons,
 * while visible texts come from lookupString over the static string table.
 */
package com.q.q.G.r.banner;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.LoadingDecorator;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBUI;
import com.q.q.coroutine.CoroutineHelper;
import com.brabelio.ui.ButtonAction;
import com.brabelio.ui.Validator;
import com.dalvarel.dialog.ValueHolder;
import com.dalvarel.dialog.EventKind;
import com.dalvarel.dialog.SubscriptionComponent;
import com.example.asset.store.MemberResolver;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Panel for entering and managing the license server address.
 */
class LicenseServerPanel extends LicensePanel<SubscriptionComponent> {
  /**
   * Checks the model's URL; its result is stored in valid and gates the apply and refresh buttons.
   */
  @NotNull
  private final Validator validator;
  @NotNull
  private final JButton applyButton;
  @Nullable
  private final JButton secondaryButton;
  @NotNull
  private final JButton addButton;
  @NotNull
  private final JButton refreshButton;
  @NotNull
  final JBTextField urlField;
  @NotNull
  private final JButton removeButton;
  @NotNull
  private final LoadingDecorator loadingDecorator;

  /**
   * Set only while submitValue writes to the model, so a model callback that arrives during that
   * write cannot overwrite the field through setUrlText.
   */
  private boolean busy;
  /**
   * Set only while setUrlText changes the field, so submitValue ignores the resulting edit instead
   * of writing it back to the model.
   */
  private boolean textUpdating;
  /**
   * Loading flag of the first value in the observed STATUS/SERVER_URL pair.
   */
  private boolean firstFlag;
  /**
   * Loading flag of the second value in the observed pair.
   */
  private boolean secondFlag;
  /**
   * True from the start of runCompletion until its completion callback runs.
   */
  private boolean loading;
  /**
   * Last combined loading state applied by updateLoading; true means controls are disabled and the
   * spinner is running.
   */
  private boolean enabledState;
  /**
   * Result of validating the most recent SERVER_URL value received from the model.
   */
  private boolean valid;

  /**
   * Per-slot source strings filled by the static initializer and read by lookupString.
   */
  private static final String[] strings;

  /**
   * Per-slot results of lookupString; a slot is computed only while it holds null.
   */
  private static final String[] stringCache;

  /**
   * The key argument is split into three parts (top 16 bits, next 16 bits, low 32 bits) for the
   * helper calls; for example 0x0001_0002_0000_0003 gives 1, 2 and 3.
   */
  LicenseServerPanel(@NotNull ButtonAction action, @NotNull long key, @NotNull final SubscriptionComponent model, @NotNull Disposable parentDisposable) {
    super(model);
    validator = new Validator();
    // keys for the calls below are derived from the constructor key
    long applyKey = key ^ 0x74ca2a546a88L;
    long secondaryKey = key ^ 0x7d6076f585d5L;
    // The top 16 bits are taken by an unsigned shift, so a negative key still gives a non-negative
    // value.
    int secondaryHigh = (int) (secondaryKey >>> 48);
    // Shifting left by 16 drops the top part, and the unsigned shift right by 48 then leaves bits
    // 32 to 47.
    int secondaryMid = (int) (secondaryKey << 16 >>> 48);
    // Shifting left and then right by 32 keeps the low 32 bits, and the int cast stores them
    // unchanged.
    int secondaryLow = (int) (secondaryKey << 32 >>> 32);
    long removeKey = key ^ 0x540bdd87b9f1L;
    int removeHigh = (int) (removeKey >>> 48);
    int removeMid = (int) (removeKey << 16 >>> 48);
    int removeLow = (int) (removeKey << 32 >>> 32);
    long rowKey = key ^ 0x725ce084d665L;
    int rowHigh = (int) (rowKey >>> 48);
    int rowMid = (int) (rowKey << 16 >>> 48);
    int rowLow = (int) (rowKey << 32 >>> 32);
    long urlListenerKey = key ^ 0xe162b657b22L;
    long stateKey = key ^ 0x21f5d546da7aL;
    int stateHigh = (int) (stateKey >>> 48);
    int stateMid = (int) (stateKey << 16 >>> 48);
    int stateLow = (int) (stateKey << 32 >>> 32);

    try {
      // This panel's GridBagLayout is replaced by the GroupLayout set further down, before any
      // component is added.
      JBPanel fqn = ComponentFactory.createPanelWithLayout(new GridBagLayout());
      // A one-cell grid makes the decorator's component, the only child, fill the whole panel.
      setLayout(new GridLayout(1, 1));
      // The last argument is the decorator's start delay in milliseconds, so the spinner stays
      // hidden if a load finishes within 300 ms.
      loadingDecorator = new LoadingDecorator(fqn, parentDisposable, 300);
      loadingDecorator.setLoadingText(CoroutineHelper.message(lookupString(777376170 + 30453, -777376170 - 23628, (int) key)));
      add(loadingDecorator.getComponent());
      // GroupLayout needs both a horizontal and a vertical group; the two sequential groups are
      // installed now and filled below.
      GroupLayout pkg = new GroupLayout(fqn);
      fqn.setLayout(pkg);
      GroupLayout.SequentialGroup stack = pkg.createSequentialGroup();
      GroupLayout.SequentialGroup linearGroup = pkg.createSequentialGroup();
      pkg.setHorizontalGroup((GroupLayout.Group) stack);
      pkg.setVerticalGroup((GroupLayout.Group) linearGroup);
      JLabel teamId = new JLabel(CoroutineHelper.message(lookupString(777376170 + 30452, -777376170 - 13852, (int) key)));
      // The field is sized for 30 columns; its empty-text hint is shown while no URL is entered.
      urlField = new JBTextField(30);
      ComponentFactory.applyTransparentStyle(urlField);
      urlField.getEmptyText().setText(CoroutineHelper.message(lookupString(777376170 + 30451, -777376170 - 20147, (int) key)));
      // Linking the label to the field lets the label's mnemonic focus the field.
      teamId.setLabelFor((Component) urlField);
      String buttonId = CoroutineHelper.message(lookupString(777376170 + 30450, -777376170 - 25357, (int) key));
      // The model is packed as the argument list of a reflectively resolved static method, which
      // is called before any button exists.
      Object[] tableData = MemberResolver.packArgs(model);
      Method rows = MemberResolver.resolveMethod(6232528772756884776L, key);
      try {
        // The call target is null, so the resolved method must be static.
        rows.invoke(null, tableData);
      } catch (InvocationTargetException e) {
        // Rethrowing the target exception lets the outer handler see the exception the method
        // itself threw rather than the reflection wrapper.
        throw e.getTargetException();
      }
      // Apply starts disabled and is enabled only by updateButtons once the model supplies a URL
      // that passes validation.
      applyButton = createButton(buttonId, applyKey, () -> model.activateLicenseServer());
      applyButton.setEnabled(false);
      // The secondary component can be null; updateButtons checks for null before touching it.
      secondaryButton = createInfoComponent((char) secondaryHigh, (char) secondaryMid, secondaryLow);
      addButton = createButton(CoroutineHelper.message(lookupString(777376170 + 30449, -777376170 - 29008, (int) key)));
      refreshButton = createButton(CoroutineHelper.message(lookupString(777376170 + 30448, 777376170 + (char) -23375, (int) key)));
      // Refresh, like apply, stays disabled until a valid URL arrives.
      refreshButton.setEnabled(false);
      removeButton = ComponentFactory.createTextLink((char) removeHigh, (char) removeMid, removeLow);
      // The apply row and the action row below are built with the same three key parts.
      JComponent compName = ComponentFactory.createHorizontalPanel((char) rowHigh, (char) rowMid, rowLow, applyButton, secondaryButton);
      // Zero is SwingConstants.HORIZONTAL, giving a horizontal line between the two button rows.
      JSeparator sep = new JSeparator(0);
      sep.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseServer.getSeparatorColor());
      JComponent actionName = ComponentFactory.createHorizontalPanel((char) rowHigh, (char) rowMid, rowLow, refreshButton, addButton, removeButton);
      try {
        // Horizontally the label comes first, then a scaled 4-pixel gap, then a left-aligned
        // column holding the field, both button rows and the separator.
        stack
            .addComponent((Component) teamId)
            .addGap(JBUI.scale(4))
            .addGroup(pkg
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent((Component) urlField)
            .addComponent(compName)
            .addComponent((Component) sep)
            .addComponent(actionName));

        // Vertically the label and field share a baseline, followed by the two rows and separator
        // with scaled 8-pixel gaps; the size arguments (-1, -1, -2) mean default minimum and
        // preferred size with the preferred size as maximum, so no row stretches vertically.
        linearGroup
            .addGroup(pkg
                .createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent((Component) teamId, -1, -1, -2)
                .addComponent((Component) urlField, -1, -1, -2))
            .addGap(JBUI.scale(8))
            .addComponent(compName, -1, -1, -2)
            .addGap(JBUI.scale(8))
            .addComponent((Component) sep, -1, -1, -2)
            .addGap(JBUI.scale(8))
            .addComponent(actionName, -1, -1, -2);

        // Axis 0 is horizontal, so the two rows and the separator are given one common width.
        pkg.linkSize(0, new Component[] { compName, (Component) sep, actionName });
        setupTextField(urlField);
        // Edits in the field reach the panel through UrlFieldListener.
        urlField.getDocument().addDocumentListener(new UrlFieldListener(this));
        // The argument is built by an XOR of two constants, so no key from this instance is
        // involved.
        addButton.addActionListener(event -> model.discoverLicenseServer(0x9dfc6f4df2cL ^ 0x5b8e0f2034b9L));
        // Refresh goes through runCompletion so the panel shows its loading state while the check
        // runs.
        refreshButton.addActionListener(event -> runCompletion(0x3f4d7b38a959L ^ 0x54d06d6f823bL));
        // Runs whenever the model's SERVER_URL changes; a null holder or a null value is treated
        // as an empty URL.
        model.addListener(SubscriptionComponent.SERVER_URL, urlListenerKey, (Consumer<ValueHolder>) p -> {
          String value = p != null ? (String) p.getValue() : null;
          String url = value != null ? value : "";
          // valid is set before updateButtons so apply and refresh reflect the new URL in the same
          // pass.
          valid = validator.isValid(url);
          updateButtons();
          // Skipped while submitValue is writing, so the field is not reset in the middle of a
          // user edit.
          setUrlText(url);
        });
        // Each pair element may be null, which counts as not loading; updateLoading then merges
        // both flags with the local refresh flag.
        model.observePair((char) stateHigh, EventKind.STATUS, SubscriptionComponent.SERVER_URL, (char) stateMid, (Consumer<Pair>) p -> {
          ValueHolder first = (ValueHolder) p.first;
          ValueHolder second = (ValueHolder) p.second;
          firstFlag = first != null && first.isLoading();
          secondFlag = second != null && second.isLoading();
          updateLoading();
        }, stateLow);
      } catch (IllegalArgumentException e) {
        // unwrap returns its argument, so this rethrows the same IllegalArgumentException.
        throw unwrap(e);
      }
    } catch (Throwable undeclared) {
      // rethrow throws the Throwable under an erased type parameter, so checked exceptions leave
      // the constructor without being declared.
      throw rethrow(undeclared);
    }
  }

  /**
   * Marks the panel as loading, starts the model's check and attaches a callback that clears the
   * flag when the stage finishes.
   */
  private void runCompletion(long seed) {
    try {
      long refreshKey = seed ^ 0x5b995fed84b9L;
      // The flag is set and applied before the check starts, so controls are disabled even if the
      // check takes a long time.
      loading = true;
      updateLoading();
      CompletionStage stage = model.checkLicenseServer(refreshKey);
      // the resolved method is invoked on the stage with a callback that ends the loading state
      Object[] args = MemberResolver.packArgs((BiConsumer<Void, Throwable>) (res, ex) -> {
        loading = false;
        updateLoading();
      });
      // The method is resolved from the seed and invoked on the stage instance with the packed
      // callback.
      Method method = MemberResolver.resolveMethod(3103534750871865487L, seed);
      try {
        method.invoke(stage, args);
      } catch (InvocationTargetException e) {
        // Unwrapping here makes the outer handler rethrow the method's own exception.
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Merges the three loading sources and reacts only when the merged value changes; for example,
   * if firstFlag turns true while enabledState is false, controls are disabled and the spinner
   * starts, and a second true flag later changes nothing.
   */
  private void updateLoading() {
    boolean nowLoading = firstFlag || secondFlag || loading;
    // Returning early avoids restarting or stopping the decorator when the merged state is
    // unchanged.
    if (enabledState == nowLoading) return;
    enabledState = nowLoading;
    updateButtons();
    // The false argument asks the decorator not to take a snapshot of the content while loading.
    if (nowLoading)
      loadingDecorator.startLoading(false);
    else loadingDecorator.stopLoading();
  }

  /**
   * Applies enabledState and valid to every control; it is called from updateLoading and from the
   * SERVER_URL listener.
   */
  private void updateButtons() {
    // Apply and refresh need a valid URL and no loading; every other control depends only on
    // loading.
    applyButton.setEnabled(valid && !enabledState);
    addButton.setEnabled(!enabledState);
    if (secondaryButton != null) {
      secondaryButton.setEnabled(!enabledState);
    }
    // The field is disabled during loading so the URL cannot change while a check runs.
    urlField.setEnabled(!enabledState);
    refreshButton.setEnabled(valid && !enabledState);
    removeButton.setEnabled(!enabledState);
    // The remove link is made visible on every call, whatever the state.
    removeButton.setVisible(true);
  }

  /**
   * Sends an edited URL to the model as SERVER_URL; the three key parts reassemble as in the
   * constructor, for example 1, 2 and 3 give 0x0001_0002_0000_0003 before the XOR.
   */
  void submitValue(@NotNull char offset, @NotNull String item, char middle, int value) {
    // the key parts are reassembled into the call key
    long id = ((long) offset << 48 | (long) middle << 48 >>> 16 | (long) value << 32 >>> 32) ^ 0x7c0065b9cd89L;

    // Returning while setUrlText runs stops the panel's own field change from going back to the
    // model; returning while busy stops a nested call.
    if (busy || textUpdating) {
      return;
    }

    // busy stays set for the whole write, so a SERVER_URL callback fired by setValue cannot
    // overwrite the field.
    busy = true;

    try {
      model.setValue(SubscriptionComponent.SERVER_URL, id, ValueHolder.of(item));
    } finally {
      // Cleared in finally so a failing setValue does not leave the panel ignoring all later
      // edits.
      busy = false;
    }
  }

  /**
   * Puts a model-supplied URL into the field without triggering submitValue.
   */
  private void setUrlText(@NotNull String text) {
    // Skipped during a write to the model, which leaves the user's text as typed.
    if (textUpdating || busy) {
      return;
    }

    // textUpdating stays set while setText fires document events, and submitValue drops those
    // edits.
    textUpdating = true;

    try {
      urlField.setText(text);
    } finally {
      // Cleared in finally so an exception in setText does not block later submissions.
      textUpdating = false;
    }
  }

  /**
   * Has no body in this panel; the argument is ignored.
   */
  @Override
  void activate(long test) {
  }

  /**
   * Forwards to the model's openAccountPage with the key XORed by a fixed constant.
   */
  void dispatchUpdate(long key) {
    model.openAccountPage(key ^ 0x1476243fa6ffL);
  }

  // Decodes the string table
  static {
    // Sixteen slots, the same size as stringCache; i is the next slot to fill.
    String[] s = new String[16];
    int i = 0;
    String text = "";
    int length = text.length();

    // delim is the length of the next chunk and math is the cursor; the first chunk has 24
    // characters and each later length is read from the character just after the previous chunk.
    char delim = 24;
    int math = -1;
  b0:
    while (true) {
      // With no source text the slot arrays are published at once and the cache is prefilled, so
      // lookupString returns the prefilled entries instead of computing them.
      if (length == 0) {
        strings = s;
        stringCache = new String[16];
        // A prefilled slot is never null, so lookupString skips its computation for it.
        java.util.Arrays.fill(LicenseServerPanel.stringCache, "");
        break;
      }
      // Chunks of the first source text use key 71; chunks of the second source use key 119.
      int key = 71;
      math++;
      // math is advanced first because it starts one before the chunk, so the first chunk is read
      // from index 0.
      String data = text.substring(math, math + delim);
      int check = -1;
      // check tells the source: -1 while reading the first text, 0 while reading the second.
      while (true) {
        int delta = check;
        char[] array = data.toCharArray();
        int len = array.length;
        // flag alternates a bounds check with a character step; a one-character chunk skips the
        // first check and is transformed directly.
        boolean flag = len > 1;
        int j = 0;
        while (true) {
          // The bounds check runs only between characters, and the loop ends once j reaches the
          // chunk length.
          if (flag) {
            if (len <= j) {
              break;
            }
            flag = false;
            continue;
          }
          char c = array[j];
          int k;
          // The mask component repeats every seven characters, so characters 0 and 7 use the same
          // value.
          switch (j % 7) {
            case 0:
              k = 50;
              break;
            case 1:
              k = 69;
              break;
            case 2:
              k = 6;
              break;
            case 3:
              k = 102;
              break;
            case 4:
              k = 93;
              break;
            case 5:
              k = 79;
              break;
            default:
              k = 26;
          }
          // Each character is XORed with the source key combined with its positional value.
          array[j] = (char) (c ^ (key ^ k));
          j++;
          flag = true;
        }
        // Interning makes identical table entries share one String instance.
        String str = new String(array).intern();
        // On reaching the end of the first text the second source is loaded; on reaching the end
        // of the second the arrays are published and the initializer ends.
        switch (delta) {
          case 0:
            s[i++] = str;
            math += delim;
            // If more text remains, the next chunk length is read at the cursor and reading goes
            // on with the same source.
            if (math < length) {
              delim = text.charAt(math);
              break;
            }
            strings = s;
            stringCache = new String[16];
            break b0;
          default:
            s[i++] = str;
            math += delim;
            if (math < length) {
              delim = text.charAt(math);
              continue b0;
            }
            // Switching to the second source resets the cursor and the first chunk length to their
            // starting values.
            text = "";
            length = text.length();
            delim = 24;
            math = -1;
            break;
        }
        // The following chunk is read with the second key and check set to 0, so the case-0 branch
        // handles its end.
        key = 119;
        math++;
        data = text.substring(math, math + delim);
        check = 0;
      }
    }
  }

  /**
   * Returns its argument unchanged, so a throw of its result rethrows the original exception.
   */
  private static IllegalArgumentException unwrap(IllegalArgumentException methodPart) {
    return methodPart;
  }

  /**
   * The cast to T is unchecked and T is erased, so any Throwable, checked or not, is thrown
   * without a throws clause; the declared RuntimeException return lets callers write throw
   * rethrow(e).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
    throw (T) e;
  }

  // Decodes the string at the slot derived from the arguments and caches it
  private static String lookupString(int i, int y, int x) {
    // The slot mixes the first and third arguments with a fixed constant and keeps the low 16
    // bits.
    int slot = ((i ^ x ^ 0x1ebc) & 0xffff);
    // Work happens only on the first request for a slot; later calls return the cached String.
    if (stringCache[slot] == null) {
      char[] chars = strings[slot].toCharArray();
      int charCode;
      // The low byte of the first source character selects a substitution value from the 256-entry
      // table below.
      int ch = chars[0] & 255;
      switch (ch) {
        case 0:
          charCode = 135;
          break;
        case 1:
          charCode = 174;
          break;
        case 2:
          charCode = 43;
          break;
        case 3:
          charCode = 95;
          break;
        case 4:
          charCode = 105;
          break;
        case 5:
          charCode = 117;
          break;
        case 6:
          charCode = 230;
          break;
        case 7:
          charCode = 175;
          break;
        case 8:
          charCode = 87;
          break;
        case 9:
          charCode = 227;
          break;
        case 10:
          charCode = 55;
          break;
        case 11:
          charCode = 59;
          break;
        case 12:
          charCode = 128;
          break;
        case 13:
          charCode = 33;
          break;
        case 14:
          charCode = 249;
          break;
        case 15:
          charCode = 118;
          break;
        case 16:
          charCode = 216;
          break;
        case 17:
          charCode = 23;
          break;
        case 18:
          charCode = 212;
          break;
        case 19:
          charCode = 208;
          break;
        case 20:
          charCode = 51;
          break;
        case 21:
          charCode = 89;
          break;
        case 22:
          charCode = 224;
          break;
        case 23:
          charCode = 11;
          break;
        case 24:
          charCode = 148;
          break;
        case 25:
          charCode = 194;
          break;
        case 26:
          charCode = 82;
          break;
        case 27:
          charCode = 211;
          break;
        case 28:
          charCode = 202;
          break;
        case 29:
          charCode = 71;
          break;
        case 30:
          charCode = 183;
          break;
        case 31:
          charCode = 16;
          break;
        case 32:
          charCode = 20;
          break;
        case 33:
          charCode = 209;
          break;
        case 34:
          charCode = 140;
          break;
        case 35:
          charCode = 184;
          break;
        case 36:
          charCode = 113;
          break;
        case 37:
          charCode = 190;
          break;
        case 38:
          charCode = 68;
          break;
        case 39:
          charCode = 7;
          break;
        case 40:
          charCode = 205;
          break;
        case 41:
          charCode = 203;
          break;
        case 42:
          charCode = 126;
          break;
        case 43:
          charCode = 29;
          break;
        case 44:
          charCode = 219;
          break;
        case 45:
          charCode = 150;
          break;
        case 46:
          charCode = 73;
          break;
        case 47:
          charCode = 115;
          break;
        case 48:
          charCode = 45;
          break;
        case 49:
          charCode = 133;
          break;
        case 50:
          charCode = 236;
          break;
        case 51:
          charCode = 195;
          break;
        case 52:
          charCode = 121;
          break;
        case 53:
          charCode = 245;
          break;
        case 54:
          charCode = 250;
          break;
        case 55:
          charCode = 90;
          break;
        case 56:
          charCode = 88;
          break;
        case 57:
          charCode = 70;
          break;
        case 58:
          charCode = 129;
          break;
        case 59:
          charCode = 66;
          break;
        case 60:
          charCode = 151;
          break;
        case 61:
          charCode = 220;
          break;
        case 62:
          charCode = 144;
          break;
        case 63:
          charCode = 145;
          break;
        case 64:
          charCode = 159;
          break;
        case 65:
          charCode = 168;
          break;
        case 66:
          charCode = 54;
          break;
        case 67:
          charCode = 149;
          break;
        case 68:
          charCode = 237;
          break;
        case 69:
          charCode = 42;
          break;
        case 70:
          charCode = 162;
          break;
        case 71:
          charCode = 218;
          break;
        case 72:
          charCode = 198;
          break;
        case 73:
          charCode = 155;
          break;
        case 74:
          charCode = 96;
          break;
        case 75:
          charCode = 39;
          break;
        case 76:
          charCode = 67;
          break;
        case 77:
          charCode = 122;
          break;
        case 78:
          charCode = 83;
          break;
        case 79:
          charCode = 2;
          break;
        case 80:
          charCode = 8;
          break;
        case 81:
          charCode = 153;
          break;
        case 82:
          charCode = 1;
          break;
        case 83:
          charCode = 204;
          break;
        case 84:
          charCode = 158;
          break;
        case 85:
          charCode = 81;
          break;
        case 86:
          charCode = 147;
          break;
        case 87:
          charCode = 69;
          break;
        case 88:
          charCode = 217;
          break;
        case 89:
          charCode = 109;
          break;
        case 90:
          charCode = 138;
          break;
        case 91:
          charCode = 46;
          break;
        case 92:
          charCode = 22;
          break;
        case 93:
          charCode = 225;
          break;
        case 94:
          charCode = 74;
          break;
        case 95:
          charCode = 182;
          break;
        case 96:
          charCode = 53;
          break;
        case 97:
          charCode = 60;
          break;
        case 98:
          charCode = 18;
          break;
        case 99:
          charCode = 167;
          break;
        case 100:
          charCode = 240;
          break;
        case 101:
          charCode = 142;
          break;
        case 102:
          charCode = 94;
          break;
        case 103:
          charCode = 177;
          break;
        case 104:
          charCode = 146;
          break;
        case 105:
          charCode = 104;
          break;
        case 106:
          charCode = 75;
          break;
        case 107:
          charCode = 100;
          break;
        case 108:
          charCode = 136;
          break;
        case 109:
          charCode = 193;
          break;
        case 110:
          charCode = 63;
          break;
        case 111:
          charCode = 253;
          break;
        case 112:
          charCode = 62;
          break;
        case 113:
          charCode = 99;
          break;
        case 114:
          charCode = 102;
          break;
        case 115:
          charCode = 239;
          break;
        case 116:
          charCode = 231;
          break;
        case 117:
          charCode = 31;
          break;
        case 118:
          charCode = 52;
          break;
        case 119:
          charCode = 91;
          break;
        case 120:
          charCode = 119;
          break;
        case 121:
          charCode = 57;
          break;
        case 122:
          charCode = 40;
          break;
        case 123:
          charCode = 152;
          break;
        case 124:
          charCode = 132;
          break;
        case 125:
          charCode = 14;
          break;
        case 126:
          charCode = 246;
          break;
        case 127:
          charCode = 49;
          break;
        case 128:
          charCode = 199;
          break;
        case 129:
          charCode = 107;
          break;
        case 130:
          charCode = 84;
          break;
        case 131:
          charCode = 200;
          break;
        case 132:
          charCode = 139;
          break;
        case 133:
          charCode = 64;
          break;
        case 134:
          charCode = 34;
          break;
        case 135:
          charCode = 93;
          break;
        case 136:
          charCode = 56;
          break;
        case 137:
          charCode = 164;
          break;
        case 138:
          charCode = 44;
          break;
        case 139:
          charCode = 233;
          break;
        case 140:
          charCode = 196;
          break;
        case 141:
          charCode = 214;
          break;
        case 142:
          charCode = 215;
          break;
        case 143:
          charCode = 154;
          break;
        case 144:
          charCode = 228;
          break;
        case 145:
          charCode = 229;
          break;
        case 146:
          charCode = 172;
          break;
        case 147:
          charCode = 86;
          break;
        case 148:
          charCode = 110;
          break;
        case 149:
          charCode = 187;
          break;
        case 150:
          charCode = 192;
          break;
        case 151:
          charCode = 17;
          break;
        case 152:
          charCode = 223;
          break;
        case 153:
          charCode = 36;
          break;
        case 154:
          charCode = 120;
          break;
        case 155:
          charCode = 48;
          break;
        case 156:
          charCode = 226;
          break;
        case 157:
          charCode = 37;
          break;
        case 158:
          charCode = 72;
          break;
        case 159:
          charCode = 101;
          break;
        case 160:
          charCode = 163;
          break;
        case 161:
          charCode = 26;
          break;
        case 162:
          charCode = 197;
          break;
        case 163:
          charCode = 141;
          break;
        case 164:
          charCode = 116;
          break;
        case 165:
          charCode = 58;
          break;
        case 166:
          charCode = 13;
          break;
        case 167:
          charCode = 179;
          break;
        case 168:
          charCode = 130;
          break;
        case 169:
          charCode = 24;
          break;
        case 170:
          charCode = 4;
          break;
        case 171:
          charCode = 244;
          break;
        case 172:
          charCode = 125;
          break;
        case 173:
          charCode = 85;
          break;
        case 174:
          charCode = 98;
          break;
        case 175:
          charCode = 103;
          break;
        case 176:
          charCode = 27;
          break;
        case 177:
          charCode = 61;
          break;
        case 178:
          charCode = 252;
          break;
        case 179:
          charCode = 92;
          break;
        case 180:
          charCode = 188;
          break;
        case 181:
          charCode = 0;
          break;
        case 182:
          charCode = 114;
          break;
        case 183:
          charCode = 222;
          break;
        case 184:
          charCode = 10;
          break;
        case 185:
          charCode = 189;
          break;
        case 186:
          charCode = 65;
          break;
        case 187:
          charCode = 191;
          break;
        case 188:
          charCode = 78;
          break;
        case 189:
          charCode = 206;
          break;
        case 190:
          charCode = 79;
          break;
        case 191:
          charCode = 241;
          break;
        case 192:
          charCode = 210;
          break;
        case 193:
          charCode = 255;
          break;
        case 194:
          charCode = 25;
          break;
        case 195:
          charCode = 157;
          break;
        case 196:
          charCode = 76;
          break;
        case 197:
          charCode = 28;
          break;
        case 198:
          charCode = 176;
          break;
        case 199:
          charCode = 173;
          break;
        case 200:
          charCode = 251;
          break;
        case 201:
          charCode = 80;
          break;
        case 202:
          charCode = 12;
          break;
        case 203:
          charCode = 124;
          break;
        case 204:
          charCode = 19;
          break;
        case 205:
          charCode = 143;
          break;
        case 206:
          charCode = 213;
          break;
        case 207:
          charCode = 180;
          break;
        case 208:
          charCode = 15;
          break;
        case 209:
          charCode = 207;
          break;
        case 210:
          charCode = 185;
          break;
        case 211:
          charCode = 137;
          break;
        case 212:
          charCode = 247;
          break;
        case 213:
          charCode = 170;
          break;
        case 214:
          charCode = 242;
          break;
        case 215:
          charCode = 6;
          break;
        case 216:
          charCode = 248;
          break;
        case 217:
          charCode = 127;
          break;
        case 218:
          charCode = 178;
          break;
        case 219:
          charCode = 201;
          break;
        case 220:
          charCode = 254;
          break;
        case 221:
          charCode = 123;
          break;
        case 222:
          charCode = 171;
          break;
        case 223:
          charCode = 169;
          break;
        case 224:
          charCode = 9;
          break;
        case 225:
          charCode = 112;
          break;
        case 226:
          charCode = 156;
          break;
        case 227:
          charCode = 186;
          break;
        case 228:
          charCode = 181;
          break;
        case 229:
          charCode = 47;
          break;
        case 230:
          charCode = 160;
          break;
        case 231:
          charCode = 221;
          break;
        case 232:
          charCode = 30;
          break;
        case 233:
          charCode = 134;
          break;
        case 234:
          charCode = 3;
          break;
        case 235:
          charCode = 41;
          break;
        case 236:
          charCode = 243;
          break;
        case 237:
          charCode = 35;
          break;
        case 238:
          charCode = 108;
          break;
        case 239:
          charCode = 234;
          break;
        case 240:
          charCode = 21;
          break;
        case 241:
          charCode = 165;
          break;
        case 242:
          charCode = 32;
          break;
        case 243:
          charCode = 97;
          break;
        case 244:
          charCode = 111;
          break;
        case 245:
          charCode = 50;
          break;
        case 246:
          charCode = 106;
          break;
        case 247:
          charCode = 166;
          break;
        case 248:
          charCode = 238;
          break;
        case 249:
          charCode = 235;
          break;
        case 250:
          charCode = 77;
          break;
        case 251:
          charCode = 38;
          break;
        case 252:
          charCode = 131;
          break;
        case 253:
          charCode = 161;
          break;
        case 254:
          charCode = 232;
          break;
        default:
          charCode = 5;
      }
      // The low byte of y XOR x minus the table value, wrapped into 0 to 255, is the starting key
      // for even positions; for example a low byte of 10 and a table value of 30 give -20, which
      // becomes 236.
      int sum = (y ^ x) & 255;
      sum -= charCode;
      if (sum < 0) sum += 256;
      // The second byte of y XOR x, reduced the same way, is the starting key for odd positions.
      int highKey = ((y ^ x) & 65535) >>> 8;
      highKey -= charCode;
      if (highKey < 0) {
        highKey += 256;
      }

      // Even and odd positions each keep their own key, which changes after every character they
      // process.
      int pos = 0;
      for (char c : chars) {
        // Position 0 uses sum, position 1 uses highKey, position 2 uses sum again, and so on.
        boolean flag = pos % 2 == 0;
        int key = flag ? sum : highKey;
        charCode = c;
        charCode ^= key;
        chars[pos] = (char) charCode;
        // The used key is rotated right by three within 8 bits and XORed with the character just
        // produced, so every output depends on all earlier characters of the same parity.
        if (flag) sum = ((key >>> 3 | sum << 5) ^ chars[pos]) & 255;
        else highKey = ((key >>> 3 | highKey << 5) ^ chars[pos]) & 255;

        pos++;
      }
      // The finished characters are interned before caching, so equal results share one instance.
      String res = new String(chars);
      res = res.intern();
      stringCache[slot] = res;
    }
    // Both the first and any later call for a slot return the same cached entry.
    return stringCache[slot];
  }
}
