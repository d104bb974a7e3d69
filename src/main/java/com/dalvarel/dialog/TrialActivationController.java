package com.dalvarel.dialog;

import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;
import com.app.license.content.AssetContent;
import com.q.q.coroutine.ActionState;
import com.q.q.coroutine.CoroutineHelper;
import com.q.q.coroutine.Entry;
import com.q.q.coroutine.LicenseException;
import com.q.q.coroutine.Project2;
import com.telnemex.ui.LicenseStateHolder;
import com.telnemex.ui.LoginState;
import com.plugin.core.coroutine.statistics.ErrorKind;
import com.plugin.core.coroutine.statistics.EventKind;
import com.plugin.core.coroutine.statistics.EventPayload;
import com.plugin.core.coroutine.statistics.EventLogger;
import com.example.asset.store.AssetCache;
import com.example.asset.store.LicenseCode;
import com.example.asset.store.LicenseRequest;
import com.example.asset.store.LicenseType;
import com.example.asset.store.MemberResolver;
import com.example.asset.store.PaidLicense;
import com.brabelio.ui.Host;
import com.brabelio.ui.LicenseSettings;
import com.plugin.core.licensing.ui.TrialInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TrialActivationController {
  private static final Logger LOG;

  private final List<Consumer<String>> listeners;

  @NotNull
  private final Host licenseRegistry;

  @NotNull
  private final LicenseStateHolder licenseState;

  @NotNull
  final EventLogger usageTracker;

  @NotNull
  final Runnable onActivated;

  @Nullable
  TrialInfo currentTrial;

  private static final String[] encryptedStrings;

  private static final String[] decryptedStrings;

  static {
    long decryptorKey = 7161134087811L;
    final String[] values = new String[20];
    int count = 0;
    String text = "";
    int len = "".length();
    char ch = '\u0018';
    int i = -1;
    int seed = 42;
    boolean lastPart = false;
    // the table is stored in two parts, each entry prefixed by its length
    while (len > 0) {
      i++;
      final char[] numbers = text.substring(i, i + ch).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 8;
            break;
          case 1:
            mask = 79;
            break;
          case 2:
            mask = 18;
            break;
          case 3:
            mask = 73;
            break;
          case 4:
            mask = 18;
            break;
          case 5:
            mask = 117;
            break;
          default:
            mask = 96;
            break;
        }
        numbers[index] = (char) (numbers[index] ^ (seed ^ mask));
        index++;
      } while (index < numbers.length);
      values[count++] = new String(numbers).intern();
      if ((i += ch) < len) {
        ch = text.charAt(i);
        continue;
      }
      if (lastPart) {
        break;
      }
      text = "";
      len = "".length();
      ch = '\u000f';
      i = -1;
      seed = 99;
      lastPart = true;
    }
    encryptedStrings = values;
    decryptedStrings = new String[20];
    java.util.Arrays.fill(TrialActivationController.decryptedStrings, "");
    LOG = Logger.getInstance(decryptString(1423551270 + 23023, 1423551270 + 30499, (int) decryptorKey));
  }


  public TrialActivationController(@NotNull Host host, @NotNull EventLogger tracker, @NotNull Runnable runnable) {
    if(host==null){
      throwFormattedError(0);
    }
    if(tracker==null){
      throwFormattedError(1);
    }
    if(runnable==null){
      throwFormattedError(2);
    }
    this.listeners = new ArrayList<>();

    this.licenseRegistry = host;
    this.licenseState = host.getAccount();
    this.onActivated = runnable;
    this.usageTracker = tracker;
  }

  @Nullable
  public TrialInfo getCurrentTrial() {
    return currentTrial;
  }

  @NlsSafe
  @NotNull
  public String getFullApplicationName() {
    String name=ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
    if(name==null){
      throwFormattedError(3);
    };
    return name;
  }

  @NotNull
  public String getVersionName() {
    String name=ApplicationInfoImpl.getShadowInstance().getVersionName();
    if(name==null){
      throwFormattedError(4);
    };
    return name;
  }


  public List createActions(char keyHigh, char keyMid, int keyLow) {
    final long key=(long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    final String token=StringTable.current();
    final AbstractAction purchaseAction=new OpenPurchaseAction(this, CoroutineHelper.message(decryptString(-963495570 - -(char) -14268, -963495570 - -(char) -4297, (int) key)));
    final OpenRegistrationAction registrationAction=new OpenRegistrationAction(this, CoroutineHelper.message(decryptString(-963495570 - -(char) -14267, -963364500 + -(char) -13008, (int) key)));
    final AbstractAction accountAction=new OpenAccountAction(this, CoroutineHelper.message(decryptString(-963495570 - -(char) -14270, 963364500 + (char) -2488, (int) key), getVersionName()));
    final Project2 project=licenseRegistry.getProject();
    if(token!=null){
      if(project!=null&&project.isActive()){
        accountAction.putValue(decryptString(-963495570 - -(char) -14269, 963364500 + (char) -647, (int) key), true);
        final Object[] args=MemberResolver.packArgs((Object) new Action[]{accountAction, purchaseAction, registrationAction});
        return (List)invokeResolved(MemberResolver.resolveMethod(8826525825414567415L, key), null, args);
      }

      purchaseAction.putValue(decryptString(-963495570 - -(char) -14264, -963364500 + -(char) -14543, (int) key), true);
    }
    final Object[] args=MemberResolver.packArgs((Object) new Action[]{purchaseAction, registrationAction});
    return (List)invokeResolved(MemberResolver.resolveMethod(8826525825414567415L, key), null, args);
  }

  public void openPurchasePage(long value) {
    this.usageTracker.logAction(EventKind.StartTrialDialog, value ^ 0x3ab8f565e29eL, EventPayload.TrialWizard);
    BrowserUtil.browse(ActionState.getInstance().getView().getPurchaseUrl(this.licenseRegistry.getProject(), false));
  }

  public void activateTrial(Runnable onStart, long value, Runnable onFinish) {
    final long successKey=value ^ 0x1efee32541c0L;
    final long taskKey=value ^ 0x6c577e3bccccL;
    final int keyHigh=(int) (taskKey >>> 48);
    final int keyMiddle=(int) (taskKey << 16 >>> 48);
    final int keyLow=(int) (taskKey << 32 >>> 32);
    this.usageTracker.logSuccess(successKey);
    onStart.run();
    runInBackground((char) keyHigh, (char) keyMiddle, () -> {
      final long licenseKey=0x2548d57d81dcL ^ 0x3bbca8641f87L;
      return this.obtainTrialLicense((char) (int) (licenseKey >>> 48), (char) (int) (licenseKey << 16 >>> 48), (int) (licenseKey << 32 >>> 32));
    }, (Consumer<TrialResult>) result -> {
      final long stringKey=33048385940859L;
      final long errorKey=stringKey ^ 0x3d07a16f4a91L;
      final long registrationKey=stringKey ^ 0x46e532d72960L;
      final String token=StringTable.current();
      if(token==null){
        return;
      }
      if(result.license==null){
        LOG.error(decryptString(-1387375950 + -(char) -17457, 1387375950 + 22834, (int) stringKey));
        this.notifyListeners(errorKey, CoroutineHelper.message(decryptString(-1387375950 + -(char) -17466, 1387375950 + (char) -21968, (int) stringKey)), ErrorKind.Other);
        return;
      }
      try{
        this.licenseRegistry.run(this.licenseRegistry.getProject(), result.source);
        this.onActivated.run();
        this.openRegistrationPage(registrationKey);
        this.licenseRegistry.setBusy(false);
      }catch(Exception e){
        LOG.error(e);
        this.notifyListeners(errorKey, e.getMessage(), ErrorKind.Other);
      }finally{
        onFinish.run();
      }
    }, keyLow, (Consumer<Exception>) error -> {
      final long errorKey=0x217285d6d8cbL ^ 0x27b89f47f21L;
      final String token=StringTable.current();
      LOG.error(error);
      String message=error.getMessage();
      boolean notSupported;
      if(token==null){
        notSupported=error instanceof LicenseException;
      }else{
        if(error instanceof LicenseException){
          LicenseException licenseException=(LicenseException)error;
          if((!StringUtil.isEmpty(licenseException.getDisplayMessage()))){
            message=licenseException.getDisplayMessage();
          }
        }
        notSupported=error instanceof TrialNotSupportedException;
      }
      ErrorKind kind=(notSupported?ErrorKind.TrialNotSupported:ErrorKind.Other);
      this.notifyListeners(errorKey, message, kind);
      onFinish.run();
    }
    );
  }

  private void openRegistrationPage(long value) {
    final long key=value ^ 0x3c546f76e6c6L;
    final String token=StringTable.current();
    final ActionState actionState=ActionState.getInstance();
    final String sessionId=Integer.toString(actionState.getSession().getId());
    final Project2 project=this.licenseRegistry.getProject();
    final String productCode=(token==null||project!=null)?project.getProductCode():null;
    final String userId=this.licenseState.getAccount().getUserId();
    final String url=actionState.getView().getBuilder().buildUrl(key, productCode, sessionId, userId);
    if(token==null||url!=null){
      BrowserUtil.browse(url);
    };
  }

  public void editProxySettings(long value, JComponent component) {
    final long key=value ^ 0x3f9683c4a0f6L;
    this.usageTracker.logKeyedAction((char) (int) (key >>> 48), EventKind.StartTrialDialog, (char) (int) (key << 16 >>> 48), (int) (key << 32 >>> 32));
    HttpConfigurable.editConfigurable(component);
  }

  public void addListener(Consumer consumer, long value) {
    final Object[] args=MemberResolver.packArgs(consumer);
    invokeResolved(MemberResolver.resolveMethod(-5951322146252613292L, value), this.listeners, args);
  }

  private TrialResult obtainTrialLicense(char keyHigh, char keyMid, int keyLow) throws LicenseException {
    final long key=(long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    final long trialKey=key ^ 0x13eb6e54c3eL;
    final long subscriptionKey=key ^ 0x7ab78b0f78c9L;
    final String token=StringTable.current();
    if(token!=null&&this.licenseState.getLoginState()==LoginState.LOGGED_IN){
      final AssetCache trialLicense=findTrialLicense(this.licenseRegistry, trialKey);
      if(trialLicense==null){
        throw new TrialNotSupportedException(CoroutineHelper.message(decryptString(2098823910 + 25307, -2098823910 - 1435, (int) key)));
      }
      final LicenseSettings settings=this.licenseState.getAccount();
      final LicenseType type=LicenseType.TRIAL;
      final Object[] args=MemberResolver.noArgs();
      final List list=(List)invokeResolved(MemberResolver.resolveMethod(-7033241392393136499L, key), null, args);
      trialLicense.setRequest(new LicenseRequest(settings, type, list));
      final LicenseCode code=trialLicense.getCode();
      return new TrialResult(trialLicense, code);
    }
    final PaidLicense subscription=findSubscription(subscriptionKey, this.licenseRegistry);
    if(token!=null){
      if(subscription==null){
        throw new TrialNotSupportedException(CoroutineHelper.message(decryptString(2098823910 + 25308, -2098823910 - 18007, (int) key)));
      }
      subscription.setLicenseKey(subscription.getLicenseKey());
    }
    final AssetContent info=subscription.getResult();
    return new TrialResult(subscription, info);
  }

  private void notifyListeners(long value, String message, ErrorKind kind) {
    this.usageTracker.logResult(value ^ 0x7257ca0fdde2L, kind);
    this.listeners.forEach(consumer -> {
      final long key=24140443686298L;
      final Object[] args=MemberResolver.packArgs(message);
      invokeResolved(MemberResolver.resolveMethod(1558265520928076259L, key), consumer, args);
    });
  }

  private static AssetCache findTrialLicense(Host host, long value) {
    final Collection entries=host.getEntries(host.getProject());
    final Object[] args=MemberResolver.noArgs();
    final Object stream=invokeResolved(MemberResolver.resolveMethod(-3301463572654037621L, value), entries, args);
    final Object[] args1=MemberResolver.packArgs((Predicate<Entry>) entry -> entry instanceof AssetCache);
    final Object filtered=invokeResolved(MemberResolver.resolveMethod(-3303104525222862555L, value), stream, args1);
    final Object[] args2=MemberResolver.packArgs((Function<Entry, AssetCache>) entry -> (AssetCache) entry);
    final Object mapped=invokeResolved(MemberResolver.resolveMethod(-3302135176869786758L, value), filtered, args2);
    final Object[] args3=MemberResolver.noArgs();
    final Object first=invokeResolved(MemberResolver.resolveMethod(-3313607399879345157L, value), mapped, args3);
    final Object[] args4=MemberResolver.packArgs(null);
    final Object found=invokeResolved(MemberResolver.resolveMethod(-3314553615971931177L, value), first, args4);
    return (AssetCache) found;
  }

  private static PaidLicense findSubscription(long value, Host host) {
    final Collection entries=host.getEntries(host.getProject());
    final Object[] args=MemberResolver.noArgs();
    final Object stream=invokeResolved(MemberResolver.resolveMethod(-1812237233961676420L, value), entries, args);
    final Object[] args1=MemberResolver.packArgs((Predicate<Entry>) entry -> entry instanceof PaidLicense);
    final Object filtered=invokeResolved(MemberResolver.resolveMethod(-1810877618863401518L, value), stream, args1);
    final Object[] args2=MemberResolver.packArgs((Function<Entry, PaidLicense>) entry -> (PaidLicense) entry);
    final Object mapped=invokeResolved(MemberResolver.resolveMethod(-1811839012937072755L, value), filtered, args2);
    final Object[] args3=MemberResolver.noArgs();
    final Object first=invokeResolved(MemberResolver.resolveMethod(-1804597470219481332L, value), mapped, args3);
    final Object[] args4=MemberResolver.packArgs(null);
    final Object found=invokeResolved(MemberResolver.resolveMethod(-1803924175611781344L, value), first, args4);
    return (PaidLicense) found;
  }

  private static void runInBackground(char keyHigh, char keyMid, Callable callable, Consumer onSuccess, int keyLow, Consumer onError) {
    final long key=(long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    final Application application=ApplicationManager.getApplication();
    final Object[] args=MemberResolver.packArgs((Runnable) () -> {
      final long callKey=129112368267152L;
      try{
        final Object[] callArgs=MemberResolver.noArgs();
        final Object result=invokeResolved(MemberResolver.resolveMethod(-4614351016036751723L, callKey), callable, callArgs);
        SwingUtilities.invokeLater(() -> {
          final long resultKey=127340795178121L;
          final Object[] resultArgs=MemberResolver.packArgs(result);
          invokeResolved(MemberResolver.resolveMethod(-6002326230636525328L, resultKey), onSuccess, resultArgs);
        });
      }catch(Exception e){
        SwingUtilities.invokeLater(() -> {
          final long errorKey=54180955165026L;
          final Object[] errorArgs=MemberResolver.packArgs(e);
          invokeResolved(MemberResolver.resolveMethod(1249808881831130395L, errorKey), onError, errorArgs);
        });
      }
    });
    invokeResolved(MemberResolver.resolveMethod(-6747112362200934206L, key), application, args);
  }

  // reports a null value where @NotNull was declared
  private static void throwFormattedError(int index) {
    final long key=125895623754871L;
    final String token=StringTable.current();
    final String format=(index==3||index==4)
        ?decryptString(1542431760 - (char) -7123, -1542431760 - -(char) -9045, (int) key)
        :decryptString(1542431760 - (char) -7122, -1542431760 - -(char) -7530, (int) key);
    final int size=token==null?index:((index==3||index==4)?2:3);
    final Object[] args=new Object[size];
    if(token!=null){
      switch (index) {
        case 1:
          args[0]=decryptString(1542431760 - (char) -7125, 1542431760 - (char) -12039, (int) key);
          break;
        case 2:
          args[0]=decryptString(1542431760 - (char) -7126, -1542431760 - -(char) -18434, (int) key);
          break;
        case 3:
        case 4:
          args[0]=decryptString(1542431760 - (char) -7127, -1542431760 - -(char) -15167, (int) key);
          break;
        default:
          args[0]=decryptString(1542431760 - (char) -7124, 1542300690 + (char) -4011, (int) key);
          break;
      }
    }
    switch (index) {
      case 3:
        args[1]=decryptString(1542431760 - (char) -7145, -1542431760 - -(char) -3460, (int) key);
        if(token==null){
          args[1]=decryptString(1542431760 - (char) -7146, 1542431760 - (char) -3596, (int) key);
        }
        break;
      case 4:
        args[1]=decryptString(1542431760 - (char) -7146, 1542431760 - (char) -3596, (int) key);
        break;
      default:
        args[1]=decryptString(1542431760 - (char) -7144, 1542431760 - (char) -10517, (int) key);
        if(token==null){
          args[1]=decryptString(1542431760 - (char) -7145, -1542431760 - -(char) -3460, (int) key);
          args[1]=decryptString(1542431760 - (char) -7146, 1542431760 - (char) -3596, (int) key);
        }
        break;
    }
    if(index!=3&&index!=4){
      args[2]=decryptString(1542431760 - (char) -7147, -1542431760 - -(char) -10594, (int) key);
    }
    final String message=String.format(format, args);
    if(index==3||index==4){
      throw new IllegalStateException(message);
    };
    throw new IllegalArgumentException(message);
  }

  // calls a resolved method, rethrowing whatever it throws unchanged
  private static Object invokeResolved(Method method, Object target, Object[] args) {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static String decryptString(int keyHigh, int keyLow, int decryptorKey) {
    final int stringId = ((keyHigh ^ decryptorKey ^ 0x7b9f) & 0xffff);
    if (decryptedStrings[stringId] == null) {
      final char[] shortValue = encryptedStrings[stringId].toCharArray();
      int seed0;
      switch (shortValue[0] & 0xff) {
        case 0:
          seed0 = 104;
          break;
        case 1:
          seed0 = 51;
          break;
        case 2:
          seed0 = 66;
          break;
        case 3:
          seed0 = 118;
          break;
        case 4:
          seed0 = 89;
          break;
        case 5:
          seed0 = 71;
          break;
        case 6:
          seed0 = 179;
          break;
        case 7:
          seed0 = 216;
          break;
        case 8:
          seed0 = 163;
          break;
        case 9:
          seed0 = 30;
          break;
        case 10:
          seed0 = 204;
          break;
        case 11:
          seed0 = 49;
          break;
        case 12:
          seed0 = 170;
          break;
        case 13:
          seed0 = 25;
          break;
        case 14:
          seed0 = 18;
          break;
        case 15:
          seed0 = 0;
          break;
        case 16:
          seed0 = 46;
          break;
        case 17:
          seed0 = 161;
          break;
        case 18:
          seed0 = 235;
          break;
        case 19:
          seed0 = 26;
          break;
        case 20:
          seed0 = 128;
          break;
        case 21:
          seed0 = 107;
          break;
        case 22:
          seed0 = 213;
          break;
        case 23:
          seed0 = 239;
          break;
        case 24:
          seed0 = 182;
          break;
        case 25:
          seed0 = 130;
          break;
        case 26:
          seed0 = 142;
          break;
        case 27:
          seed0 = 233;
          break;
        case 28:
          seed0 = 139;
          break;
        case 29:
          seed0 = 166;
          break;
        case 30:
          seed0 = 164;
          break;
        case 31:
          seed0 = 88;
          break;
        case 32:
          seed0 = 50;
          break;
        case 33:
          seed0 = 230;
          break;
        case 34:
          seed0 = 175;
          break;
        case 35:
          seed0 = 137;
          break;
        case 36:
          seed0 = 11;
          break;
        case 37:
          seed0 = 168;
          break;
        case 38:
          seed0 = 94;
          break;
        case 39:
          seed0 = 98;
          break;
        case 40:
          seed0 = 45;
          break;
        case 41:
          seed0 = 36;
          break;
        case 42:
          seed0 = 54;
          break;
        case 43:
          seed0 = 185;
          break;
        case 44:
          seed0 = 250;
          break;
        case 45:
          seed0 = 226;
          break;
        case 46:
          seed0 = 194;
          break;
        case 47:
          seed0 = 160;
          break;
        case 48:
          seed0 = 247;
          break;
        case 49:
          seed0 = 55;
          break;
        case 50:
          seed0 = 1;
          break;
        case 51:
          seed0 = 67;
          break;
        case 52:
          seed0 = 178;
          break;
        case 53:
          seed0 = 255;
          break;
        case 54:
          seed0 = 106;
          break;
        case 55:
          seed0 = 101;
          break;
        case 56:
          seed0 = 228;
          break;
        case 57:
          seed0 = 218;
          break;
        case 58:
          seed0 = 111;
          break;
        case 59:
          seed0 = 253;
          break;
        case 60:
          seed0 = 120;
          break;
        case 61:
          seed0 = 70;
          break;
        case 62:
          seed0 = 212;
          break;
        case 63:
          seed0 = 20;
          break;
        case 64:
          seed0 = 86;
          break;
        case 65:
          seed0 = 87;
          break;
        case 66:
          seed0 = 82;
          break;
        case 67:
          seed0 = 48;
          break;
        case 68:
          seed0 = 136;
          break;
        case 69:
          seed0 = 156;
          break;
        case 70:
          seed0 = 123;
          break;
        case 71:
          seed0 = 177;
          break;
        case 72:
          seed0 = 92;
          break;
        case 73:
          seed0 = 210;
          break;
        case 74:
          seed0 = 37;
          break;
        case 75:
          seed0 = 234;
          break;
        case 76:
          seed0 = 62;
          break;
        case 77:
          seed0 = 59;
          break;
        case 78:
          seed0 = 144;
          break;
        case 79:
          seed0 = 63;
          break;
        case 80:
          seed0 = 223;
          break;
        case 81:
          seed0 = 225;
          break;
        case 82:
          seed0 = 9;
          break;
        case 83:
          seed0 = 209;
          break;
        case 84:
          seed0 = 14;
          break;
        case 85:
          seed0 = 146;
          break;
        case 86:
          seed0 = 100;
          break;
        case 87:
          seed0 = 243;
          break;
        case 88:
          seed0 = 159;
          break;
        case 89:
          seed0 = 252;
          break;
        case 90:
          seed0 = 158;
          break;
        case 91:
          seed0 = 10;
          break;
        case 92:
          seed0 = 184;
          break;
        case 93:
          seed0 = 119;
          break;
        case 94:
          seed0 = 180;
          break;
        case 95:
          seed0 = 147;
          break;
        case 96:
          seed0 = 138;
          break;
        case 97:
          seed0 = 192;
          break;
        case 98:
          seed0 = 219;
          break;
        case 99:
          seed0 = 215;
          break;
        case 100:
          seed0 = 21;
          break;
        case 101:
          seed0 = 108;
          break;
        case 102:
          seed0 = 189;
          break;
        case 103:
          seed0 = 34;
          break;
        case 104:
          seed0 = 117;
          break;
        case 105:
          seed0 = 38;
          break;
        case 106:
          seed0 = 190;
          break;
        case 107:
          seed0 = 148;
          break;
        case 108:
          seed0 = 172;
          break;
        case 109:
          seed0 = 116;
          break;
        case 110:
          seed0 = 169;
          break;
        case 111:
          seed0 = 141;
          break;
        case 112:
          seed0 = 4;
          break;
        case 113:
          seed0 = 69;
          break;
        case 114:
          seed0 = 241;
          break;
        case 115:
          seed0 = 2;
          break;
        case 116:
          seed0 = 83;
          break;
        case 117:
          seed0 = 121;
          break;
        case 118:
          seed0 = 140;
          break;
        case 119:
          seed0 = 122;
          break;
        case 120:
          seed0 = 132;
          break;
        case 121:
          seed0 = 85;
          break;
        case 122:
          seed0 = 254;
          break;
        case 123:
          seed0 = 17;
          break;
        case 124:
          seed0 = 202;
          break;
        case 125:
          seed0 = 99;
          break;
        case 126:
          seed0 = 162;
          break;
        case 127:
          seed0 = 115;
          break;
        case 128:
          seed0 = 238;
          break;
        case 129:
          seed0 = 68;
          break;
        case 130:
          seed0 = 208;
          break;
        case 131:
          seed0 = 3;
          break;
        case 132:
          seed0 = 224;
          break;
        case 133:
          seed0 = 187;
          break;
        case 134:
          seed0 = 64;
          break;
        case 135:
          seed0 = 236;
          break;
        case 136:
          seed0 = 231;
          break;
        case 137:
          seed0 = 217;
          break;
        case 138:
          seed0 = 53;
          break;
        case 139:
          seed0 = 242;
          break;
        case 140:
          seed0 = 105;
          break;
        case 141:
          seed0 = 32;
          break;
        case 142:
          seed0 = 42;
          break;
        case 143:
          seed0 = 229;
          break;
        case 144:
          seed0 = 149;
          break;
        case 145:
          seed0 = 12;
          break;
        case 146:
          seed0 = 222;
          break;
        case 147:
          seed0 = 24;
          break;
        case 148:
          seed0 = 77;
          break;
        case 149:
          seed0 = 220;
          break;
        case 150:
          seed0 = 135;
          break;
        case 151:
          seed0 = 150;
          break;
        case 152:
          seed0 = 127;
          break;
        case 153:
          seed0 = 41;
          break;
        case 154:
          seed0 = 131;
          break;
        case 155:
          seed0 = 206;
          break;
        case 156:
          seed0 = 133;
          break;
        case 157:
          seed0 = 199;
          break;
        case 158:
          seed0 = 13;
          break;
        case 159:
          seed0 = 103;
          break;
        case 160:
          seed0 = 155;
          break;
        case 161:
          seed0 = 35;
          break;
        case 162:
          seed0 = 201;
          break;
        case 163:
          seed0 = 15;
          break;
        case 164:
          seed0 = 81;
          break;
        case 165:
          seed0 = 44;
          break;
        case 166:
          seed0 = 249;
          break;
        case 167:
          seed0 = 95;
          break;
        case 168:
          seed0 = 52;
          break;
        case 169:
          seed0 = 27;
          break;
        case 170:
          seed0 = 96;
          break;
        case 171:
          seed0 = 173;
          break;
        case 172:
          seed0 = 143;
          break;
        case 173:
          seed0 = 245;
          break;
        case 174:
          seed0 = 191;
          break;
        case 175:
          seed0 = 237;
          break;
        case 176:
          seed0 = 31;
          break;
        case 177:
          seed0 = 23;
          break;
        case 178:
          seed0 = 176;
          break;
        case 179:
          seed0 = 112;
          break;
        case 180:
          seed0 = 8;
          break;
        case 181:
          seed0 = 109;
          break;
        case 182:
          seed0 = 29;
          break;
        case 183:
          seed0 = 171;
          break;
        case 184:
          seed0 = 58;
          break;
        case 185:
          seed0 = 153;
          break;
        case 186:
          seed0 = 197;
          break;
        case 187:
          seed0 = 124;
          break;
        case 188:
          seed0 = 205;
          break;
        case 189:
          seed0 = 57;
          break;
        case 190:
          seed0 = 195;
          break;
        case 191:
          seed0 = 91;
          break;
        case 192:
          seed0 = 40;
          break;
        case 193:
          seed0 = 114;
          break;
        case 194:
          seed0 = 84;
          break;
        case 195:
          seed0 = 167;
          break;
        case 196:
          seed0 = 56;
          break;
        case 197:
          seed0 = 188;
          break;
        case 198:
          seed0 = 90;
          break;
        case 199:
          seed0 = 186;
          break;
        case 200:
          seed0 = 73;
          break;
        case 201:
          seed0 = 78;
          break;
        case 202:
          seed0 = 16;
          break;
        case 203:
          seed0 = 200;
          break;
        case 204:
          seed0 = 151;
          break;
        case 205:
          seed0 = 181;
          break;
        case 206:
          seed0 = 244;
          break;
        case 207:
          seed0 = 113;
          break;
        case 208:
          seed0 = 39;
          break;
        case 209:
          seed0 = 174;
          break;
        case 210:
          seed0 = 126;
          break;
        case 211:
          seed0 = 214;
          break;
        case 212:
          seed0 = 193;
          break;
        case 213:
          seed0 = 152;
          break;
        case 214:
          seed0 = 203;
          break;
        case 215:
          seed0 = 7;
          break;
        case 216:
          seed0 = 76;
          break;
        case 217:
          seed0 = 60;
          break;
        case 218:
          seed0 = 65;
          break;
        case 219:
          seed0 = 154;
          break;
        case 220:
          seed0 = 232;
          break;
        case 221:
          seed0 = 240;
          break;
        case 222:
          seed0 = 165;
          break;
        case 223:
          seed0 = 145;
          break;
        case 224:
          seed0 = 61;
          break;
        case 225:
          seed0 = 246;
          break;
        case 226:
          seed0 = 196;
          break;
        case 227:
          seed0 = 75;
          break;
        case 228:
          seed0 = 129;
          break;
        case 229:
          seed0 = 134;
          break;
        case 230:
          seed0 = 79;
          break;
        case 231:
          seed0 = 43;
          break;
        case 232:
          seed0 = 19;
          break;
        case 233:
          seed0 = 28;
          break;
        case 234:
          seed0 = 110;
          break;
        case 235:
          seed0 = 74;
          break;
        case 236:
          seed0 = 102;
          break;
        case 237:
          seed0 = 221;
          break;
        case 238:
          seed0 = 198;
          break;
        case 239:
          seed0 = 125;
          break;
        case 240:
          seed0 = 157;
          break;
        case 241:
          seed0 = 72;
          break;
        case 242:
          seed0 = 211;
          break;
        case 243:
          seed0 = 227;
          break;
        case 244:
          seed0 = 22;
          break;
        case 245:
          seed0 = 251;
          break;
        case 246:
          seed0 = 47;
          break;
        case 247:
          seed0 = 80;
          break;
        case 248:
          seed0 = 93;
          break;
        case 249:
          seed0 = 5;
          break;
        case 250:
          seed0 = 97;
          break;
        case 251:
          seed0 = 207;
          break;
        case 252:
          seed0 = 33;
          break;
        case 253:
          seed0 = 183;
          break;
        case 254:
          seed0 = 248;
          break;
        default:
          seed0 = 6;
          break;
      }
      final int mixedKey = keyLow ^ decryptorKey;
      int seed1 = (mixedKey & 0xff) - seed0;
      if (seed1 < 0) {
        seed1 += 256;
      }
      int seed2 = ((mixedKey & 0xffff) >>> 8) - seed0;
      if (seed2 < 0) {
        seed2 += 256;
      }
      for (int i = 0; i < shortValue.length; i++) {
        if (i % 2 == 0) {
          shortValue[i] ^= seed1;
          seed1 = (seed1 >>> 3 | seed1 << (8 - 3));
          seed1 = (seed1 ^ ((int) shortValue[i])) & 0xff;
        } else {
          shortValue[i] ^= seed2;
          seed2 = (seed2 >>> 3 | seed2 << (8 - 3));
          seed2 = (seed2 ^ ((int) shortValue[i])) & 0xff;
        }
      }
      decryptedStrings[stringId] = new String(shortValue).intern();
    }
    return decryptedStrings[stringId];
  }
}
