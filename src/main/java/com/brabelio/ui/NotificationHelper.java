package com.brabelio.ui;

import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.ui.InProductNotificationDialog;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.Ref;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.app.license.content.AssetContent;
import com.q.q.coroutine.AsyncLauncher;
import com.brabelio.core.platform.common.ActionEntry;
import com.example.asset.store.MessageSeverity;
import com.example.asset.store.NotificationData;
import com.example.asset.store.MemberResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

public final class NotificationHelper {

    private static String[] strings;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Builds the encoded string table from chunked, XOR-masked data; entries are decoded lazily by decodeString.
    static {
        String[] decoded = new String[21];
        String[] initialStrings = new String[3];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        setStrings(initialStrings);
        char chunkLength = '\u000b';
        int index = -1;
        int seed = 101;
        boolean lastPart = false;
        while (dataLength > 0) {
            index++;
            char[] chars = data.substring(index, index + chunkLength).toCharArray();
            int position = 0;
            do {
                int mask;
                switch (position % 7) {
                    case 0:
                        mask = 53;
                        break;
                    case 1:
                        mask = 109;
                        break;
                    case 2:
                        mask = 88;
                        break;
                    case 3:
                        mask = 25;
                        break;
                    case 4:
                        mask = 59;
                        break;
                    case 5:
                        mask = 69;
                        break;
                    default:
                        mask = 70;
                        break;
                }
                chars[position] = (char) (chars[position] ^ (seed ^ mask));
                position++;
            } while (position < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) < dataLength) {
                chunkLength = data.charAt(index);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = ""
                    .length();
            chunkLength = '\u0018';
            index = -1;
            seed = 34;
            lastPart = true;
        }
        encodedStrings = decoded;
        decodedStrings = new String[21];
        java.util.Arrays.fill(NotificationHelper.decodedStrings, "");
    }

    public static void configureFocusTraversal(JTextArea area, char keyHigh, char keyMid, int keyLow) {
        long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        // 0 = forward traversal keys, 1 = backward traversal keys
        area.setFocusTraversalKeys(0, Collections.singleton(KeyStroke.getKeyStroke(
                decodeString(742249410 - (char) -11607, -742249410 - -(char) -16836, (int) key))));
        area.setFocusTraversalKeys(1, Collections.singleton(KeyStroke.getKeyStroke(
                decodeString(742249410 - (char) -11606, -742249410 - -(char) -28631, (int) key))));
    }

    public static void showNotification(
            @NlsContexts.NotificationTitle String title,
            long key,
            @NlsContexts.NotificationContent String content,
            NotificationType type
    ) {
        long parseKey = key ^ 0x2a733fdf69d4L;
        NotificationData parsed = parseNotification(parseKey, title, content);

        if (parsed == null) {
            NotificationHelper.notifyFiltered(title, content, type, notification -> notification);
            return;
        }

        MessageSeverity severity = parsed.getSeverity();
        String parsedTitle = parsed.getTitle();
        String parsedContent = parsed.getContent();
        NotificationType resolvedType = severity == null ? type : severity.getNotificationType();

        NotificationHelper.notifyFiltered(parsedTitle, parsedContent, resolvedType,
                notification -> {
                    for (Object item : parsed.getActions()) {
                        ActionEntry action = (ActionEntry) item;
                        notification.addAction(action.getAction());
                    }
                    return notification;
                });
    }

    private static NotificationData parseNotification(long key, String title, String content) {
        try {
            Element root = JDOMUtil.load(content);
            if (!decodeString(-1433905800 + -(char) -25041, 1433905800 + (char) -27085, (int) key)
                    .equals(root.getName())) return null;
            Namespace ns = root.getNamespace();
            String firstText = root.getChildText(
                    decodeString(-1433905800 + -(char) -25040, -1433905800 + -(char) -17996, (int) key), ns);
            if (firstText == null) return null;
            String secondText = root.getChildText(
                    decodeString(-1433905800 + -(char) -25047, 1433905800 + (char) -18358, (int) key), ns);

            String levelStr = root.getChildText(
                    decodeString(-1433905800 + -(char) -25046, -1433905800 - 24739, (int) key), ns);
            MessageSeverity severity = null;
            if (decodeString(-1433905800 + -(char) -25045, 1433905800 + (char) -13719, (int) key)
                    .equals(levelStr)) severity = MessageSeverity.ERR;
            else if (decodeString(-1433905800 + -(char) -25044, -1433905800 - 26928, (int) key)
                    .equals(levelStr)) severity = MessageSeverity.WARN;
            else if (decodeString(-1433905800 + -(char) -25035, 1433905800 + 30041, (int) key)
                    .equals(levelStr)) severity = MessageSeverity.INFO;

            List<ActionPair> actions;
            Element actionsEl = root.getChild(
                    decodeString(-1433905800 + -(char) -25034, -1433905800 + -(char) -22325, (int) key), ns);
            if (actionsEl != null) {
                actions = new ArrayList<>();
                for (Element actionEl : (List<Element>) actionsEl.getChildren(
                        decodeString(-1433905800 + -(char) -25033, 1433905800 + 25489, (int) key), ns)) {
                    String actionLabel = actionEl.getChildText(
                            decodeString(-1433905800 + -(char) -25032, 1433905800 + (char) -22146, (int) key), ns);
                    if (actionLabel == null) continue;
                    String actionValue = actionEl.getChildText(
                            decodeString(-1433905800 + -(char) -25039, -1433905800 + -(char) -26204, (int) key), ns);
                    if (actionValue == null) continue;
                    actions.add(new ActionPair(actionLabel, actionValue));
                }
            } else {
                actions = Collections.emptyList();
            }

            return new ParsedNotification(severity, secondText, title, firstText, actions);
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static void addNotificationActions(long key, AssetContent content, NotificationData data) {
        if (content.isEnabled() && data.getDialogId() >= 0 && InProductNotificationDialog.enabled()) {
            Application app = ApplicationManager.getApplication();
            app.invokeLater(() -> {
                InProductNotificationDialog dialog = new InProductNotificationDialog(
                        null, data.getDialogId(), System.currentTimeMillis());
                dialog.show();
                dialog.handleAction();
            }, ModalityState.nonModal());
            return;
        }

        notifyFiltered(
                data.getTitle(),
                data.getContent(),
                data.getSeverity().getNotificationType(),
                notification -> {
                    for (Object item : data.getActions()) {
                        ActionEntry action = (ActionEntry) item;
                        notification.addAction(action.getAction());
                    }
                    return notification;
                }
        );
    }

    public static void notifyFiltered(
            @NlsContexts.NotificationTitle String title,
            @NlsContexts.NotificationContent String content,
            NotificationType type,
            Function<? super Notification, ? extends Notification> mutator
    ) {
        NotificationHelper.runOnAppReady(application -> {
            long key = 134872902274732L;
            long expireKey = key ^ 0xb053e3f0f4aL;
            long notificationKey = key ^ 0x4c135e5fdeceL;
            int keyHigh = (int) (notificationKey >>> 48);
            int keyMid = (int) (notificationKey << 16 >>> 48);
            int keyLow = (int) (notificationKey << 32 >>> 32);

            // drop an already shown notification with the same type, title and content
            NotificationHelper.expireMatching(n -> Objects.equals(type, n.getType()) &&
                    Objects.equals(title, n.getTitle()) && Objects.equals(content, n.getContent()), expireKey);

            Notification notification = mutator.apply(
                    new ExpiringNotification(title, content, (char) keyHigh, (char) keyMid, type, keyLow));
            Notifications.Bus.notify(notification);
        });
    }

    public static void expireMatching(Predicate<? super ExpiringNotification> filter, long key) {
        for (ExpiringNotification n : NotificationsManager.getNotificationsManager()
                .getNotificationsOfType(ExpiringNotification.class, null)) {
            if (filter.test(n)) {
                n.expire();
            }
        }
    }

    public static void dispatchWhenAppReady(Consumer<? super LicenseSettings> callback, Runnable onDisposed) {
        ReadyRunnable wrapper = new ReadyRunnable(callback, onDisposed);
        runOnAppReady(wrapper);
    }

    public static void runOnAppReady(@NotNull AppReadyCallback callback) {
        if (callback == null) reportNullArgument(0);
        SwingUtilities.invokeLater(() -> {
            long key = 0x5989c09eddeaL ^ 0x14d3bd2aaeefL;
            Application application = ApplicationManager.getApplication();
            if (application == null || !LoadingState.APP_READY.isOccurred()) {
                long delay = application == null ? 3000L : 100L;
                AsyncLauncher.schedule(delay, key, () -> runOnAppReady(callback));
                return;
            }

            if (application.isDisposed()) {
                callback.onDisposed();
                return;
            }

            callback.onReady(application);
        });
    }

    public static void runOnAppExecutor(@NotNull Runnable task, long key) {
        if (task == null) reportNullArgument(1);
        if (!LoadingState.APP_READY.isOccurred() || ApplicationManager.getApplication() == null) {
            AppExecutorUtil.getAppScheduledExecutorService().schedule(
                    () -> runOnAppExecutor(task, 0xc3e852cb49aL ^ 0x3619cb42ec3fL), 3000L, TimeUnit.MILLISECONDS);
            return;
        }
        AppExecutorUtil.getAppExecutorService().execute(task);
    }

    public static void runWhenAppReady(@NotNull Runnable task, long key) {
        long scheduleKey = key ^ 0x60ce29312bL;
        if (task == null) reportNullArgument(2);
        if (!LoadingState.APP_READY.isOccurred() || ApplicationManager.getApplication() == null) {
            AsyncLauncher.schedule(3000L, scheduleKey, () -> runWhenAppReady(task, 0x29ac6bfafc1cL ^ 0x6496d867be32L));
            return;
        }

        Application application = ApplicationManager.getApplication();
        if (application.isDisposed()) {
            task.run();
            return;
        }

        application.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC, new RunOnExitListener(task));
    }

    public static boolean runWithNonModalState(char keyHigh, Runnable task, char keyMid, int keyLow) {
        long key = ((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x7ff232125f47L;
        return invokeAndWaitInModality(task, ModalityState.nonModal(), (char) (int) (key >>> 48),
                (char) (int) (key << 16 >>> 48), (int) (key << 32 >>> 32));
    }

    public static boolean invokeAndWaitInModality(Runnable task, @NotNull ModalityState state, char keyHigh, char keyMid, int keyLow) {
        long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        if (state == null) reportNullArgument(3);
        final Ref<Boolean> result = new Ref<>(true);
        EdtInvocationManager.invokeAndWaitIfNeeded((Runnable) () -> {
            try {
                Application application = ApplicationManager.getApplication();
                if (application == null || ModalityState.current().accepts(state)) {
                    task.run();
                    return;
                }
                // the holder's setter is resolved reflectively
                Object[] setterArgs = MemberResolver.args(Boolean.FALSE);
                Method setter = MemberResolver.resolveMethod(8932086716837997056L, 125009910922151L);
                try {
                    setter.invoke(result, setterArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        });
        try {
            // the holder's getter is resolved reflectively
            Object[] getterArgs = MemberResolver.noArgs();
            Method getter = MemberResolver.resolveMethod(8174452646485689613L, key);
            try {
                return (Boolean) getter.invoke(result, getterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static void reportNullArgument(int index) {
        long key = 5357934499654L;
        String format = decodeString(-2110227000 + -(char) -25399, -2110227000 + -(char) -13649, (int) key);
        Object[] args = new Object[3];
        switch (index) {
            case 3:
                args[0] = decodeString(-2110227000 + -(char) -25397, 2110227000 + (char) -5168, (int) key);
                break;
            default:
                args[0] = decodeString(-2110227000 + -(char) -25396, 2110227000 + (char) -24873, (int) key);
                break;
        }
        args[1] = decodeString(-2110227000 + -(char) -25370, -2110227000 + -(char) -19318, (int) key);
        switch (index) {
            case 1:
                args[2] = decodeString(-2110227000 + -(char) -25368, -2110227000 + -(char) -28547, (int) key);
                break;
            case 2:
                args[2] = decodeString(-2110227000 + -(char) -25369, -2110227000 + -(char) -25398, (int) key);
                break;
            case 3:
                args[2] = decodeString(-2110227000 + -(char) -25374, -2110227000 + -(char) -13559, (int) key);
                break;
            default:
                args[2] = decodeString(-2110227000 + -(char) -25371, 2110227000 + (char) -31001, (int) key);
                break;
        }
        String message = String.format(format, args);
        throw new IllegalArgumentException(message);
    }

    public static void setStrings(String[] _strings) { strings = _strings; }

    public static String[] getStrings() { return strings; }

    private static String decodeString(int id, int salt, int key) {
        int slot = (id ^ key ^ 0xffffb7b4) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] value = encodedStrings[slot].toCharArray();
            int offset;
            switch (value[0] & 0xff) {
                case 0: offset = 7; break;
                case 1: offset = 180; break;
                case 2: offset = 207; break;
                case 3: offset = 161; break;
                case 4: offset = 155; break;
                case 5: offset = 216; break;
                case 6: offset = 157; break;
                case 7: offset = 251; break;
                case 8: offset = 50; break;
                case 9: offset = 60; break;
                case 10: offset = 118; break;
                case 11: offset = 198; break;
                case 12: offset = 205; break;
                case 13: offset = 84; break;
                case 14: offset = 64; break;
                case 15: offset = 125; break;
                case 16: offset = 4; break;
                case 17: offset = 126; break;
                case 18: offset = 25; break;
                case 19: offset = 132; break;
                case 20: offset = 41; break;
                case 21: offset = 221; break;
                case 22: offset = 3; break;
                case 23: offset = 115; break;
                case 24: offset = 74; break;
                case 25: offset = 70; break;
                case 26: offset = 27; break;
                case 27: offset = 12; break;
                case 28: offset = 140; break;
                case 29: offset = 209; break;
                case 30: offset = 9; break;
                case 31: offset = 117; break;
                case 32: offset = 148; break;
                case 33: offset = 184; break;
                case 34: offset = 26; break;
                case 35: offset = 103; break;
                case 36: offset = 194; break;
                case 37: offset = 243; break;
                case 38: offset = 10; break;
                case 39: offset = 106; break;
                case 40: offset = 169; break;
                case 41: offset = 59; break;
                case 42: offset = 231; break;
                case 43: offset = 136; break;
                case 44: offset = 239; break;
                case 45: offset = 144; break;
                case 46: offset = 186; break;
                case 47: offset = 164; break;
                case 48: offset = 15; break;
                case 49: offset = 63; break;
                case 50: offset = 189; break;
                case 51: offset = 100; break;
                case 52: offset = 58; break;
                case 53: offset = 201; break;
                case 54: offset = 235; break;
                case 55: offset = 165; break;
                case 56: offset = 8; break;
                case 57: offset = 28; break;
                case 58: offset = 32; break;
                case 59: offset = 13; break;
                case 60: offset = 75; break;
                case 61: offset = 187; break;
                case 62: offset = 65; break;
                case 63: offset = 114; break;
                case 64: offset = 2; break;
                case 65: offset = 1; break;
                case 66: offset = 54; break;
                case 67: offset = 102; break;
                case 68: offset = 121; break;
                case 69: offset = 222; break;
                case 70: offset = 46; break;
                case 71: offset = 203; break;
                case 72: offset = 150; break;
                case 73: offset = 79; break;
                case 74: offset = 23; break;
                case 75: offset = 44; break;
                case 76: offset = 119; break;
                case 77: offset = 211; break;
                case 78: offset = 188; break;
                case 79: offset = 34; break;
                case 80: offset = 166; break;
                case 81: offset = 191; break;
                case 82: offset = 57; break;
                case 83: offset = 48; break;
                case 84: offset = 53; break;
                case 85: offset = 29; break;
                case 86: offset = 210; break;
                case 87: offset = 138; break;
                case 88: offset = 73; break;
                case 89: offset = 94; break;
                case 90: offset = 233; break;
                case 91: offset = 130; break;
                case 92: offset = 127; break;
                case 93: offset = 104; break;
                case 94: offset = 18; break;
                case 95: offset = 154; break;
                case 96: offset = 240; break;
                case 97: offset = 31; break;
                case 98: offset = 111; break;
                case 99: offset = 81; break;
                case 100: offset = 40; break;
                case 101: offset = 175; break;
                case 102: offset = 97; break;
                case 103: offset = 110; break;
                case 104: offset = 62; break;
                case 105: offset = 238; break;
                case 106: offset = 67; break;
                case 107: offset = 11; break;
                case 108: offset = 172; break;
                case 109: offset = 162; break;
                case 110: offset = 185; break;
                case 111: offset = 163; break;
                case 112: offset = 181; break;
                case 113: offset = 230; break;
                case 114: offset = 49; break;
                case 115: offset = 237; break;
                case 116: offset = 179; break;
                case 117: offset = 98; break;
                case 118: offset = 197; break;
                case 119: offset = 143; break;
                case 120: offset = 66; break;
                case 121: offset = 82; break;
                case 122: offset = 134; break;
                case 123: offset = 193; break;
                case 124: offset = 137; break;
                case 125: offset = 91; break;
                case 126: offset = 85; break;
                case 127: offset = 176; break;
                case 128: offset = 242; break;
                case 129: offset = 174; break;
                case 130: offset = 173; break;
                case 131: offset = 128; break;
                case 132: offset = 215; break;
                case 133: offset = 226; break;
                case 134: offset = 107; break;
                case 135: offset = 153; break;
                case 136: offset = 183; break;
                case 137: offset = 199; break;
                case 138: offset = 236; break;
                case 139: offset = 219; break;
                case 140: offset = 225; break;
                case 141: offset = 105; break;
                case 142: offset = 129; break;
                case 143: offset = 22; break;
                case 144: offset = 96; break;
                case 145: offset = 76; break;
                case 146: offset = 99; break;
                case 147: offset = 167; break;
                case 148: offset = 227; break;
                case 149: offset = 145; break;
                case 150: offset = 192; break;
                case 151: offset = 36; break;
                case 152: offset = 218; break;
                case 153: offset = 33; break;
                case 154: offset = 232; break;
                case 155: offset = 170; break;
                case 156: offset = 250; break;
                case 157: offset = 168; break;
                case 158: offset = 249; break;
                case 159: offset = 17; break;
                case 160: offset = 35; break;
                case 161: offset = 149; break;
                case 162: offset = 78; break;
                case 163: offset = 241; break;
                case 164: offset = 171; break;
                case 165: offset = 133; break;
                case 166: offset = 47; break;
                case 167: offset = 6; break;
                case 168: offset = 255; break;
                case 169: offset = 160; break;
                case 170: offset = 159; break;
                case 171: offset = 24; break;
                case 172: offset = 200; break;
                case 173: offset = 30; break;
                case 174: offset = 206; break;
                case 175: offset = 152; break;
                case 176: offset = 0; break;
                case 177: offset = 178; break;
                case 178: offset = 229; break;
                case 179: offset = 108; break;
                case 180: offset = 254; break;
                case 181: offset = 88; break;
                case 182: offset = 158; break;
                case 183: offset = 19; break;
                case 184: offset = 95; break;
                case 185: offset = 80; break;
                case 186: offset = 151; break;
                case 187: offset = 43; break;
                case 188: offset = 223; break;
                case 189: offset = 124; break;
                case 190: offset = 38; break;
                case 191: offset = 14; break;
                case 192: offset = 122; break;
                case 193: offset = 86; break;
                case 194: offset = 116; break;
                case 195: offset = 220; break;
                case 196: offset = 123; break;
                case 197: offset = 246; break;
                case 198: offset = 51; break;
                case 199: offset = 147; break;
                case 200: offset = 204; break;
                case 201: offset = 224; break;
                case 202: offset = 208; break;
                case 203: offset = 244; break;
                case 204: offset = 141; break;
                case 205: offset = 142; break;
                case 206: offset = 131; break;
                case 207: offset = 21; break;
                case 208: offset = 89; break;
                case 209: offset = 214; break;
                case 210: offset = 248; break;
                case 211: offset = 77; break;
                case 212: offset = 37; break;
                case 213: offset = 245; break;
                case 214: offset = 56; break;
                case 215: offset = 252; break;
                case 216: offset = 92; break;
                case 217: offset = 72; break;
                case 218: offset = 68; break;
                case 219: offset = 196; break;
                case 220: offset = 61; break;
                case 221: offset = 182; break;
                case 222: offset = 228; break;
                case 223: offset = 45; break;
                case 224: offset = 101; break;
                case 225: offset = 20; break;
                case 226: offset = 55; break;
                case 227: offset = 83; break;
                case 228: offset = 42; break;
                case 229: offset = 113; break;
                case 230: offset = 234; break;
                case 231: offset = 212; break;
                case 232: offset = 39; break;
                case 233: offset = 213; break;
                case 234: offset = 52; break;
                case 235: offset = 177; break;
                case 236: offset = 195; break;
                case 237: offset = 135; break;
                case 238: offset = 109; break;
                case 239: offset = 120; break;
                case 240: offset = 5; break;
                case 241: offset = 146; break;
                case 242: offset = 156; break;
                case 243: offset = 90; break;
                case 244: offset = 190; break;
                case 245: offset = 69; break;
                case 246: offset = 253; break;
                case 247: offset = 87; break;
                case 248: offset = 112; break;
                case 249: offset = 93; break;
                case 250: offset = 202; break;
                case 251: offset = 16; break;
                case 252: offset = 217; break;
                case 253: offset = 247; break;
                case 254: offset = 71; break;
                default: offset = 139; break;
            }
            int mixed = salt ^ key;
            int engine1 = (mixed & 0xff) - offset;
            if (engine1 < 0) engine1 += 256;
            int engine2 = ((mixed & 0xffff) >>> 8) - offset;
            if (engine2 < 0) engine2 += 256;
            for (int i = 0; i < value.length; i++) {
                if (i % 2 == 0) {
                    value[i] = (char) (value[i] ^ engine1);
                    engine1 = ((engine1 >>> 3 | engine1 << 5) ^ value[i]) & 0xff;
                } else {
                    value[i] = (char) (value[i] ^ engine2);
                    engine2 = ((engine2 >>> 3 | engine2 << 5) ^ value[i]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(value).intern();
        }
        return decodedStrings[slot];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
