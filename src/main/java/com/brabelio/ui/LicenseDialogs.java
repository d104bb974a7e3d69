/*
 * Shows the plugin's license dialogs (error, exception, paid-license, trial and purchase prompts)
 * and builds the text lines that describe a license's status, dates and label. Most dialog and
 * message texts are looked up through CoroutineHelper.message, with keys produced by the private
 * decode method from a table that the static initializer fills when the class loads. Dialogs are
 * wrapped in EdtInvocationManager.invokeAndWaitIfNeeded, except the purchase prompt. The button
 * the user picks is copied out through a holder so the calling thread can act on it afterwards.
 * Buy and trial URLs come from the LicenseHost given to the constructor, and the enterprise flag
 * chooses between a product-specific URL and a default one.
 */
package com.brabelio.ui;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.nls.NlsMessages;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.q.q.coroutine.ComponentView;
import com.q.q.coroutine.CoroutineHelper;
import com.app.core.coroutine.LicenseAction;
import com.q.q.coroutine.Project2;
import com.plugin.core.coroutine.statistics.EventFields;
import com.app.core.coroutine.store.AssetException;
import com.example.asset.store.LicenseJsonNode;
import com.example.asset.store.DateQuery;
import com.app.core.coroutine.store.HiddenDateNode;
import com.example.asset.store.MemberResolver;
import com.example.asset.store.LicenseValidator;
import com.app.core.coroutine.store.ValidationRequest;
import com.app.license.content.AssetContent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

public class LicenseDialogs implements ComponentView {
  /**
   * Supplies the product, trial and default URLs. It is set once by the constructor and returned
   * unchanged by getHost.
   */
  protected LicenseHost host;

  /**
   * Holds the 41 entries built by the static initializer. decode picks one by an index derived
   * from its keys.
   */
  private static final String[] encodedStrings;
  /**
   * Parallel to encodedStrings: slot i receives the decoded text of entry i when decode processes
   * it.
   */
  private static final String[] decodedStrings;

  // Builds the encoded message table; entries are decoded lazily by decode().
  static {
    // Sized 41 to match decodedStrings. count moves forward by one per chunk, so the packed data
    // must yield no more than 41 chunks.
    String[] table = new String[41];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // The first chunk length is this char's numeric value. Each later length is read from the
    // packed text itself, from the character that follows the previous chunk.
    char chunkLength = '<';
    int pos = -1;
    int key = 55;
    boolean secondPart = false;
    while (packedLength > 0) {
      // pos starts at -1, so the first increment lands on 0. After each chunk, pos points at the
      // length character, and this increment skips past it to the chunk's first character.
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int j = 0;
      do {
        int mask;
        // The mask cycles through seven values by position within the chunk. For example, j = 8
        // gives j % 7 = 1, which selects mask 29.
        switch (j % 7) {
          case 0:
            mask = 91;
            break;
          case 1:
            mask = 29;
            break;
          case 2:
            mask = 91;
            break;
          case 3:
            mask = 110;
            break;
          case 4:
            mask = 74;
            break;
          case 5:
            mask = 68;
            break;
          default:
            mask = 49;
            break;
        }
        // Each char is XORed with key ^ mask. With key 55 and mask 29, the XOR value is 55 ^ 29 =
        // 42.
        chars[j] = (char) (chars[j] ^ (key ^ mask));
        j++;
      } while (j < chars.length);
      // Interning lets identical entries share one String instance.
      table[count++] = new String(chars).intern();
      // While packed text remains, the character at pos gives the length of the next chunk.
      if ((pos += chunkLength) < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      // Once the second packed string is exhausted, the table is complete and the loop ends.
      if (secondPart) {
        break;
      }
      // Switches to the second packed string with its own starting length and key. pos is reset to
      // -1 so the next increment starts at 0 again.
      packed = "";
      packedLength = packed.length();
      chunkLength = '\u001c';
      pos = -1;
      key = 118;
      secondPart = true;
    }
    encodedStrings = table;
    decodedStrings = new String[41];
    java.util.Arrays.fill(LicenseDialogs.decodedStrings, "");
  }

  /**
   * Stores the host as given. Every URL method later dereferences it.
   */
  public LicenseDialogs(LicenseHost host) {
    this.host = host;
  }

  @Override
  public void showErrorDialog(final Project2 project) {
    // Any throwable from scheduling or showing the dialog is swallowed, so this method always
    // returns normally to its caller.
    try {
      // Runs the dialog on the event dispatch thread and blocks until it closes, whichever thread
      // calls this method.
      EdtInvocationManager.invokeAndWaitIfNeeded(new Runnable() {
        @Override
        public void run() {
          // The (int) cast keeps the low 32 bits of this seed. The same truncated seed is passed
          // to decode for both the message key and the title key.
          long seed = 5275737604073L;
          Messages.showMessageDialog(
              JOptionPane.getRootFrame(),
              CoroutineHelper.message(decode(-1517790600 - -(char) -29919, -1517790600 - -20523, (int) seed)),
              CoroutineHelper.message(decode(-1517790600 - -(char) -29922, 1517790600 - (char) -31578, (int) seed)),
              Messages.getErrorIcon());
        }
      });
    } catch (Throwable ignored) {
    }
  }

  @Override
  public void showExceptionDialog(final Project2 project, final AssetException exception) {
    // Unlike showErrorDialog, this call has no catch, so failures while showing the dialog
    // propagate to the caller.
    EdtInvocationManager.invokeAndWaitIfNeeded(new Runnable() {
      @Override
      public void run() {
        long seed = 63904217140011L;
        // Uses the cause's message when a cause exists, and otherwise the exception's own. Either
        // can be null, because Throwable.getMessage returns null when no message was set.
        Throwable cause = exception.getCause();
        String message;
        if (cause != null) {
          message = cause.getMessage();
        } else {
          message = exception.getMessage();
        }
        // The chosen message is passed as an argument to the looked-up text, which is shown with
        // the error icon.
        Messages.showMessageDialog(
            JOptionPane.getRootFrame(),
            CoroutineHelper.message(decode(601218090 + 29999, -601218090 - 23331, (int) seed), message),
            CoroutineHelper.message(decode(601218090 + 30000, 601218090 + 15806, (int) seed)),
            Messages.getErrorIcon());
      }
    });
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<String> buildMessageLines(Project2 project, AssetContent content) {
    // Every throwable, including checked ones unwrapped from reflective calls, is rethrown
    // unchanged through sneakyThrow, so the method declares none.
    try {
      long seed = 97779471051626L;
      // Lines collected here are used only on the LicenseJsonNode path below.
      List<String> messages = new ArrayList<String>();

      // Any content that is not a LicenseJsonNode is described by one combined string, built from
      // its date or perpetual state followed by its label.
      if (!(content instanceof LicenseJsonNode)) {
        StringBuilder builder = new StringBuilder();
        Date date = content.getDate();
        // With a date, the expired text wins over the expiring text. The plain date text is
        // appended only when the content is not a HiddenDateNode, so hidden-date content that is
        // neither expired nor expiring adds nothing here.
        if (date != null) {
          String dateText = CoroutineHelper.message(decode(-245625180 - -(char) -23910, -245625180 - -(char) -29953, (int) seed), formatDate(date));
          if (content.isExpired()) {
            builder.append(CoroutineHelper.message(decode(-245625180 - -(char) -23915, 245625180 - (char) -14431, (int) seed), dateText));
          } else if (content.isExpiring()) {
            builder.append(CoroutineHelper.message(decode(-245625180 - -(char) -23916, -245625180 - -(char) -13349, (int) seed), dateText));
          } else if (!(content instanceof HiddenDateNode)) {
            builder.append(dateText);
          }
        } else if (content.isPerpetual()) {
          // Reached only when there is no date. Perpetual content gets a fixed text; otherwise the
          // builder stays empty at this point.
          builder.append(CoroutineHelper.message(decode(-245625180 - -(char) -23913, -245625180 - -(char) -31472, (int) seed)));
        }

        String label = content.getLabel();
        // The label is appended only when it is non-null and non-empty.
        if (label != null && !label.isEmpty()) {
          // Records whether date or perpetual text came first, so the separator is only placed
          // between two parts.
          boolean separated = !builder.isEmpty();
          if (separated) {
            // The separator comes straight from decode without going through
            // CoroutineHelper.message.
            builder.append(decode(-245625180 - -(char) -23914, -245625180 - -(char) -19737, (int) seed));
          }
          builder.append(label);
          if (separated && !label.endsWith("")) {
            builder.append("");
          }
        }

        // The combined string is packed into an argument array. The resolved method is invoked
        // with a null target, so it is static, and its result is returned as the list.
        Object[] arguments = MemberResolver.args(builder.toString());
        Method method = MemberResolver.resolveMethod(7727405661086682867L, seed);
        try {
          return (List<String>) method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          // Unwraps the reflective wrapper so the caller sees the exception the invoked method
          // actually threw.
          throw e.getTargetException();
        }
      }

      LicenseJsonNode node = (LicenseJsonNode) content;
      // The node's validator answers both queries below for this project's product code.
      LicenseValidator validator = node.getEvaluator();

      // Boolean.TRUE.equals treats a null or non-Boolean result as false, so only an explicit true
      // adds the status line.
      boolean valueOf = Boolean.TRUE.equals(validator.evaluate(new ValidationRequest(project.getProductCode(), node.getProductKey())));

      if (valueOf) {
        Object[] arguments = MemberResolver.args(CoroutineHelper.message(decode(-245625180 - -(char) -23911, 245625180 - (char) -24415, (int) seed)));
        // Invoked on messages with the status text as its one argument. Its Boolean result is
        // unboxed and not used.
        Method method = MemberResolver.resolveMethod(7721648261411594004L, seed);
        try {
          ((Boolean) method.invoke(messages, arguments)).booleanValue();
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Date validationDate = content.getDate();

      // The validator's answer is cast to Date, so a result of any other type fails here with a
      // ClassCastException.
      Date validUntil = (Date) validator.evaluate(new DateQuery(project.getProductCode()));

      // A date line is added only when both the content date and the validator's date exist.
      // Otherwise the list skips straight to the label.
      if (validUntil != null && validationDate != null) {
        Object[] compareArguments = MemberResolver.args(validUntil);
        Method compareMethod = MemberResolver.resolveMethod(7724671010166543854L, seed);
        boolean dateCheck;
        try {
          // Invoked on a new Date, which holds the current time, with validUntil as its argument.
          // A true result selects the line built from the content date, and false selects the line
          // built from validUntil.
          dateCheck = (Boolean) compareMethod.invoke(new Date(), compareArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        String line;
        if (dateCheck) {
          line = CoroutineHelper.message(decode(-245625180 - -(char) -23912, -245625180 - -(char) -24989, (int) seed), NlsMessages.formatDateLong(validationDate));
        } else {
          line = CoroutineHelper.message(decode(-245625180 - -(char) -23909, 245625180 - (char) -11928, (int) seed), NlsMessages.formatDateLong(validUntil));
        }

        Object[] arguments = MemberResolver.args(line);
        // The same method id as the status line is used, invoked on messages with the chosen line.
        Method method = MemberResolver.resolveMethod(7721648261411594004L, seed);
        try {
          method.invoke(messages, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      String label = content.getLabel();
      // StringUtil.isEmpty covers both null and the empty string, so a missing label adds no line.
      if (!StringUtil.isEmpty(label)) {
        String labelLine;
        if (label.endsWith("")) {
          labelLine = label;
        } else {
          labelLine = label + "";
        }
        Object[] arguments = MemberResolver.args(labelLine);
        // The label line is the last one added, so the list order is status, then date, then
        // label.
        Method method = MemberResolver.resolveMethod(7721648261411594004L, seed);
        try {
          method.invoke(messages, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] arguments = MemberResolver.args(messages);
      // The whole collected list is passed to a static resolved method, and its result becomes the
      // return value.
      Method method = MemberResolver.resolveMethod(7712638558313184065L, seed);
      try {
        return (List<String>) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public LicenseAction showPaidLicenseDialog(final Project2 project, final boolean enterprise, final boolean brandedMode) {
    // A one-element array lets the anonymous runnable write the result. The initial -1 remains if
    // the dialog fails or never reports, which keeps the browser from opening.
    final int[] exitCode = new int[] {-1};

    final String productUrl;

    // The URL is resolved on the calling thread before the dialog is shown, so host lookups never
    // run inside the runnable.
    if (enterprise) {
      productUrl = host.productUrl(project.getProductCode());
    } else {
      productUrl = host.defaultUrl();
    }

    try {
      EdtInvocationManager.invokeAndWaitIfNeeded(new Runnable() {
        @Override
        public void run() {
          long seed = 131266574229664L;
          String productName = getProductName(project, enterprise);

          String message;
          // The message has four variants, chosen by enterprise and brandedMode, while the title
          // below depends only on brandedMode.
          if (enterprise) {
            if (brandedMode) {
              message = CoroutineHelper.message(decode(511304070 - (char) -6504, -511173000 + -(char) -9491, (int) seed), productName);
            } else {
              message = CoroutineHelper.message(decode(511304070 - (char) -6503, 511304070 - (char) -935, (int) seed), productName);
            }
          } else {
            if (brandedMode) {
              message = CoroutineHelper.message(decode(511304070 - (char) -6502, 511173000 + (char) -19926, (int) seed), productName);
            } else {
              message = CoroutineHelper.message(decode(511304070 - (char) -6501, -511173000 + -(char) -28, (int) seed), productName);
            }
          }

          String title;
          if (brandedMode) {
            title = CoroutineHelper.message(decode(511304070 - (char) -6479, -511173000 + -(char) -21893, (int) seed), productName);
          } else {
            title = CoroutineHelper.message(decode(511304070 - (char) -6478, 511173000 + (char) -23017, (int) seed), productName);
          }

          // Two buttons are shown. The 0 passed to ChoiceDialog after them marks the first button
          // as the default.
          final String[] buttons = new String[] {
              CoroutineHelper.message(decode(511304070 - (char) -6477, -511173000 + -(char) -10250, (int) seed)),
              CoroutineHelper.message(decode(511304070 - (char) -6481, -511304070 - -(char) -5014, (int) seed))
          };

          ChoiceDialog dialog = new ChoiceDialog(
              JOptionPane.getRootFrame(), title, message, buttons, 0, Messages.getErrorIcon()
          );

          // The enterprise and branded flags are logged before the dialog is shown, so the event
          // is recorded whatever the user picks.
          EventFields.logger.log(enterprise, brandedMode);

          dialog.show();

          // Read after show returns, because the dialog is modal and only has its exit code once
          // closed.
          exitCode[0] = dialog.getExitCode();
        }
      });
    } catch (Throwable ignored) {
    }

    // Only exit code 1, the second button, opens the URL. The browse call runs on the calling
    // thread after invokeAndWaitIfNeeded has returned.
    if (exitCode[0] == 1) {
      BrowserUtil.browse(productUrl);
    }

    // The same action is returned whatever button was chosen, and also when the dialog failed.
    return LicenseAction.EnterPaidLicense;
  }

  @Override
  public boolean showTrialDialog(final Project2 project, final boolean enterprise, final boolean brandedMode) {
    // Carries the chosen button index out of the runnable to the return statement below.
    final Ref<Integer> exitCode = new Ref<Integer>();

    try {
      EdtInvocationManager.invokeAndWaitIfNeeded(new Runnable() {
        @Override
        public void run() {
          long seed = 32605151457031L;
          String productName = getProductName(project, enterprise);

          String title;
          // The title has four variants, chosen by enterprise and brandedMode, while the message
          // below varies only by brandedMode.
          if (enterprise) {
            if (brandedMode) {
              title = CoroutineHelper.message(decode(-2054653320 + -(char) -15057, 2054653320 + (char) -31068, (int) seed), productName);
            } else {
              title = CoroutineHelper.message(decode(-2054653320 + -(char) -15058, -2054653320 + -(char) -12306, (int) seed), productName);
            }
          } else {
            if (brandedMode) {
              title = CoroutineHelper.message(decode(-2054653320 + -(char) -15059, -2054653320 + -(char) -24989, (int) seed), productName);
            } else {
              title = CoroutineHelper.message(decode(-2054653320 + -(char) -15060, 2054653320 + (char) -13397, (int) seed), productName);
            }
          }
          String message;
          if (brandedMode) {
            message = CoroutineHelper.message(decode(-2054653320 + -(char) -15061, 2054653320 + (char) -9720, (int) seed), productName);
          } else {
            message = CoroutineHelper.message(decode(-2054653320 + -(char) -15062, 2054653320 + (char) -8281, (int) seed), productName);
          }
          // Shows three buttons with index 0 as the default and returns the index the user chose.
          int result = Messages.showDialog(
              JOptionPane.getRootFrame(), message, title,
              new String[]{
                  CoroutineHelper.message(decode(-2054653320 + -(char) -15063, -2054653320 + -(char) -18022, (int) seed)),
                  CoroutineHelper.message(decode(-2054653320 + -(char) -15096, 2054653320 + (char) -16453, (int) seed)),
                  CoroutineHelper.message(decode(-2054653320 + -(char) -15097, -2054653320 + -(char) -2650, (int) seed))}, 0,
              Messages.getErrorIcon());
          exitCode.set(result);

          // Only the second button opens a trial page, and it does so inside the runnable on the
          // event thread.
          if (exitCode.get() != 1) {
            return;
          }

          String url;
          // Enterprise products get a trial URL keyed by product code, and all others get the
          // host's default trial URL.
          if (enterprise) {
            url = host.trialUrl(project.getProductCode());
          } else {
            url = host.defaultTrialUrl();
          }

          BrowserUtil.browse(url);
        }
      });
    } catch (Throwable ignored) {
    }

    // Returns true only when the first button was chosen. The trial button and every other result
    // return false.
    return exitCode.get() == 0;
  }

  @Override
  public void showPurchaseDialog(final Project2 project, final boolean enterprise, final boolean brandedMode) {
    // Unlike the other dialogs, this one is not wrapped for the event thread and runs directly on
    // the caller's thread.
    long seed = 121861446110620L;
    String productName = getProductName(project, enterprise);

    String title;
    if (enterprise) {
      if (brandedMode) {
        title = CoroutineHelper.message(decode(-339078090 - -(char) -15475, -339078090 - -(char) -14232, (int) seed), productName);
      } else {
        title = CoroutineHelper.message(decode(-339078090 - -(char) -15476, -339078090 - -(char) -21653, (int) seed), productName);
      }
    } else {
      if (brandedMode) {
        title = CoroutineHelper.message(decode(-339078090 - -(char) -15477, 339078090 - 31853, (int) seed), productName);
      } else {
        title = CoroutineHelper.message(decode(-339078090 - -(char) -15478, -339078090 - -(char) -27964, (int) seed), productName);
      }
    }

    String message;
    // Both the title and the message have four variants, chosen by enterprise and brandedMode with
    // the same branching.
    if (enterprise) {
      if (brandedMode) {
        message = CoroutineHelper.message(decode(-339078090 - -(char) -15471, -339078090 - -(char) -7672, (int) seed), productName);
      } else {
        message = CoroutineHelper.message(decode(-339078090 - -(char) -15472, -339078090 - -31260, (int) seed), productName);
      }
    } else {
      if (brandedMode) {
        message = CoroutineHelper.message(decode(-339078090 - -(char) -15473, 339078090 - (char) -15363, (int) seed), productName);
      } else {
        message = CoroutineHelper.message(decode(-339078090 - -(char) -15474, -339078090 - -(char) -18319, (int) seed), productName);
      }
    }

    String[] options = new String[] {
        CoroutineHelper.message(decode(-339078090 - -(char) -15451, -339078090 - -(char) -28283, (int) seed)),
        CoroutineHelper.message(decode(-339078090 - -(char) -15452, -339078090 - -(char) -11225, (int) seed))
    };

    // Defaults to 1, so a dialog that throws leaves the index on the non-browsing choice.
    int chosen = 1;

    try {
      chosen = Messages.showDialog(
          JOptionPane.getRootFrame(), message, title,
          options, 0, Messages.getErrorIcon());
    } catch (Throwable ignored) {
    }

    String url;
    // Only the first option opens the purchase page, using the same URL choice as getProductUrl.
    if (chosen == 0) {
      if (enterprise) {
        url = host.productUrl(project.getProductCode());
      } else {
        url = host.defaultUrl();
      }
      BrowserUtil.browse(url);
    }

  }

  @Override
  public String getPurchaseUrl(Project2 project, boolean enterprise) {
    long seed = 63579617079383L;
    if (enterprise) {
      // The enterprise text receives the IDE product name, because false is passed to
      // getProductName rather than the enterprise flag. The non-enterprise text takes no argument.
      return CoroutineHelper.message(decode(-1216198530 - -8596, -1216198530 - 17824, (int) seed), getProductName(project, false));
    }

    return CoroutineHelper.message(decode(-1216198530 - -8597, 1216198530 + 11155, (int) seed));
  }

  private static String formatDate(Date date) {
    // LONG style in English, whatever the IDE locale. The LicenseJsonNode path instead formats its
    // dates with NlsMessages.formatDateLong.
    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH);
    return dateFormat.format(date);
  }

  @Override
  public String getProductUrl(Project2 project, boolean enterprise) {
    // Uses the same URL choice as the paid-license and purchase dialogs: product-specific for
    // enterprise, the host default otherwise.
    if (enterprise) {
      return host.productUrl(project.getProductCode());
    }

    return host.defaultUrl();
  }

  @Override
  public LicenseHost getHost() {
    return host;
  }

  private static String getProductName(Project2 project, boolean enterprise) {
    String productName;

    // Enterprise uses the project's display name, while other products use the IDE's full product
    // name.
    if (enterprise) {
      productName = project.getDisplayName();
    } else {
      productName = ApplicationNamesInfo.getInstance().getFullProductName();
    }

    // Falls back to the project's display name when the chosen name is null.
    if (productName == null) {
      productName = project.getDisplayName();
    }

    return productName;
  }

  @Override
  public String getTrialText(Project2 project) {
    // A fixed text that does not use the project argument.
    return CoroutineHelper.message(decode(-1114750350 - -25350, 1114750350 - (char) -31545, (int) 13216729104187L));
  }

  @Override
  public String getBuyText(Project2 project) {
    // A fixed text that does not use the project argument.
    return CoroutineHelper.message(decode(-2011400220 - 23835, 2011400220 + 26421, (int) 126325589524619L));
  }

  @Override
  public String getActivateText(Project2 project) {
    // A fixed text that does not use the project argument.
    return CoroutineHelper.message(decode(1725274410 + (char) -14133, 1725274410 + (char) -30248, (int) 130316172377012L));
  }

  @Override
  public String getLicenseText(Project2 project, String email) {
    // The email is passed as both message arguments.
    return CoroutineHelper.message(decode(327543930 + (char) -1310, 327543930 + (char) -10054, (int) 62216568651036L), email, email);
  }

  @Override
  public String getUrlText(String product) {
    // The product string is the only message argument.
    return CoroutineHelper.message(decode(-1536533610 + -(char) -12168, -1536533610 - 30455, (int) 111232599609681L), product);
  }

  // Decodes and caches the table entry selected by the given keys.
  private static String decode(int first, int second, int seed) {
    // The index is the low 16 bits of first ^ seed ^ 0xffffda57. Callers must pass keys whose
    // index falls within 0 to 40, or the array accesses below throw
    // ArrayIndexOutOfBoundsException.
    int index = (first ^ seed ^ 0xffffda57) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      // The shift is selected by the low byte of the entry's first character through a fixed
      // table. The default branch covers the value 255.
      switch (chars[0] & 0xff) {
        case 0: shift = 173; break;
        case 1: shift = 227; break;
        case 2: shift = 1; break;
        case 3: shift = 96; break;
        case 4: shift = 186; break;
        case 5: shift = 82; break;
        case 6: shift = 53; break;
        case 7: shift = 92; break;
        case 8: shift = 190; break;
        case 9: shift = 62; break;
        case 10: shift = 19; break;
        case 11: shift = 231; break;
        case 12: shift = 46; break;
        case 13: shift = 170; break;
        case 14: shift = 5; break;
        case 15: shift = 203; break;
        case 16: shift = 221; break;
        case 17: shift = 103; break;
        case 18: shift = 177; break;
        case 19: shift = 136; break;
        case 20: shift = 49; break;
        case 21: shift = 161; break;
        case 22: shift = 78; break;
        case 23: shift = 168; break;
        case 24: shift = 27; break;
        case 25: shift = 43; break;
        case 26: shift = 97; break;
        case 27: shift = 143; break;
        case 28: shift = 232; break;
        case 29: shift = 2; break;
        case 30: shift = 44; break;
        case 31: shift = 156; break;
        case 32: shift = 162; break;
        case 33: shift = 178; break;
        case 34: shift = 251; break;
        case 35: shift = 113; break;
        case 36: shift = 245; break;
        case 37: shift = 175; break;
        case 38: shift = 116; break;
        case 39: shift = 106; break;
        case 40: shift = 81; break;
        case 41: shift = 102; break;
        case 42: shift = 253; break;
        case 43: shift = 188; break;
        case 44: shift = 212; break;
        case 45: shift = 247; break;
        case 46: shift = 130; break;
        case 47: shift = 255; break;
        case 48: shift = 117; break;
        case 49: shift = 140; break;
        case 50: shift = 89; break;
        case 51: shift = 114; break;
        case 52: shift = 226; break;
        case 53: shift = 180; break;
        case 54: shift = 238; break;
        case 55: shift = 99; break;
        case 56: shift = 133; break;
        case 57: shift = 153; break;
        case 58: shift = 126; break;
        case 59: shift = 24; break;
        case 60: shift = 45; break;
        case 61: shift = 193; break;
        case 62: shift = 74; break;
        case 63: shift = 55; break;
        case 64: shift = 39; break;
        case 65: shift = 66; break;
        case 66: shift = 80; break;
        case 67: shift = 217; break;
        case 68: shift = 109; break;
        case 69: shift = 57; break;
        case 70: shift = 32; break;
        case 71: shift = 73; break;
        case 72: shift = 254; break;
        case 73: shift = 172; break;
        case 74: shift = 196; break;
        case 75: shift = 171; break;
        case 76: shift = 65; break;
        case 77: shift = 85; break;
        case 78: shift = 242; break;
        case 79: shift = 26; break;
        case 80: shift = 184; break;
        case 81: shift = 146; break;
        case 82: shift = 64; break;
        case 83: shift = 194; break;
        case 84: shift = 20; break;
        case 85: shift = 84; break;
        case 86: shift = 204; break;
        case 87: shift = 25; break;
        case 88: shift = 98; break;
        case 89: shift = 77; break;
        case 90: shift = 240; break;
        case 91: shift = 236; break;
        case 92: shift = 61; break;
        case 93: shift = 70; break;
        case 94: shift = 197; break;
        case 95: shift = 48; break;
        case 96: shift = 189; break;
        case 97: shift = 51; break;
        case 98: shift = 229; break;
        case 99: shift = 119; break;
        case 100: shift = 17; break;
        case 101: shift = 42; break;
        case 102: shift = 165; break;
        case 103: shift = 222; break;
        case 104: shift = 246; break;
        case 105: shift = 223; break;
        case 106: shift = 127; break;
        case 107: shift = 30; break;
        case 108: shift = 191; break;
        case 109: shift = 37; break;
        case 110: shift = 36; break;
        case 111: shift = 199; break;
        case 112: shift = 16; break;
        case 113: shift = 38; break;
        case 114: shift = 135; break;
        case 115: shift = 202; break;
        case 116: shift = 101; break;
        case 117: shift = 205; break;
        case 118: shift = 50; break;
        case 119: shift = 67; break;
        case 120: shift = 157; break;
        case 121: shift = 110; break;
        case 122: shift = 243; break;
        case 123: shift = 144; break;
        case 124: shift = 112; break;
        case 125: shift = 28; break;
        case 126: shift = 176; break;
        case 127: shift = 183; break;
        case 128: shift = 31; break;
        case 129: shift = 115; break;
        case 130: shift = 179; break;
        case 131: shift = 195; break;
        case 132: shift = 22; break;
        case 133: shift = 76; break;
        case 134: shift = 167; break;
        case 135: shift = 139; break;
        case 136: shift = 87; break;
        case 137: shift = 219; break;
        case 138: shift = 56; break;
        case 139: shift = 83; break;
        case 140: shift = 3; break;
        case 141: shift = 159; break;
        case 142: shift = 54; break;
        case 143: shift = 192; break;
        case 144: shift = 250; break;
        case 145: shift = 52; break;
        case 146: shift = 187; break;
        case 147: shift = 211; break;
        case 148: shift = 151; break;
        case 149: shift = 29; break;
        case 150: shift = 152; break;
        case 151: shift = 218; break;
        case 152: shift = 237; break;
        case 153: shift = 128; break;
        case 154: shift = 224; break;
        case 155: shift = 241; break;
        case 156: shift = 182; break;
        case 157: shift = 23; break;
        case 158: shift = 34; break;
        case 159: shift = 90; break;
        case 160: shift = 9; break;
        case 161: shift = 214; break;
        case 162: shift = 33; break;
        case 163: shift = 72; break;
        case 164: shift = 208; break;
        case 165: shift = 93; break;
        case 166: shift = 200; break;
        case 167: shift = 147; break;
        case 168: shift = 230; break;
        case 169: shift = 10; break;
        case 170: shift = 60; break;
        case 171: shift = 249; break;
        case 172: shift = 239; break;
        case 173: shift = 95; break;
        case 174: shift = 41; break;
        case 175: shift = 120; break;
        case 176: shift = 129; break;
        case 177: shift = 14; break;
        case 178: shift = 4; break;
        case 179: shift = 142; break;
        case 180: shift = 79; break;
        case 181: shift = 47; break;
        case 182: shift = 21; break;
        case 183: shift = 13; break;
        case 184: shift = 248; break;
        case 185: shift = 141; break;
        case 186: shift = 7; break;
        case 187: shift = 123; break;
        case 188: shift = 108; break;
        case 189: shift = 100; break;
        case 190: shift = 169; break;
        case 191: shift = 0; break;
        case 192: shift = 185; break;
        case 193: shift = 160; break;
        case 194: shift = 58; break;
        case 195: shift = 134; break;
        case 196: shift = 124; break;
        case 197: shift = 88; break;
        case 198: shift = 145; break;
        case 199: shift = 201; break;
        case 200: shift = 91; break;
        case 201: shift = 18; break;
        case 202: shift = 207; break;
        case 203: shift = 155; break;
        case 204: shift = 252; break;
        case 205: shift = 15; break;
        case 206: shift = 118; break;
        case 207: shift = 215; break;
        case 208: shift = 235; break;
        case 209: shift = 69; break;
        case 210: shift = 131; break;
        case 211: shift = 138; break;
        case 212: shift = 8; break;
        case 213: shift = 228; break;
        case 214: shift = 63; break;
        case 215: shift = 125; break;
        case 216: shift = 210; break;
        case 217: shift = 174; break;
        case 218: shift = 166; break;
        case 219: shift = 163; break;
        case 220: shift = 59; break;
        case 221: shift = 132; break;
        case 222: shift = 137; break;
        case 223: shift = 216; break;
        case 224: shift = 164; break;
        case 225: shift = 122; break;
        case 226: shift = 107; break;
        case 227: shift = 206; break;
        case 228: shift = 68; break;
        case 229: shift = 213; break;
        case 230: shift = 94; break;
        case 231: shift = 86; break;
        case 232: shift = 150; break;
        case 233: shift = 105; break;
        case 234: shift = 121; break;
        case 235: shift = 149; break;
        case 236: shift = 209; break;
        case 237: shift = 40; break;
        case 238: shift = 11; break;
        case 239: shift = 234; break;
        case 240: shift = 111; break;
        case 241: shift = 181; break;
        case 242: shift = 233; break;
        case 243: shift = 158; break;
        case 244: shift = 6; break;
        case 245: shift = 12; break;
        case 246: shift = 35; break;
        case 247: shift = 104; break;
        case 248: shift = 154; break;
        case 249: shift = 225; break;
        case 250: shift = 244; break;
        case 251: shift = 75; break;
        case 252: shift = 148; break;
        case 253: shift = 198; break;
        case 254: shift = 71; break;
        default: shift = 220; break;
      }
      // The even-position key starts from bits 0 to 7 of second ^ seed, and the odd-position key
      // starts from bits 8 to 15.
      int mixed = second ^ seed;
      int evenKey = (mixed & 0xff) - shift;
      // Wraps the subtraction into 0..255. For example, a low byte of 10 with shift 19 gives -9,
      // which becomes 247.
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate keys. After each char, its key is rotated right by 3
      // within 8 bits and XORed with the decoded char, so every output char depends on all earlier
      // chars at positions of the same parity.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // The interned result is stored at the same index that was read.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Generic erasure makes this cast unchecked, so a checked throwable passes through undeclared.
    // The method never returns, and the RuntimeException return type lets callers write throw
    // sneakyThrow(t) to satisfy flow analysis.
    throw (T) thrown;
  }
}
