package com.dalvarel.dialog;

import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.q.q.coroutine.ActionState;
import com.q.q.coroutine.ComponentView;
import com.q.q.coroutine.Project2;
import com.plugin.core.coroutine.statistics.ComponentEvent;
import com.example.asset.store.MemberResolver;
import com.telnemex.ui.ConsentDialogs;
import com.telnemex.ui.LicenseStateHolder;
import com.brabelio.ui.ButtonAction;
import com.brabelio.ui.Host;
import com.dalvarel.core.ide.ui.HostState;
import com.brabelio.ui.ActionContext;
import com.app.license.content.AssetContent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class BrowserDialog extends Base implements DialogController {
   private static final Logger LOG;
   private final Map<Project2, LicenseComponent> sessions;
   private final Host host;
   private final LicenseStateHolder stateHolder;
   private final Executor executor = AppExecutorUtil.getAppExecutorService();
   private static final String[] encodedStrings;
   private static final String[] decodedStrings;

   // Unpacks the encoded string table and sets up the logger.
   static {
      String[] strings = new String[9];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char segmentLength = '+';
      int offset = -1;
      decode:
      while (true) {
         if (packedLength == 0) {
            encodedStrings = strings;
            decodedStrings = new String[9];
            java.util.Arrays.fill(BrowserDialog.decodedStrings, "");
            LOG = Logger.getInstance(BrowserDialog.class);
            break;
         }
         int salt = 14;
         offset++;
         String segment = packed.substring(offset, offset + segmentLength);
         int pass = -1;
         while (true) {
            int currentPass = pass;
            char[] chars = segment.toCharArray();
            int charCount = chars.length;
            int charIndex = 0;
            int remaining = charCount;
            char[] buffer = chars;
            int saltCopy = salt;
            int more;
            if (charCount <= 1) {
               more = 0;
            } else {
               more = 1;
            }
            while (true) {
               if (more != 0) {
                  if (remaining <= charIndex) {
                     String decoded = new String(buffer).intern();
                     switch (currentPass) {
                        case 0:
                           strings[count++] = decoded;
                           if ((offset += segmentLength) < packedLength) {
                              segmentLength = packed.charAt(offset);
                              break;
                           }
                           encodedStrings = strings;
                           decodedStrings = new String[9];
                           LOG = Logger.getInstance(BrowserDialog.class);
                           break decode;
                        default:
                           strings[count++] = decoded;
                           if ((offset += segmentLength) < packedLength) {
                              segmentLength = packed.charAt(offset);
                              continue decode;
                           }
                           packed = "";
                           packedLength = "".length();
                           segmentLength = '\u0006';
                           offset = -1;
                           break;
                     }
                     salt = 30;
                     offset++;
                     segment = packed.substring(offset, offset + segmentLength);
                     pass = 0;
                     break;
                  }
                  more = 0;
                  continue;
               }
               int saltValue = saltCopy;
               char[] target = buffer;
               int targetIndex = charIndex;
               while (true) {
                  char original = target[targetIndex];
                  int mask;
                  switch (charIndex % 7) {
                     case 0:
                        mask = 79;
                        break;
                     case 1:
                        mask = 35;
                        break;
                     case 2:
                        mask = 46;
                        break;
                     case 3:
                        mask = 85;
                        break;
                     case 4:
                        mask = 90;
                        break;
                     case 5:
                        mask = 99;
                        break;
                     default:
                        mask = 119;
                        break;
                  }
                  target[targetIndex] = (char) (original ^ (saltValue ^ mask));
                  charIndex++;
                  if (saltCopy != 0) {
                     more = 1;
                     break;
                  }
                  saltValue = saltCopy;
                  target = buffer;
                  targetIndex = saltCopy;
               }
            }
         }
      }
   }

   BrowserDialog(@NotNull LicenseStateHolder stateHolder, @NotNull Host host, @NotNull Map sessions, long key) {
      super(ButtonAction.DIALOG);
      long checkKey = key ^ 0x77d2646bfb5dL;
      long initKey = key ^ 0x48563cee828eL;
      this.sessions = sessions;
      this.host = host;
      this.stateHolder = stateHolder;
      this.checkState(checkKey);
      this.init(initKey);
   }

   @Override
   public void openLink(long key) {
      long mixed = key ^ 0x2ce2031015eeL;
      this.stateHolder.selectAccount(null, (char) (int) (mixed >>> 48), (char) (int) (mixed << 16 >>> 48), (int) (mixed << 32 >>> 32));
   }

   @Override
   public void notifyState(char high, char middle, int low) {
      ConsentDialogs.showPanelDialog(this.stateHolder, true, null,
              ((long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32) ^ 0x175ba1274d64L);
   }

   @Override
   public void refresh() {
      this.stateHolder.refresh();
   }

   @Override
   public void openInBrowser(long key) {
      try {
         Executor target = this.executor;
         Object[] taskArgs = MemberResolver.packArgs((Runnable) () -> {
            try {
               long browseKey = 84183898687483L;
               long urlKey = browseKey ^ 0x4e3904b518b2L;
               try {
                  Object[] urlArgs = MemberResolver.packArgs(urlKey);
                  Method urlLookup = MemberResolver.resolveMethod(-8672873818664542904L, browseKey);
                  String url;
                  try {
                     url = (String) urlLookup.invoke(null, urlArgs);
                  } catch (InvocationTargetException invocationError) {
                     throw invocationError.getTargetException();
                  }
                  BrowserUtil.browse(url);
               } catch (Exception error) {
                  LOG.error(error);
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         });
         Method submit = MemberResolver.resolveMethod(3029902272210554060L, key);
         try {
            submit.invoke(target, taskArgs);
            return;
         } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   private void checkState(long key) {
      try {
         Project2 selected = this.host.getProject();
         IllegalStateException failure;
         try {
            if (selected == null) {
               return;
            }
            Map sessionMap = this.sessions;
            Object[] lookupArgs = MemberResolver.packArgs(selected);
            Method lookup = MemberResolver.resolveMethod(-5502244749283750064L, key);
            boolean known;
            try {
               known = (Boolean) lookup.invoke(sessionMap, lookupArgs);
            } catch (InvocationTargetException invocationError) {
               throw invocationError.getTargetException();
            }
            if (known) {
               return;
            }
         } catch (IllegalStateException caught) {
            try {
               throw passThrough(caught);
            } catch (IllegalStateException rethrown) {
               failure = rethrown;
               throw passThrough(failure);
            }
         }
         try {
            throw new IllegalStateException(decodeString(-884722500 - -23095, -884722500 - -29202, (int) key));
         } catch (IllegalStateException created) {
            failure = created;
         }
         throw passThrough(failure);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   private void init(long key) {
      try {
         long valueKey = key ^ 0x3d788a61d190L;
         long bindKey = key ^ 0x53e8f053098aL;
         long pairKey = key ^ 0x524368d14613L;
         int pairHigh = (int) (pairKey >>> 48);
         int pairMiddle = (int) (pairKey << 16 >>> 48);
         int pairLow = (int) (pairKey << 32 >>> 32);
         long subscribeKey = key ^ 0x7da096f2e74bL;
         long readKey = key ^ 0x7903c4077c8aL;
         int readHigh = (int) (readKey >>> 48);
         int readMiddle = (int) (readKey << 16 >>> 48);
         int readLow = (int) (readKey << 32 >>> 32);
         long hostStateKey = key ^ 0x3d788a61d190L;
         long contextKey = key ^ 0x7da096f2e74bL;
         long attachKey = key ^ 0x60eb46ef17e4L;
         int attachHigh = (int) (attachKey >>> 48);
         int attachMiddle = (int) (attachKey << 16 >>> 48);
         int attachLow = (int) (attachKey << 32 >>> 32);
         String guard = StringTable.current();
         this.setValue(AccountSource.LOGIN_STATE, valueKey, ValueHolder.of(this.stateHolder.getLoginState()));
         this.setValue(AccountSource.CURRENT, valueKey, ValueHolder.of(this.stateHolder.getAccount()));
         String guardCopy = guard;
         // The selected component follows the selected project through the session map.
         this.derive(SELECTED_COMPONENT, SELECTED_PROJECT, (Function<Project2, LicenseComponent>) selectedProject -> {
            try {
               long lambdaKey = 34794095501902L;
               long activateKey = lambdaKey ^ 0x66c9a448a7c0L;
               int activateHigh = (int) (activateKey >>> 48);
               int activateMiddle = (int) (activateKey << 16 >>> 48);
               int activateLow = (int) (activateKey << 32 >>> 32);
               String lambdaGuard = StringTable.current();
               Map sessionMap = this.sessions;
               Object[] lookupArgs = MemberResolver.packArgs(selectedProject);
               Method lookup = MemberResolver.resolveMethod(-2128420604560826903L, lambdaKey);
               Object found;
               try {
                  found = lookup.invoke(sessionMap, lookupArgs);
               } catch (InvocationTargetException invocationError) {
                  throw invocationError.getTargetException();
               }
               LicenseComponent component = (LicenseComponent) found;
               String lambdaGuardCopy = lambdaGuard;
               LicenseComponent result;
               activation: {
                  try {
                     result = component;
                     if (lambdaGuardCopy == null) {
                        return result;
                     }
                     if (!(result instanceof Presenter)) {
                        break activation;
                     }
                  } catch (IllegalStateException invalid) {
                     throw passThrough(invalid);
                  }
                  ((Presenter) component).refresh((char) activateHigh, (char) activateMiddle, activateLow);
               }
               result = component;
               return result;
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         }, bindKey);
         Project2 selected = this.host.getProject();
         validity: {
            IllegalStateException failure;
            missing: {
               Object session;
               resolved: {
                  IllegalStateException error;
                  try {
                     session = selected;
                     if (guardCopy == null) {
                        break resolved;
                     }
                     if (session == null) {
                        break missing;
                     }
                  } catch (IllegalStateException caught) {
                     try {
                        throw passThrough(caught);
                     } catch (IllegalStateException rethrown) {
                        error = rethrown;
                        throw passThrough(error);
                     }
                  }
                  try {
                     Map sessionMap = this.sessions;
                     Object[] sessionArgs = MemberResolver.packArgs(selected);
                     Method sessionLookup = MemberResolver.resolveMethod(-3858912911028800019L, key);
                     try {
                        session = sessionLookup.invoke(sessionMap, sessionArgs);
                        break resolved;
                     } catch (InvocationTargetException invocationError) {
                        throw invocationError.getTargetException();
                     }
                  } catch (IllegalStateException caught) {
                     error = caught;
                  }
                  throw passThrough(error);
               }
               LicenseComponent presenter = (LicenseComponent) session;
               try {
                  presenter.observePair((char) pairHigh, ComponentKeys.PRIMARY, ComponentKeys.SECONDARY, (char) pairMiddle, (Consumer<Pair>) pair -> {
                     long statusKey = 0x6fc75718072bL ^ 0x7a814eb81cf1L;
                     String pairGuard = StringTable.current();
                     ValueHolder first = (ValueHolder) pair.first;
                     AssetContent second = (AssetContent) pair.second;
                     String pairGuardCopy = pairGuard;
                     Key target;
                     boolean valid;
                     decided: {
                        IllegalStateException decideError;
                        accepted: {
                           IllegalStateException checkError;
                           checkFailed: {
                              fallback: {
                                 Object candidate;
                                 candidateReady: {
                                    IllegalStateException candidateError;
                                    try {
                                       target = VALID;
                                       candidate = first;
                                       if (pairGuardCopy == null) {
                                          break candidateReady;
                                       }
                                       if (((ValueHolder) candidate).isLoading()) {
                                          break fallback;
                                       }
                                    } catch (IllegalStateException caughtFirst) {
                                       try {
                                          throw passThrough(caughtFirst);
                                       } catch (IllegalStateException rethrownFirst) {
                                          candidateError = rethrownFirst;
                                          throw passThrough(candidateError);
                                       }
                                    }
                                    try {
                                       candidate = first.getValue();
                                       break candidateReady;
                                    } catch (IllegalStateException caughtValue) {
                                       candidateError = caughtValue;
                                    }
                                    throw passThrough(candidateError);
                                 }
                                 try {
                                    if (candidate != null) {
                                       break accepted;
                                    }
                                 } catch (IllegalStateException caughtCandidate) {
                                    checkError = caughtCandidate;
                                    break checkFailed;
                                 }
                              }
                              try {
                                 try {
                                    if (second != null) {
                                       break accepted;
                                    }
                                    valid = false;
                                    break decided;
                                 } catch (IllegalStateException caughtSecond) {
                                    checkError = caughtSecond;
                                 }
                              } catch (IllegalStateException caughtOuter) {
                                 decideError = caughtOuter;
                                 throw passThrough(decideError);
                              }
                           }
                           try {
                              throw passThrough(checkError);
                           } catch (IllegalStateException caughtCheck) {
                              decideError = caughtCheck;
                              throw passThrough(decideError);
                           }
                        }
                        try {
                           valid = true;
                           break decided;
                        } catch (IllegalStateException caughtAccept) {
                           decideError = caughtAccept;
                        }
                        throw passThrough(decideError);
                     }
                     this.setValue(target, statusKey, Boolean.valueOf(valid));
                  }, pairLow);
                  presenter.addListener(ComponentKeys.EVENTS, subscribeKey,
                          (Consumer<ComponentEvent>) event -> this.setValue(ComponentKeys.EVENTS, 0x25fbd26462b5L ^ 0x30bdcbc4796fL, event));
                  if (guardCopy != null) {
                     break validity;
                  }
               } catch (IllegalStateException caught) {
                  failure = caught;
                  throw passThrough(failure);
               }
            }
            try {
               this.setValue(VALID, valueKey, Boolean.valueOf(true));
               break validity;
            } catch (IllegalStateException caught) {
               failure = caught;
            }
            throw passThrough(failure);
         }
         Map sessionMap = this.sessions;
         Object[] noArgs = MemberResolver.noArgs();
         Method keysLookup = MemberResolver.resolveMethod(-3887829968211775608L, key);
         Object projectKeys;
         try {
            projectKeys = keysLookup.invoke(sessionMap, noArgs);
         } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
         }
         Object[] listArgs = MemberResolver.packArgs(projectKeys);
         Method listFactory = MemberResolver.resolveMethod(-3878361819221761755L, key);
         List projectList;
         try {
            projectList = (List) listFactory.invoke(null, listArgs);
         } catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
         }
         List projects = projectList;
         this.setValue(PROJECTS, valueKey, projects);
         Project2 preferred = this.host.getProject();
         Project2 chosen;
         try {
            chosen = preferred;
            if (guardCopy != null) {
               if (chosen == null) {
                  preferred = selected;
               }
               chosen = preferred;
            }
         } catch (IllegalStateException caught) {
            throw passThrough(caught);
         }
         // Without a preferred project, fall back to the first known one.
         selection: {
            Object fallbackProject;
            fallbackReady: {
               IllegalStateException failure;
               IllegalStateException error;
               fallbackFailed: {
                  try {
                     if (chosen != null) {
                        break selection;
                     }
                     fallbackProject = projects;
                     if (guardCopy == null) {
                        break fallbackReady;
                     }
                  } catch (IllegalStateException caught) {
                     try {
                        throw passThrough(caught);
                     } catch (IllegalStateException rethrown) {
                        failure = rethrown;
                        break fallbackFailed;
                     }
                  }
                  try {
                     try {
                        Object[] emptyCheckArgs = MemberResolver.noArgs();
                        Method emptyCheck = MemberResolver.resolveMethod(-3887942483252353105L, key);
                        Object listTarget = fallbackProject;
                        boolean empty;
                        try {
                           empty = (Boolean) emptyCheck.invoke(listTarget, emptyCheckArgs);
                        } catch (InvocationTargetException invocationError) {
                           throw invocationError.getTargetException();
                        }
                        if (empty) {
                           break selection;
                        }
                     } catch (IllegalStateException caught) {
                        failure = caught;
                        break fallbackFailed;
                     }
                     Object[] firstArgs = MemberResolver.packArgs(0);
                     Method firstLookup = MemberResolver.resolveMethod(-3882114806051279376L, key);
                     try {
                        fallbackProject = firstLookup.invoke(projects, firstArgs);
                        break fallbackReady;
                     } catch (InvocationTargetException invocationError) {
                        throw invocationError.getTargetException();
                     }
                  } catch (IllegalStateException caught) {
                     error = caught;
                     throw passThrough(error);
                  }
               }
               try {
                  throw passThrough(failure);
               } catch (IllegalStateException caught) {
                  error = caught;
               }
               throw passThrough(error);
            }
            preferred = (Project2) fallbackProject;
         }
         this.setValue(SELECTED_PROJECT, valueKey, preferred);
         HostState hostState = this.host.getHostState();
         LicenseComponent current = (LicenseComponent) this.getValue((char) readHigh, (char) readMiddle, readLow, SELECTED_COMPONENT);
         presenterUpdate: {
            try {
               if (guardCopy == null) {
                  return;
               }
               if (!(current instanceof Presenter)) {
                  break presenterUpdate;
               }
            } catch (IllegalStateException caught) {
               throw passThrough(caught);
            }
            current.setValue(Presenter.HOST_STATE, hostStateKey, hostState);
         }
         this.addListener(ComponentKeys.CONTEXT, contextKey, (Consumer<ActionContext>) context -> {
            try {
               long contextLambdaKey = 118343336468393L;
               context.register(ActionContext.ACTION, () -> ButtonAction.DIALOG, contextLambdaKey ^ 0x1127538f263L);
               Map componentMap = this.sessions;
               Object[] valuesArgs = MemberResolver.noArgs();
               Method valuesLookup = MemberResolver.resolveMethod(2277211618445072815L, contextLambdaKey);
               Collection components;
               try {
                  components = (Collection) valuesLookup.invoke(componentMap, valuesArgs);
               } catch (InvocationTargetException invocationError) {
                  throw invocationError.getTargetException();
               }
               components.forEach((Consumer<LicenseComponent>) component ->
                       component.setValue(ComponentKeys.CONTEXT, 0x9b956740462L ^ 0x1cff4fd41fb8L, context));
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         });
         AccountSource.attach(this, this.stateHolder, (char) attachHigh, (char) attachMiddle, attachLow);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void openUrl(long key) {
      long mixed = key ^ 0x600019b9a210L;
      int high = (int) (mixed >>> 48);
      int middle = (int) (mixed << 16 >>> 48);
      int low = (int) (mixed << 32 >>> 32);
      String guard = StringTable.current();
      ComponentView view = ActionState.getInstance().getView();
      String guardCopy = guard;
      Project2 selected = (Project2) this.getValue((char) high, (char) middle, low, SELECTED_PROJECT);
      boolean matches;
      try {
         matches = this.isCurrent(selected);
         if (guardCopy != null) {
            matches = !matches;
         }
      } catch (IllegalStateException caught) {
         throw passThrough(caught);
      }
      BrowserUtil.browse(view.getProductUrl(selected, matches));
   }

   private boolean isCurrent(@NotNull Project2 candidate) {
      return candidate.equals(this.host.getProject());
   }

   // Returns the exception unchanged so that callers can throw it.
   private static IllegalStateException passThrough(IllegalStateException exception) {
      return exception;
   }

   // Decodes an entry of the string table once and caches it.
   private static String decodeString(int id, int seed, int key) {
      int slot = (id ^ key ^ 0x3d6a) & 0xffff;
      if (decodedStrings[slot] == null) {
         char[] chars = encodedStrings[slot].toCharArray();
         int shift;
         switch (chars[0] & 0xff) {
            case 0:
               shift = 16;
               break;
            case 1:
               shift = 21;
               break;
            case 2:
               shift = 250;
               break;
            case 3:
               shift = 157;
               break;
            case 4:
               shift = 18;
               break;
            case 5:
               shift = 1;
               break;
            case 6:
               shift = 14;
               break;
            case 7:
               shift = 103;
               break;
            case 8:
               shift = 104;
               break;
            case 9:
               shift = 165;
               break;
            case 10:
               shift = 151;
               break;
            case 11:
               shift = 65;
               break;
            case 12:
               shift = 194;
               break;
            case 13:
               shift = 224;
               break;
            case 14:
               shift = 253;
               break;
            case 15:
               shift = 107;
               break;
            case 16:
               shift = 232;
               break;
            case 17:
               shift = 102;
               break;
            case 18:
               shift = 198;
               break;
            case 19:
               shift = 202;
               break;
            case 20:
               shift = 123;
               break;
            case 21:
               shift = 126;
               break;
            case 22:
               shift = 5;
               break;
            case 23:
               shift = 57;
               break;
            case 24:
               shift = 252;
               break;
            case 25:
               shift = 208;
               break;
            case 26:
               shift = 238;
               break;
            case 27:
               shift = 195;
               break;
            case 28:
               shift = 37;
               break;
            case 29:
               shift = 168;
               break;
            case 30:
               shift = 149;
               break;
            case 31:
               shift = 230;
               break;
            case 32:
               shift = 4;
               break;
            case 33:
               shift = 190;
               break;
            case 34:
               shift = 174;
               break;
            case 35:
               shift = 209;
               break;
            case 36:
               shift = 152;
               break;
            case 37:
               shift = 200;
               break;
            case 38:
               shift = 44;
               break;
            case 39:
               shift = 85;
               break;
            case 40:
               shift = 45;
               break;
            case 41:
               shift = 225;
               break;
            case 42:
               shift = 58;
               break;
            case 43:
               shift = 201;
               break;
            case 44:
               shift = 89;
               break;
            case 45:
               shift = 143;
               break;
            case 46:
               shift = 92;
               break;
            case 47:
               shift = 148;
               break;
            case 48:
               shift = 35;
               break;
            case 49:
               shift = 182;
               break;
            case 50:
               shift = 121;
               break;
            case 51:
               shift = 231;
               break;
            case 52:
               shift = 113;
               break;
            case 53:
               shift = 186;
               break;
            case 54:
               shift = 189;
               break;
            case 55:
               shift = 47;
               break;
            case 56:
               shift = 54;
               break;
            case 57:
               shift = 78;
               break;
            case 58:
               shift = 145;
               break;
            case 59:
               shift = 188;
               break;
            case 60:
               shift = 144;
               break;
            case 61:
               shift = 53;
               break;
            case 62:
               shift = 66;
               break;
            case 63:
               shift = 125;
               break;
            case 64:
               shift = 26;
               break;
            case 65:
               shift = 179;
               break;
            case 66:
               shift = 116;
               break;
            case 67:
               shift = 13;
               break;
            case 68:
               shift = 251;
               break;
            case 69:
               shift = 74;
               break;
            case 70:
               shift = 51;
               break;
            case 71:
               shift = 255;
               break;
            case 72:
               shift = 52;
               break;
            case 73:
               shift = 50;
               break;
            case 74:
               shift = 158;
               break;
            case 75:
               shift = 228;
               break;
            case 76:
               shift = 86;
               break;
            case 77:
               shift = 111;
               break;
            case 78:
               shift = 28;
               break;
            case 79:
               shift = 10;
               break;
            case 80:
               shift = 169;
               break;
            case 81:
               shift = 173;
               break;
            case 82:
               shift = 166;
               break;
            case 83:
               shift = 39;
               break;
            case 84:
               shift = 82;
               break;
            case 85:
               shift = 192;
               break;
            case 86:
               shift = 56;
               break;
            case 87:
               shift = 167;
               break;
            case 88:
               shift = 226;
               break;
            case 89:
               shift = 120;
               break;
            case 90:
               shift = 68;
               break;
            case 91:
               shift = 75;
               break;
            case 92:
               shift = 222;
               break;
            case 93:
               shift = 118;
               break;
            case 94:
               shift = 178;
               break;
            case 95:
               shift = 106;
               break;
            case 96:
               shift = 84;
               break;
            case 97:
               shift = 30;
               break;
            case 98:
               shift = 36;
               break;
            case 99:
               shift = 154;
               break;
            case 100:
               shift = 67;
               break;
            case 101:
               shift = 170;
               break;
            case 102:
               shift = 153;
               break;
            case 103:
               shift = 184;
               break;
            case 104:
               shift = 11;
               break;
            case 105:
               shift = 110;
               break;
            case 106:
               shift = 98;
               break;
            case 107:
               shift = 227;
               break;
            case 108:
               shift = 46;
               break;
            case 109:
               shift = 95;
               break;
            case 110:
               shift = 90;
               break;
            case 111:
               shift = 248;
               break;
            case 112:
               shift = 31;
               break;
            case 113:
               shift = 81;
               break;
            case 114:
               shift = 40;
               break;
            case 115:
               shift = 29;
               break;
            case 116:
               shift = 199;
               break;
            case 117:
               shift = 38;
               break;
            case 118:
               shift = 72;
               break;
            case 119:
               shift = 22;
               break;
            case 120:
               shift = 117;
               break;
            case 121:
               shift = 161;
               break;
            case 122:
               shift = 197;
               break;
            case 123:
               shift = 91;
               break;
            case 124:
               shift = 193;
               break;
            case 125:
               shift = 124;
               break;
            case 126:
               shift = 122;
               break;
            case 127:
               shift = 9;
               break;
            case 128:
               shift = 196;
               break;
            case 129:
               shift = 100;
               break;
            case 130:
               shift = 2;
               break;
            case 131:
               shift = 137;
               break;
            case 132:
               shift = 64;
               break;
            case 133:
               shift = 236;
               break;
            case 134:
               shift = 17;
               break;
            case 135:
               shift = 134;
               break;
            case 136:
               shift = 15;
               break;
            case 137:
               shift = 234;
               break;
            case 138:
               shift = 133;
               break;
            case 139:
               shift = 203;
               break;
            case 140:
               shift = 24;
               break;
            case 141:
               shift = 20;
               break;
            case 142:
               shift = 59;
               break;
            case 143:
               shift = 207;
               break;
            case 144:
               shift = 215;
               break;
            case 145:
               shift = 112;
               break;
            case 146:
               shift = 254;
               break;
            case 147:
               shift = 249;
               break;
            case 148:
               shift = 206;
               break;
            case 149:
               shift = 12;
               break;
            case 150:
               shift = 229;
               break;
            case 151:
               shift = 55;
               break;
            case 152:
               shift = 241;
               break;
            case 153:
               shift = 233;
               break;
            case 154:
               shift = 139;
               break;
            case 155:
               shift = 214;
               break;
            case 156:
               shift = 127;
               break;
            case 157:
               shift = 61;
               break;
            case 158:
               shift = 48;
               break;
            case 159:
               shift = 138;
               break;
            case 160:
               shift = 177;
               break;
            case 161:
               shift = 6;
               break;
            case 162:
               shift = 101;
               break;
            case 163:
               shift = 76;
               break;
            case 164:
               shift = 237;
               break;
            case 165:
               shift = 243;
               break;
            case 166:
               shift = 187;
               break;
            case 167:
               shift = 132;
               break;
            case 168:
               shift = 163;
               break;
            case 169:
               shift = 63;
               break;
            case 170:
               shift = 147;
               break;
            case 171:
               shift = 115;
               break;
            case 172:
               shift = 204;
               break;
            case 173:
               shift = 205;
               break;
            case 174:
               shift = 93;
               break;
            case 175:
               shift = 162;
               break;
            case 176:
               shift = 33;
               break;
            case 177:
               shift = 242;
               break;
            case 178:
               shift = 136;
               break;
            case 179:
               shift = 73;
               break;
            case 180:
               shift = 221;
               break;
            case 181:
               shift = 69;
               break;
            case 182:
               shift = 244;
               break;
            case 183:
               shift = 212;
               break;
            case 184:
               shift = 223;
               break;
            case 185:
               shift = 239;
               break;
            case 186:
               shift = 70;
               break;
            case 187:
               shift = 160;
               break;
            case 188:
               shift = 83;
               break;
            case 189:
               shift = 128;
               break;
            case 190:
               shift = 191;
               break;
            case 191:
               shift = 96;
               break;
            case 192:
               shift = 181;
               break;
            case 193:
               shift = 7;
               break;
            case 194:
               shift = 3;
               break;
            case 195:
               shift = 60;
               break;
            case 196:
               shift = 175;
               break;
            case 197:
               shift = 42;
               break;
            case 198:
               shift = 49;
               break;
            case 199:
               shift = 235;
               break;
            case 200:
               shift = 246;
               break;
            case 201:
               shift = 245;
               break;
            case 202:
               shift = 216;
               break;
            case 203:
               shift = 156;
               break;
            case 204:
               shift = 62;
               break;
            case 205:
               shift = 99;
               break;
            case 206:
               shift = 19;
               break;
            case 207:
               shift = 142;
               break;
            case 208:
               shift = 88;
               break;
            case 209:
               shift = 164;
               break;
            case 210:
               shift = 0;
               break;
            case 211:
               shift = 129;
               break;
            case 212:
               shift = 87;
               break;
            case 213:
               shift = 218;
               break;
            case 214:
               shift = 219;
               break;
            case 215:
               shift = 80;
               break;
            case 216:
               shift = 79;
               break;
            case 217:
               shift = 172;
               break;
            case 218:
               shift = 109;
               break;
            case 219:
               shift = 159;
               break;
            case 220:
               shift = 141;
               break;
            case 221:
               shift = 185;
               break;
            case 222:
               shift = 94;
               break;
            case 223:
               shift = 240;
               break;
            case 224:
               shift = 176;
               break;
            case 225:
               shift = 25;
               break;
            case 226:
               shift = 146;
               break;
            case 227:
               shift = 34;
               break;
            case 228:
               shift = 247;
               break;
            case 229:
               shift = 41;
               break;
            case 230:
               shift = 150;
               break;
            case 231:
               shift = 130;
               break;
            case 232:
               shift = 27;
               break;
            case 233:
               shift = 210;
               break;
            case 234:
               shift = 131;
               break;
            case 235:
               shift = 23;
               break;
            case 236:
               shift = 32;
               break;
            case 237:
               shift = 135;
               break;
            case 238:
               shift = 8;
               break;
            case 239:
               shift = 140;
               break;
            case 240:
               shift = 180;
               break;
            case 241:
               shift = 220;
               break;
            case 242:
               shift = 77;
               break;
            case 243:
               shift = 217;
               break;
            case 244:
               shift = 97;
               break;
            case 245:
               shift = 43;
               break;
            case 246:
               shift = 114;
               break;
            case 247:
               shift = 119;
               break;
            case 248:
               shift = 211;
               break;
            case 249:
               shift = 183;
               break;
            case 250:
               shift = 155;
               break;
            case 251:
               shift = 213;
               break;
            case 252:
               shift = 105;
               break;
            case 253:
               shift = 108;
               break;
            case 254:
               shift = 71;
               break;
            default:
               shift = 171;
               break;
         }
         int mixed;
         int evenKey = ((mixed = seed ^ key) & 0xff) - shift;
         if (evenKey < 0) {
            evenKey += 256;
         }
         int oddKey = ((mixed & 0xffff) >>> 8) - shift;
         if (oddKey < 0) {
            oddKey += 256;
         }
         for (int index = 0; index < chars.length; index++) {
            char original = chars[index];
            if (index % 2 == 0) {
               chars[index] = (char) (original ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
            } else {
               chars[index] = (char) (original ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
            }
         }
         decodedStrings[slot] = new String(chars).intern();
      }
      return decodedStrings[slot];
   }

   // Throws any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
