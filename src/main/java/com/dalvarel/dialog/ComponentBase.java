package com.dalvarel.dialog;

import com.app.license.content.AssetContent;
import com.q.q.coroutine.ContextNode;
import com.q.q.coroutine.Project2;
import com.plugin.core.coroutine.statistics.ComponentEvent;
import com.example.asset.store.MemberResolver;
import com.brabelio.ui.ButtonAction;
import com.brabelio.ui.Host;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ComponentBase extends Base {

   protected final Host owner;
   private boolean attached;
   private static final String[] encodedStrings;
   private static final String[] decodedStrings;

   // Unpacks the string table used by decode.
   static {
      String[] decrypted = new String[13];
      int count = 0;
      String packed = "";
      int packedLength = ""
            .length();
      char chunkLength = '>';
      int position = -1;
      int key = 80;
      boolean lastBlock = false;
      while (packedLength > 0) {
         position++;
         char[] chars = packed.substring(position, position + chunkLength).toCharArray();
         int index = 0;
         do {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 13;
                  break;
               case 1:
                  mask = 92;
                  break;
               case 2:
                  mask = 99;
                  break;
               case 3:
                  mask = 93;
                  break;
               case 4:
                  mask = 22;
                  break;
               case 5:
                  mask = 72;
                  break;
               default:
                  mask = 116;
                  break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
         } while (index < chars.length);
         decrypted[count++] = new String(chars).intern();
         position += chunkLength;
         if (position < packedLength) {
            chunkLength = packed.charAt(position);
            continue;
         }
         if (lastBlock) {
            break;
         }
         packed = "";
         packedLength = ""
               .length();
         chunkLength = '\u0007';
         position = -1;
         key = 33;
         lastBlock = true;
      }
      encodedStrings = decrypted;
      decodedStrings = new String[13];
      java.util.Arrays.fill(ComponentBase.decodedStrings, "");
   }

   protected ComponentBase(@NotNull Project2 project, @NotNull long salt, @NotNull Host owner, @NotNull ButtonAction action) {
      super(action);
      long key = salt ^ 0x334c84784e68L;
      long putKey = salt ^ 0x3082b60b2668L;
      long combineKey = salt ^ 0x4dfece247fd6L;
      long listenKey = salt ^ 0x705aaa9810b3L;
      long deriveKey = salt ^ 0x5e12cc39fe72L;
      if (project == null) {
         fail(0);
      }
      if (owner == null) {
         fail(1);
      }
      if (action == null) {
         fail(2);
      }
      this.owner = owner;

      ComponentBase.this.setValue(EventKind.OVERRIDE, key, null);
      ComponentBase.this.setValue(EventKind.BASE, key, null);
      ComponentBase.this.setValue(EventKind.DETAIL, putKey, null);
      ComponentBase.this.combine(EventKind.COMBINED, combineKey, EventKind.BASE, EventKind.OVERRIDE, (BiFunction<Notification, Notification, Notification>) (current, fallback) -> {
         try {
            if (StringTable.current() == null) {
               return fallback;
            }
            if (fallback == null) {
               attached = false;
               return current;
            }
            attached = true;
            return fallback;
         } catch (IllegalArgumentException e) {
            throw identity(e);
         }
      });
      ComponentBase.this.addListener(EventKind.COMBINED, listenKey, (Consumer<Notification>) current -> {
         long clearKey = 0x1410fb910a60L ^ 0x298d04279baL;
         if (current != null) {
            return;
         }
         if (!attached) {
            ComponentBase.this.setValue(EventKind.BASE, clearKey, null);
         } else {
            ComponentBase.this.setValue(EventKind.OVERRIDE, clearKey, null);
         }

      });
      ComponentBase.this.derive(EventKind.CONTENT_STATE, EventKind.PROJECT, (Function<Project2, ValueHolder>) this::createHandle, deriveKey);
      ComponentBase.this.setValue(EventKind.PENDING_CONTENT, putKey, null);
      ComponentBase.this.addListener(EventKind.CONTENT_STATE, listenKey, (Consumer<ValueHolder>) handle -> {
         long clearKey = 0x649fb3f8ba3dL ^ 0x71d9aa58a1e7L;
         try {
            Object value = handle;
            if (StringTable.current() != null) {
               if (handle.isLoading()) {
                  return;
               }
               value = handle.getValue();
            }
            if (value != null) {
               ComponentBase.this.setValue(EventKind.PENDING_CONTENT, clearKey, null);
            }
         } catch (IllegalArgumentException e) {
            throw identity(e);
         }
      });
      ComponentBase.this.derive(EventKind.APPLY_ACTION, EventKind.PENDING_CONTENT, (Function<AssetContent, Runnable>) content -> {
         try {
            return content != null
               ? () -> {
                  long emitKey = 0x178d76698365L ^ 0x3269281fb420L;
                  emit((char)((int)(emitKey >>> 48)), (char)((int)(emitKey << 16 >>> 48)), (int)(emitKey << 32 >>> 32));
               }
               : null;
         } catch (IllegalArgumentException e) {
            throw identity(e);
         }
      }, deriveKey);
      ComponentBase.this.setValue(EventKind.PROJECT, putKey, project);
      ComponentBase.this.derive(EventKind.TITLE, EventKind.PROJECT, (Function<Project2, String>) p -> describe(p, owner), deriveKey);
   }

   protected final ValueHolder<AssetContent> createHandle(@NotNull Project2 project) {
      long resolveKey = 0xa10de2ef6ebL ^ 0x10bd5a01ffb7L;
      if (StringTable.current() != null) {
         if (project == null) {
            fail(3);
         }
      }

      return ValueHolder.of(resolve(project, this.owner, resolveKey));
   }

   @Nullable
   public static AssetContent resolve(@NotNull Project2 project, @NotNull Host owner, long key) {
      try {
         String flag = StringTable.current();
         if (project == null) {
            fail(4);
         }

         Object result = owner;
         if (flag != null) {
            if (owner == null) {
               fail(5);
            }

            Object[] args = MemberResolver.packArgs(owner.getContextNode(project));
            Method resolved = MemberResolver.resolveMethod(649915483341778287L, key);
            Object wrapped;
            try {
               wrapped = resolved.invoke(null, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            Object[] mapperArgs = MemberResolver.packArgs((Function<ContextNode, AssetContent>) node -> node.getContent());
            Method mapMethod = MemberResolver.resolveMethod(649968247481659508L, key);
            Object mapped;
            try {
               mapped = mapMethod.invoke(wrapped, mapperArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            Object[] noArgs = MemberResolver.packArgs(null);
            Method finishMethod = MemberResolver.resolveMethod(664653041220350190L, key);
            try {
               result = finishMethod.invoke(mapped, noArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         return (AssetContent) result;
      } catch (Throwable thrown) {
         throw RET(thrown);
      }
   }

   protected static String describe(Project2 project, @NotNull Host owner) {
      try {
         if (StringTable.current() != null && owner == null) {
            fail(6);
         }

         return owner.getDisplayName(project);
      } catch (IllegalArgumentException e) {
         throw identity(e);
      }
   }

   private void emit(char high, char middle, int low) {
      long encoded = (long)high << 48 | (long)middle << 48 >>> 16 | (long)low << 32 >>> 32;
      long readKey = encoded ^ 0x74d909b08185L;
      int keyHigh = (int)(readKey >>> 48);
      int keyMid = (int)(readKey << 16 >>> 48);
      int keyLow = (int)(readKey << 32 >>> 32);
      long key = encoded ^ 0x30a247d62c9fL;
      this.setValue(EventKind.CONTENT_STATE, key, ValueHolder.of((AssetContent) this.getValue((char)keyHigh, (char)keyMid, keyLow, EventKind.PENDING_CONTENT)));
      this.setValue(EventKind.PENDING_CONTENT, key, null);
   }

   /** Whether the page is about the product the dialog is opened for. */
   boolean matchesOwner(long encoded) {
      long readKey = encoded ^ 0x411286f4ca99L;
      return ((Project2)this.getValue((char)((int)(readKey >>> 48)), (char)((int)(readKey << 16 >>> 48)), (int)(readKey << 32 >>> 32), EventKind.PROJECT)).equals(this.owner.getProject());
   }

   /** Records the way of licensing that an activation took, when the page is about the dialog's product. */
   void reportEvent(@NotNull ComponentEvent event, long ctxKey) {
      long ownerKey = ctxKey ^ 0x77c9819013f3L;
      long key = ctxKey ^ 0x72a049027470L;
      String flag = StringTable.current();
      if (event == null) {
         fail(7);
      }

      if (flag != null && !this.matchesOwner(ownerKey)) {
         return;
      }
      this.setValue(EventKind.EVENT, key, event);
   }

   // Builds the message for the failed parameter check given by code and throws it.
   private static void fail(int code) {
      long seed = 29887253297953L;
      String flag = StringTable.current();
      String format = decode(-1424075550 + -(char) -27426, 1424075550 + 27392, (int) seed);
      Object[] args = new Object[3];
      if (flag != null) {
         switch (code) {
            case 1:
               args[0] = decode(-1424075550 + -(char) -27428, -1424075550 - 25751, (int) seed);
               break;
            case 2:
               args[0] = decode(-1424075550 + -(char) -27429, -1424075550 - 30577, (int) seed);
               break;
            case 3:
            case 4:
               args[0] = decode(-1424075550 + -(char) -27422, 1424075550 + 22895, (int) seed);
               break;
            case 5:
            case 6:
               args[0] = decode(-1424075550 + -(char) -27423, -1424075550 - 28545, (int) seed);
               break;
            case 7:
               args[0] = decode(-1424075550 + -(char) -27424, 1424075550 + (char) -12408, (int) seed);
               break;
            default:
               args[0] = decode(-1424075550 + -(char) -27427, 1424075550 + (char) -18212, (int) seed);
               break;
         }
      }

      args[1] = decode(-1424075550 + -(char) -27425, 1424075550 + 23562, (int) seed);
      if (flag != null) {
         switch (code) {
            case 3:
               args[2] = decode(-1424075550 + -(char) -27435, -1424075550 + -(char) -13309, (int) seed);
               break;
            case 4:
            case 5:
               args[2] = decode(-1424075550 + -(char) -27436, -1424075550 + -(char) -28117, (int) seed);
               break;
            case 6:
               args[2] = decode(-1424075550 + -(char) -27437, -1424075550 - 26063, (int) seed);
               break;
            case 7:
               args[2] = decode(-1424075550 + -(char) -27430, -1424075550 + -(char) -25589, (int) seed);
               break;
            default:
               args[2] = decode(-1424075550 + -(char) -27434, 1424075550 + 26030, (int) seed);
               break;
         }
      }

      String message = String.format(format, args);
      throw new IllegalArgumentException(message);
   }

   private static IllegalArgumentException identity(IllegalArgumentException cause) {
      return cause;
   }

   // Decodes one entry of the string table and caches it.
   private static String decode(int a, int b, int mode) {
      int index = (a ^ mode ^ 0x7b25) & 0xffff;
      if (decodedStrings[index] == null) {
         char[] chars = encodedStrings[index].toCharArray();
         int shift;
         switch (chars[0] & 0xff) {
            case 0:
               shift = 223;
               break;
            case 1:
               shift = 106;
               break;
            case 2:
               shift = 41;
               break;
            case 3:
               shift = 232;
               break;
            case 4:
               shift = 244;
               break;
            case 5:
               shift = 20;
               break;
            case 6:
               shift = 134;
               break;
            case 7:
               shift = 119;
               break;
            case 8:
               shift = 237;
               break;
            case 9:
               shift = 88;
               break;
            case 10:
               shift = 206;
               break;
            case 11:
               shift = 102;
               break;
            case 12:
               shift = 168;
               break;
            case 13:
               shift = 179;
               break;
            case 14:
               shift = 161;
               break;
            case 15:
               shift = 33;
               break;
            case 16:
               shift = 163;
               break;
            case 17:
               shift = 139;
               break;
            case 18:
               shift = 167;
               break;
            case 19:
               shift = 239;
               break;
            case 20:
               shift = 28;
               break;
            case 21:
               shift = 17;
               break;
            case 22:
               shift = 224;
               break;
            case 23:
               shift = 47;
               break;
            case 24:
               shift = 187;
               break;
            case 25:
               shift = 97;
               break;
            case 26:
               shift = 205;
               break;
            case 27:
               shift = 108;
               break;
            case 28:
               shift = 111;
               break;
            case 29:
               shift = 55;
               break;
            case 30:
               shift = 114;
               break;
            case 31:
               shift = 34;
               break;
            case 32:
               shift = 136;
               break;
            case 33:
               shift = 31;
               break;
            case 34:
               shift = 64;
               break;
            case 35:
               shift = 104;
               break;
            case 36:
               shift = 131;
               break;
            case 37:
               shift = 153;
               break;
            case 38:
               shift = 199;
               break;
            case 39:
               shift = 40;
               break;
            case 40:
               shift = 245;
               break;
            case 41:
               shift = 188;
               break;
            case 42:
               shift = 62;
               break;
            case 43:
               shift = 75;
               break;
            case 44:
               shift = 79;
               break;
            case 45:
               shift = 73;
               break;
            case 46:
               shift = 184;
               break;
            case 47:
               shift = 185;
               break;
            case 48:
               shift = 196;
               break;
            case 49:
               shift = 53;
               break;
            case 50:
               shift = 50;
               break;
            case 51:
               shift = 144;
               break;
            case 52:
               shift = 38;
               break;
            case 53:
               shift = 164;
               break;
            case 54:
               shift = 177;
               break;
            case 55:
               shift = 246;
               break;
            case 56:
               shift = 214;
               break;
            case 57:
               shift = 113;
               break;
            case 58:
               shift = 170;
               break;
            case 59:
               shift = 124;
               break;
            case 60:
               shift = 225;
               break;
            case 61:
               shift = 236;
               break;
            case 62:
               shift = 247;
               break;
            case 63:
               shift = 80;
               break;
            case 64:
               shift = 135;
               break;
            case 65:
               shift = 56;
               break;
            case 66:
               shift = 85;
               break;
            case 67:
               shift = 58;
               break;
            case 68:
               shift = 4;
               break;
            case 69:
               shift = 98;
               break;
            case 70:
               shift = 115;
               break;
            case 71:
               shift = 181;
               break;
            case 72:
               shift = 125;
               break;
            case 73:
               shift = 191;
               break;
            case 74:
               shift = 152;
               break;
            case 75:
               shift = 117;
               break;
            case 76:
               shift = 201;
               break;
            case 77:
               shift = 210;
               break;
            case 78:
               shift = 130;
               break;
            case 79:
               shift = 219;
               break;
            case 80:
               shift = 143;
               break;
            case 81:
               shift = 200;
               break;
            case 82:
               shift = 1;
               break;
            case 83:
               shift = 227;
               break;
            case 84:
               shift = 233;
               break;
            case 85:
               shift = 255;
               break;
            case 86:
               shift = 110;
               break;
            case 87:
               shift = 229;
               break;
            case 88:
               shift = 126;
               break;
            case 89:
               shift = 105;
               break;
            case 90:
               shift = 52;
               break;
            case 91:
               shift = 0;
               break;
            case 92:
               shift = 87;
               break;
            case 93:
               shift = 221;
               break;
            case 94:
               shift = 65;
               break;
            case 95:
               shift = 207;
               break;
            case 96:
               shift = 194;
               break;
            case 97:
               shift = 209;
               break;
            case 98:
               shift = 118;
               break;
            case 99:
               shift = 46;
               break;
            case 100:
               shift = 83;
               break;
            case 101:
               shift = 84;
               break;
            case 102:
               shift = 204;
               break;
            case 103:
               shift = 137;
               break;
            case 104:
               shift = 127;
               break;
            case 105:
               shift = 36;
               break;
            case 106:
               shift = 169;
               break;
            case 107:
               shift = 213;
               break;
            case 108:
               shift = 138;
               break;
            case 109:
               shift = 192;
               break;
            case 110:
               shift = 174;
               break;
            case 111:
               shift = 142;
               break;
            case 112:
               shift = 78;
               break;
            case 113:
               shift = 149;
               break;
            case 114:
               shift = 116;
               break;
            case 115:
               shift = 71;
               break;
            case 116:
               shift = 109;
               break;
            case 117:
               shift = 222;
               break;
            case 118:
               shift = 74;
               break;
            case 119:
               shift = 22;
               break;
            case 120:
               shift = 241;
               break;
            case 121:
               shift = 208;
               break;
            case 122:
               shift = 90;
               break;
            case 123:
               shift = 13;
               break;
            case 124:
               shift = 238;
               break;
            case 125:
               shift = 92;
               break;
            case 126:
               shift = 252;
               break;
            case 127:
               shift = 72;
               break;
            case 128:
               shift = 44;
               break;
            case 129:
               shift = 6;
               break;
            case 130:
               shift = 162;
               break;
            case 131:
               shift = 228;
               break;
            case 132:
               shift = 240;
               break;
            case 133:
               shift = 183;
               break;
            case 134:
               shift = 251;
               break;
            case 135:
               shift = 234;
               break;
            case 136:
               shift = 173;
               break;
            case 137:
               shift = 63;
               break;
            case 138:
               shift = 231;
               break;
            case 139:
               shift = 182;
               break;
            case 140:
               shift = 37;
               break;
            case 141:
               shift = 147;
               break;
            case 142:
               shift = 45;
               break;
            case 143:
               shift = 19;
               break;
            case 144:
               shift = 212;
               break;
            case 145:
               shift = 121;
               break;
            case 146:
               shift = 155;
               break;
            case 147:
               shift = 146;
               break;
            case 148:
               shift = 95;
               break;
            case 149:
               shift = 230;
               break;
            case 150:
               shift = 86;
               break;
            case 151:
               shift = 18;
               break;
            case 152:
               shift = 8;
               break;
            case 153:
               shift = 77;
               break;
            case 154:
               shift = 16;
               break;
            case 155:
               shift = 93;
               break;
            case 156:
               shift = 154;
               break;
            case 157:
               shift = 216;
               break;
            case 158:
               shift = 151;
               break;
            case 159:
               shift = 120;
               break;
            case 160:
               shift = 67;
               break;
            case 161:
               shift = 9;
               break;
            case 162:
               shift = 69;
               break;
            case 163:
               shift = 30;
               break;
            case 164:
               shift = 3;
               break;
            case 165:
               shift = 160;
               break;
            case 166:
               shift = 7;
               break;
            case 167:
               shift = 51;
               break;
            case 168:
               shift = 159;
               break;
            case 169:
               shift = 10;
               break;
            case 170:
               shift = 220;
               break;
            case 171:
               shift = 235;
               break;
            case 172:
               shift = 42;
               break;
            case 173:
               shift = 66;
               break;
            case 174:
               shift = 101;
               break;
            case 175:
               shift = 43;
               break;
            case 176:
               shift = 145;
               break;
            case 177:
               shift = 61;
               break;
            case 178:
               shift = 197;
               break;
            case 179:
               shift = 176;
               break;
            case 180:
               shift = 178;
               break;
            case 181:
               shift = 217;
               break;
            case 182:
               shift = 68;
               break;
            case 183:
               shift = 12;
               break;
            case 184:
               shift = 248;
               break;
            case 185:
               shift = 250;
               break;
            case 186:
               shift = 128;
               break;
            case 187:
               shift = 171;
               break;
            case 188:
               shift = 11;
               break;
            case 189:
               shift = 175;
               break;
            case 190:
               shift = 54;
               break;
            case 191:
               shift = 57;
               break;
            case 192:
               shift = 190;
               break;
            case 193:
               shift = 203;
               break;
            case 194:
               shift = 112;
               break;
            case 195:
               shift = 211;
               break;
            case 196:
               shift = 186;
               break;
            case 197:
               shift = 99;
               break;
            case 198:
               shift = 132;
               break;
            case 199:
               shift = 218;
               break;
            case 200:
               shift = 48;
               break;
            case 201:
               shift = 156;
               break;
            case 202:
               shift = 180;
               break;
            case 203:
               shift = 195;
               break;
            case 204:
               shift = 157;
               break;
            case 205:
               shift = 91;
               break;
            case 206:
               shift = 76;
               break;
            case 207:
               shift = 49;
               break;
            case 208:
               shift = 172;
               break;
            case 209:
               shift = 202;
               break;
            case 210:
               shift = 158;
               break;
            case 211:
               shift = 166;
               break;
            case 212:
               shift = 133;
               break;
            case 213:
               shift = 27;
               break;
            case 214:
               shift = 107;
               break;
            case 215:
               shift = 14;
               break;
            case 216:
               shift = 242;
               break;
            case 217:
               shift = 141;
               break;
            case 218:
               shift = 59;
               break;
            case 219:
               shift = 243;
               break;
            case 220:
               shift = 198;
               break;
            case 221:
               shift = 89;
               break;
            case 222:
               shift = 253;
               break;
            case 223:
               shift = 94;
               break;
            case 224:
               shift = 81;
               break;
            case 225:
               shift = 29;
               break;
            case 226:
               shift = 148;
               break;
            case 227:
               shift = 24;
               break;
            case 228:
               shift = 23;
               break;
            case 229:
               shift = 35;
               break;
            case 230:
               shift = 165;
               break;
            case 231:
               shift = 26;
               break;
            case 232:
               shift = 122;
               break;
            case 233:
               shift = 215;
               break;
            case 234:
               shift = 140;
               break;
            case 235:
               shift = 21;
               break;
            case 236:
               shift = 249;
               break;
            case 237:
               shift = 32;
               break;
            case 238:
               shift = 150;
               break;
            case 239:
               shift = 96;
               break;
            case 240:
               shift = 254;
               break;
            case 241:
               shift = 39;
               break;
            case 242:
               shift = 100;
               break;
            case 243:
               shift = 123;
               break;
            case 244:
               shift = 25;
               break;
            case 245:
               shift = 189;
               break;
            case 246:
               shift = 5;
               break;
            case 247:
               shift = 60;
               break;
            case 248:
               shift = 226;
               break;
            case 249:
               shift = 2;
               break;
            case 250:
               shift = 193;
               break;
            case 251:
               shift = 82;
               break;
            case 252:
               shift = 70;
               break;
            case 253:
               shift = 15;
               break;
            case 254:
               shift = 103;
               break;
            default:
               shift = 129;
               break;
         }

         int seed = b ^ mode;
         int evenKey = (seed & 0xff) - shift;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((seed & 0xffff) >>> 8) - shift;
         if (oddKey < 0) {
            oddKey += 256;
         }

         for (int position = 0; position < chars.length; position++) {
            if (position % 2 == 0) {
               chars[position] = (char) (chars[position] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
            } else {
               chars[position] = (char) (chars[position] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
            }
         }

         decodedStrings[index] = new String(chars).intern();
      }

      return decodedStrings[index];
   }

   private static <T extends Throwable> RuntimeException RET(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
