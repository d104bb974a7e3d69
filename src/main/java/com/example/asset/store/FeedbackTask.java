/*
 * Runs one licensing pass for a set of feedback items and reports its outcome to an IntelliJ
 * project on the UI thread. The constructor stores the request data, passes the items through a
 * reflectively resolved method and builds the dialog view. start then begins the result, maps each
 * item to a ProjectItem and evaluates the outcome. It then either marks the task completed and may
 * request a refresh, or schedules another run and shows a result with an optional notice.
 * onSuccess, onFailure and scheduleAsync hand the project to the two consumers once projectFuture
 * has produced it; many branches depend on ControlFlags.current() being non-null, and the message
 * texts come from decode, which needs the static initializer to have filled its tables first.
 */
package com.example.asset.store;

import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.LicensingFacade;
import com.intellij.util.SmartList;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.q.q.coroutine.ActionState;
import com.q.q.coroutine.AsyncLauncher;
import com.q.q.coroutine.ComponentView;
import com.q.q.coroutine.CoroutineHelper;
import com.brabelio.client.core.LicenseResult;
import com.dalvarel.dialog.Presenter;
import com.brabelio.client.core.ProjectInfo;
import com.plugin.app.ui.value.EncodedSource;
import com.brabelio.client.core.model.FeedbackContext;
import com.brabelio.client.core.model.FeedbackItem;
import com.brabelio.client.core.ui.Host;
import com.brabelio.ui.LicenseDialogs;
import com.app.license.content.AssetContent;

public class FeedbackTask extends LicenseTask {

   /**
    * Built once in the static initializer from a decoded prefix followed by the name of
    * ProjectInfo.CURRENT, so its value depends on that object at class load time.
    */
   static final String KEY;
   /**
    * Returned by getView; a LicenseDialogs built in the constructor over an EncodedSource made
    * from the derived key and the project code.
    */
   private final ComponentView holder;
   /**
    * Receives the project and true or false from onSuccess or onFailure, on the UI thread and only
    * while the project is not disposed.
    */
   private final BiConsumer<? super Project, Boolean> projectConsumer;
   /**
    * Receives the project and a LicensingFacade when the deferred chained in scheduleAsync yields
    * one.
    */
   private final BiConsumer<? super Project, ? super LicensingFacade> facadeConsumer;
   /**
    * notifyProject waits at most 10 ms on this future, while the continuation in scheduleAsync
    * waits on it without a time limit.
    */
   private final Future<? extends Project> projectFuture;
   private final ProjectInfo projectInfo;
   /**
    * Replaced by the time of construction when a null date is given and flags are present;
    * otherwise stored as given.
    */
   final Date date;
   private final int number;
   private final String title;
   /**
    * Result of the reflective call the constructor makes on the caller's collection; start reads
    * it to build the item iterator.
    */
   private final Collection<FeedbackItem> feedbackItems;
   private final String subject;
   final String message;
   /**
    * Set true in the constructor and cleared first thing in dispose; volatile so a reader on
    * another thread sees the cleared value.
    */
   private volatile boolean active;
   @NotNull
   private File file;
   /**
    * Filled by the static initializer with 13 masked entries; decode reads an entry by slot.
    */
   private static final String[] encodedStrings;
   /**
    * One cache slot per entry of encodedStrings; decode decodes a slot only while it holds null
    * and returns the stored text afterwards.
    */
   private static final String[] decodedStrings;

   static {
      // Unpacks a packed input of chunks into the 13 entries of encodedStrings, then installs both
      // tables and builds KEY. The first chunk's length comes from chunkLength; each later length
      // is the character right after the previous chunk, and position points at that length
      // character before the next chunk is cut.
      long key = 102835008990414L;
      String[] strings = new String[13];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u001a';
      int position = -1;
      unpacking:
      while (true) {
         // An empty packed input ends unpacking at once, with the tables and KEY set up exactly as
         // after a full run.
         if (packedLength == 0) {
            encodedStrings = strings;
            decodedStrings = new String[13];
            java.util.Arrays.fill(FeedbackTask.decodedStrings, "");
            KEY = decode(606985170 + (char) -24044, 606985170 + (char) -27073, (int) key) + ProjectInfo.CURRENT.getName() + "";
            break;
         }
         // Mask seed for the first input; the second input, read after the first runs out, uses
         // 57.
         int seed = 124;
         position++;
         String chunk = packed.substring(position, position + chunkLength);
         // Stays -1 while the first input is read and becomes 0 after the switch to the second
         // input. The branch below uses it to decide whether running out of data finishes
         // everything or only ends the first input.
         int stage = -1;
         while (true) {
            char[] chars = chunk.toCharArray();
            int index = 0;
            // every character is masked with the chunk seed and a position-dependent byte
            do {
               int mask;
               // The mask repeats every 7 characters, so index 7 uses the same value as index 0.
               switch (index % 7) {
                  case 0:
                     mask = 82;
                     break;
                  case 1:
                     mask = 71;
                     break;
                  case 2:
                     mask = 53;
                     break;
                  case 3:
                     mask = 8;
                     break;
                  case 4:
                     mask = 71;
                     break;
                  case 5:
                     mask = 52;
                     break;
                  default:
                     mask = 25;
                     break;
               }
               // XOR with seed^mask is its own inverse, so applying the same routine to a masked
               // chunk restores the text.
               chars[index] = (char) (chars[index] ^ (seed ^ mask));
               index++;
            } while (index < chars.length);
            // Interned so equal strings share one instance.
            String decoded = new String(chars).intern();
            if (stage == 0) {
               strings[count++] = decoded;
               // In stage 0, running past the end of the second input finishes unpacking;
               // otherwise the next chunk's length is read and the inner loop cuts that chunk.
               if ((position += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(position);
               } else {
                  encodedStrings = strings;
                  decodedStrings = new String[13];
                  String suffix = ProjectInfo.CURRENT.getName();
                  KEY = decode(606985170 + (char) -24044, 606985170 + (char) -27073, (int) key) + suffix + "";
                  break unpacking;
               }
            } else {
               strings[count++] = decoded;
               // While more of the first input remains, the outer loop restarts to cut the next
               // chunk with the first seed.
               if ((position += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(position);
                  continue unpacking;
               }
               // The first input is used up: the second input takes its place, position goes back
               // to -1 so the next increment lands on 0, and its first chunk length is set.
               packed = "";
               packedLength = "".length();
               chunkLength = '\u0019';
               position = -1;
            }
            // Reached after the switch to the second input and after each chunk of it. The inner
            // loop keeps cutting chunks with the second seed until the end branch above breaks out
            // of both loops.
            seed = 57;
            position++;
            chunk = packed.substring(position, position + chunkLength);
            stage = 0;
         }
      }
   }


   /**
    * Checks file, stores the request fields and builds the view; any throwable raised inside,
    * including one unwrapped from the reflective call, is rethrown unchecked through sneakyThrow.
    */
   public FeedbackTask(ProjectInfo projectInfo, Date date, int number, String title, String message, Collection<FeedbackItem> feedbackItems, String subject, Future<? extends Project> projectFuture, BiConsumer<? super Project, Boolean> projectConsumer, BiConsumer<? super Project, ? super LicensingFacade> facadeConsumer, @NotNull File file) {
      super(new ProjectContext(title, projectInfo));
      this.active = true;
      long key = 24390428337825L;
      // sourceKey is derived from key by XOR and goes to EncodedSource, while key itself takes
      // part in resolving the method that receives the items.
      long sourceKey = key ^ 0x1f5a893aeb97L;
      String[] flags = ControlFlags.current();
      // throwError always throws, so for a null file no field is assigned and construction stops
      // here.
      if(file == null) {
         throwError(0);
      }

      try {
         this.projectInfo = projectInfo;
         // A non-null date is always kept. A null one becomes the current time only when flags are
         // present, so without flags null is stored.
         Date effectiveDate = date;
         if(flags != null) {
            effectiveDate = effectiveDate != null?date:new Date();
         }

         this.date = effectiveDate;
         this.number = number;
         this.title = title;
         this.message = message;
         this.subject = subject;
         // The items go to a static method resolved from a numeric id, and its result is stored
         // instead of the caller's collection. InvocationTargetException is unwrapped, so the
         // method's own exception reaches the caller.
         Object[] copyArgs = MemberResolver.args(feedbackItems);
         Method copyMethod = MemberResolver.resolveMethod(2801504927217855094L, key);
         Collection<FeedbackItem> copy;
         try {
            copy = (Collection<FeedbackItem>) copyMethod.invoke(null, copyArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         this.feedbackItems = copy;
         this.projectFuture = projectFuture;
         this.holder = new LicenseDialogs(new EncodedSource(sourceKey, projectInfo.getCode()));
         this.projectConsumer = projectConsumer;
         this.facadeConsumer = facadeConsumer;
         this.file = file;
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @Override
   protected boolean isActive() {
      return this.active;
   }

   @Override
   public ComponentView getView() {
      return this.holder;
   }

   @Override
   @NotNull
   protected Presenter createPresenter() {
      // Passes this in two argument positions and the number both as an int and as its decimal
      // string.
      return new FeedbackPresenter(this, this.projectInfo, this.number, String.valueOf(this.number), this.subject, this, this.file);
   }

   @Override
   @NotNull
   protected Host createJob(ProjectInfo info, @NotNull LicenseType type, LicenseResult result, @Nullable String text) {
      // type is declared @NotNull, and a null one is still rejected through throwError(1) before
      // any job is built.
      if(type == null) {
         throwError(1);
      }

      return new ExecutorJob(this, this.title, info, type, result, text);
   }

   @Override
   public void start(@NotNull LicenseResult result) {
      // With flags, a null result is rejected and a new StateHolder is created over the current
      // settings; without flags the existing stateHolder is reused.
      String[] flags = ControlFlags.current();
      if(flags != null) {
         if(result == null) {
            throwError(2);
         }

         this.stateHolder = new StateHolder(this, this.getSettings());
      }

      // The whole evaluation sits in finally, so it runs even when result.begin() throws; that
      // exception then propagates once the finally block completes.
      try {
         result.begin();
      } finally {
         // evaluate receives a supplier of an Iterator. An instance method resolved by id is
         // called on feedbackItems to get a source, then a static method resolved by id combines
         // that source with the mapping function, and the result is cast to Iterator.
         ResultKind kind = this.evaluate(() -> {
            try {
               long key = 7227918375611L;
               Collection feedback = this.feedbackItems;
               Object[] sourceArgs = MemberResolver.noArgs();
               Method sourceMethod = MemberResolver.resolveMethod(-2699795589873190804L, key);
               Object source;
               try {
                  source = sourceMethod.invoke(feedback, sourceArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }

               Object[] mapArgs = MemberResolver.args(source, (Function<FeedbackItem, ProjectItem>) item -> {
                  // One long packs three arguments for FeedbackContext: the top 16 bits and the
                  // next 16 bits become chars, and the low 32 bits become an int.
                  long packedArgs = 0x25ceba26584aL ^ 0x2d39359ab240L;
                  FeedbackContext context = new FeedbackContext((char) (int) (packedArgs >>> 48), item, this.subject,
                          (char) (int) (packedArgs << 16 >>> 48), (int) (packedArgs << 32 >>> 32), this.file);
                  return new ProjectItem(this, item, context);
               });
               Method mapMethod = MemberResolver.resolveMethod(-2667327836517397731L, key);
               try {
                  return (Iterator) mapMethod.invoke(null, mapArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            } catch (Throwable t) {
               throw sneakyThrow(t);
            }
         });
         // collection, kind and content are captured here and shared by both UI callbacks below.
         Collection collection = this.getItems(true, null);
         this.started = true;
         AssetContent content = this.stateHolder.getContent();
         // Only with flags present is an OBTAINED result that has content recorded in the
         // scheduler, under the state holder's key with the current time.
         if(flags != null) {
            if(kind == ResultKind.OBTAINED && content != null) {
               this.scheduler.record(this.stateHolder.getKey(), content, new Date());
            }
         }

         // showFeedback starts as the success of kind. With flags, a success counts only when no
         // items are left in collection.
         boolean showFeedback = kind.isSuccess();
         if(flags != null && showFeedback) {
            showFeedback = collection.isEmpty();
         }

         // On this path the task is marked COMPLETED at once. Once the project future allows, a
         // non-modal refresh is requested only if ActionState allows it, feedback is enabled in
         // the config and the second value of the EAP feedback consent pair is true.
         if(showFeedback) {
            this.setResult(LicenseResult.COMPLETED);
            ProjectServiceImpl.runLater(this.projectFuture, application -> {
               long key = 64273943650028L;
               long packedArgs = key ^ 0x79aeff626f4dL;
               int first = (int) (packedArgs >>> 48);
               int second = (int) (packedArgs << 16 >>> 48);
               int third = (int) (packedArgs << 32 >>> 32);
               String[] currentFlags = ControlFlags.current();
               try {
                  if(currentFlags != null && ActionState.getInstance().isAllowed((char) first, (char) second, third)) {
                     if(this.getConfig().isFeedbackEnabled()) {
                        if((Boolean) ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getSecond()) {
                           application.invokeLater(() -> this.refresh(true), ModalityState.nonModal());
                        }
                     }
                  }
               } finally {
                  // Called in finally, so asynchronous scheduling happens even when one of the
                  // checks above throws.
                  this.scheduleAsync();
               }
            });
         }

         // Taken when there is nothing to show and also whenever flags are absent. The next run is
         // scheduled after getDelay() clamped to 5,000 ms to 900,000 ms, so a delay of 1,000
         // becomes 5,000 and one of 2,000,000 becomes 900,000.
         if(!showFeedback || flags == null) {
            this.scheduler.schedule(Math.min(Math.max(5000L, this.getDelay()), 900000L), this);
            ProjectServiceImpl.runLater(this.projectFuture, application -> {
               long key = 114717444159899L;
               long packedArgs = key ^ 0x2b8fb274083aL;
               int first = (int) (packedArgs >>> 48);
               int second = (int) (packedArgs << 16 >>> 48);
               int third = (int) (packedArgs << 32 >>> 32);
               String[] currentFlags = ControlFlags.current();
               // With flags, a FAILED kind goes to handleFailure and stops here, and a kind and
               // collection accepted by shouldShow complete the task without showing anything.
               // Without flags the task is completed and the code goes on to show a result.
               if(currentFlags != null) {
                  if(kind == ResultKind.FAILED) {
                     this.handleFailure(application);
                     return;
                  }

                  if(this.shouldShow(kind, collection)) {
                     this.setResult(LicenseResult.COMPLETED);
                     return;
                  }
               } else {
                  this.setResult(LicenseResult.COMPLETED);
               }

               ProjectInfo found = null;
               // Items are searched only on success and, with flags, only when content is not
               // Cancelable or reports that it was cancelled.
               boolean searchItems = kind.isSuccess();
               if(currentFlags != null && searchItems) {
                  searchItems = !(content instanceof Cancelable) || ((Cancelable) content).isCancelled();
               }

               if(searchItems) {
                  // The first item without a result supplies the project info for showResult, and
                  // items that already have a result are skipped. Without flags the loop returns
                  // on its first item, so showResult is not reached for a non-empty collection.
                  Iterator iterator = collection.iterator();
                  while(iterator.hasNext()) {
                     ProjectItem item = (ProjectItem) iterator.next();
                     if(currentFlags == null) {
                        return;
                     }

                     if(item.getResult() != null) {
                        continue;
                     }

                     found = item.getProjectInfo();
                     break;
                  }
               }

               // With flags, a notice is shown only for a non-success kind that ActionState
               // allows; without flags it is shown exactly when kind is a success.
               boolean showNotice = kind.isSuccess();
               if(currentFlags != null) {
                  showNotice = !showNotice && ActionState.getInstance().isAllowed((char) first, (char) second, third);
               }

               Pair notice;
               // The notice pair has no first value; its second is a message built from decoded
               // text and the task title.
               if(showNotice) {
                  notice = new Pair<>(null,
                          CoroutineHelper.message(decode(-1132313730 - 6860, 1132313730 + 3, (int) key), this.title));
               } else {
                  notice = null;
               }

               this.showResult(application, found, notice);
            });
         }
      }
   }

   @Override
   protected final void onFailure() {
      this.notifyProject(false);
   }

   @Override
   protected final void onSuccess() {
      this.notifyProject(true);
   }

   /**
    * Waits at most 10 ms for the project. A timeout, an interruption or any other throwable is
    * swallowed, so a project that is not ready yet is simply not notified.
    */
   private void notifyProject(boolean success) {
      String[] flags = ControlFlags.current();

      try {
         Project project = this.projectFuture.get(10L, TimeUnit.MILLISECONDS);
         // The null checks on project and application run only with flags. Without them a null
         // leads to an exception that the catch below swallows.
         if(flags != null) {
            if(project == null) {
               return;
            }
         }

         if(!project.isDisposed()) {
            Application application = ApplicationManager.getApplication();
            if(flags != null) {
               if(application == null) {
                  return;
               }
            }

            // The consumer runs later on the UI thread in a non-modal state, and disposal is
            // checked again there because the project can be closed in between.
            application.invokeLater(() -> {
               if(!project.isDisposed()) {
                  this.projectConsumer.accept(project, Boolean.valueOf(success));
               }
            }, ModalityState.nonModal());
         }
      } catch (Throwable ignored) {
      }
   }

   @Override
   @NotNull
   public Deferred<?> scheduleAsync() {
      long key = 7266867678915L;
      long launchKey = key ^ 0x69a65824c892L;
      String[] flags = ControlFlags.current();
      Deferred<?> deferred = super.scheduleAsync();
      // Without flags the plain deferred is returned once the project future is done. With flags
      // the continuation is chained only for a future that is done and not cancelled.
      boolean usePlain = this.projectFuture.isDone();
      if(flags != null) {
         usePlain = !usePlain || this.projectFuture.isCancelled();
      }

      if(!usePlain) {
         // The continuation passes every value through unchanged and only forwards a
         // LicensingFacade to facadeConsumer on the UI thread, in any modality.
         Deferred<?> chained = AsyncLauncher.thenApply(GlobalScope.INSTANCE, deferred, value -> {
            String[] currentFlags = ControlFlags.current();
            if(currentFlags == null) {
               return value;
            }

            if(value instanceof LicensingFacade) {
               try {
                  // get() blocks until the project is available; any failure, including
                  // cancellation, is swallowed and the facade is not delivered.
                  Project project = this.projectFuture.get();
                  Application application = ApplicationManager.getApplication();
                  application.invokeLater(() -> this.facadeConsumer.accept(project, (LicensingFacade) value), ModalityState.any());
               } catch (Throwable ignored) {
               }
            }

            return value;
         }, launchKey);
         // A null chained or plain deferred ends in throwError(4) or throwError(3), and both end
         // in an IllegalStateException.
         if(chained == null) {
            throwError(4);
         }

         return chained;
      }

      if(deferred == null) {
         throwError(3);
      }

      return deferred;
   }

   /**
    * Clears active and detaches the view before anything else, so isActive is already false while
    * the rest runs.
    */
   @Override
   protected void dispose() {
      String[] flags = ControlFlags.current();

      try {
         this.active = false;
         this.view.setParent(null);
         // With flags, the state holder (if any) and all current items are gathered into this list
         // and passed to addAll before super.dispose().
         SmartList list = new SmartList();
         StateHolder stateHolder = this.stateHolder;
         if(flags == null) {
            return;
         }

         if(stateHolder != null) {
            list.add(stateHolder);
         }

         list.addAll(this.items);
         this.addAll(list);
      } catch (Throwable t) {
         super.dispose();
         throw t;
      }

      super.dispose();
   }

   /**
    * Always throws: indexes 3 and 4 raise IllegalStateException and others
    * IllegalArgumentException, with a message formatted from decoded text. With flags the argument
    * array has two entries for 3 and 4 and three otherwise.
    */
   private static void throwError(int index) {
      long key = 136377480470747L;
      String[] flags = ControlFlags.current();
      String format;
      switch(index) {
      case 3:
      case 4:
         format = decode(-616029000 + -(char) -19769, -616160070 - -(char) -2543, (int) key);
         break;
      default:
         format = decode(-616029000 + -(char) -19768, 616160070 - (char) -5563, (int) key);
         break;
      }

      int size;
      if(flags == null) {
         size = index;
      } else {
         switch(index) {
         case 3:
         case 4:
            size = 2;
            break;
         default:
            size = 3;
            break;
         }
      }

      Object[] args = new Object[size];
      if(flags != null) {
         switch(index) {
         case 1:
            args[0] = decode(-616029000 + -(char) -19775, -616160070 - -(char) -287, (int) key);
            break;
         case 2:
            args[0] = decode(-616029000 + -(char) -19772, -616029000 + -(char) -15639, (int) key);
            break;
         case 3:
         case 4:
            args[0] = decode(-616029000 + -(char) -19773, 616029000 + (char) -22249, (int) key);
            break;
         default:
            args[0] = decode(-616029000 + -(char) -19774, 616029000 + (char) -21465, (int) key);
            break;
         }
      }

      switch(index) {
      case 3:
      case 4:
         args[1] = decode(-616029000 + -(char) -19779, -616029000 + -(char) -17374, (int) key);
         break;
      default:
         args[1] = decode(-616029000 + -(char) -19778, 616029000 + (char) -4459, (int) key);
         if(flags == null) {
            args[1] = decode(-616029000 + -(char) -19779, -616029000 + -(char) -17374, (int) key);
         }
         break;
      }

      // Indexes 3 and 4 use only two format arguments, so no third slot is filled for them.
      switch(index) {
      case 1:
         args[2] = decode(-616029000 + -(char) -19777, -616029000 + -(char) -1423, (int) key);
         if(flags == null) {
            args[2] = decode(-616029000 + -(char) -19782, -616029000 + -(char) -23072, (int) key);
         }
         break;
      case 2:
         args[2] = decode(-616029000 + -(char) -19782, -616029000 + -(char) -23072, (int) key);
         break;
      case 3:
      case 4:
         break;
      default:
         args[2] = decode(-616029000 + -(char) -19776, 616029000 + (char) -6717, (int) key);
         if(flags == null) {
            args[2] = decode(-616029000 + -(char) -19777, -616029000 + -(char) -1423, (int) key);
            args[2] = decode(-616029000 + -(char) -19782, -616029000 + -(char) -23072, (int) key);
         }
         break;
      }

      // String.format fills the decoded format with the decoded arguments chosen above for this
      // index.
      String text = String.format(format, args);
      RuntimeException error;
      switch(index) {
      case 3:
      case 4:
         error = new IllegalStateException(text);
         break;
      default:
         error = new IllegalArgumentException(text);
         break;
      }

      throw error;
   }

   /**
    * Returns the cached text for the slot chosen from first and key and decodes encodedStrings
    * only on first use. The first character picks an offset from a 256-entry table. Two starting
    * keys come from the low and high byte of the low 16 bits of second^key, each lowered by that
    * offset modulo 256. Even and odd positions are then unmasked with their own running key.
    */
   private static String decode(int first, int second, int key) {
      // Only the low 16 bits are kept; the result must fall within the 13 slots, or the array
      // lookup throws ArrayIndexOutOfBoundsException.
      int index = (first ^ key ^ 0x1129) & 0xffff;
      if(decodedStrings[index] == null) {
         char[] chars = encodedStrings[index].toCharArray();
         int offset;
         // Masking with 0xff limits the switch to 0 through 255, and the default branch covers
         // only 255.
         switch(chars[0] & 0xff) {
         case 0: offset = 180; break;
         case 1: offset = 48; break;
         case 2: offset = 208; break;
         case 3: offset = 211; break;
         case 4: offset = 149; break;
         case 5: offset = 135; break;
         case 6: offset = 101; break;
         case 7: offset = 118; break;
         case 8: offset = 204; break;
         case 9: offset = 144; break;
         case 10: offset = 54; break;
         case 11: offset = 85; break;
         case 12: offset = 218; break;
         case 13: offset = 34; break;
         case 14: offset = 64; break;
         case 15: offset = 176; break;
         case 16: offset = 20; break;
         case 17: offset = 2; break;
         case 18: offset = 174; break;
         case 19: offset = 50; break;
         case 20: offset = 97; break;
         case 21: offset = 96; break;
         case 22: offset = 142; break;
         case 23: offset = 253; break;
         case 24: offset = 56; break;
         case 25: offset = 222; break;
         case 26: offset = 104; break;
         case 27: offset = 44; break;
         case 28: offset = 33; break;
         case 29: offset = 108; break;
         case 30: offset = 31; break;
         case 31: offset = 239; break;
         case 32: offset = 223; break;
         case 33: offset = 4; break;
         case 34: offset = 250; break;
         case 35: offset = 72; break;
         case 36: offset = 235; break;
         case 37: offset = 28; break;
         case 38: offset = 181; break;
         case 39: offset = 164; break;
         case 40: offset = 110; break;
         case 41: offset = 95; break;
         case 42: offset = 60; break;
         case 43: offset = 209; break;
         case 44: offset = 197; break;
         case 45: offset = 130; break;
         case 46: offset = 153; break;
         case 47: offset = 196; break;
         case 48: offset = 183; break;
         case 49: offset = 92; break;
         case 50: offset = 58; break;
         case 51: offset = 232; break;
         case 52: offset = 233; break;
         case 53: offset = 248; break;
         case 54: offset = 234; break;
         case 55: offset = 225; break;
         case 56: offset = 102; break;
         case 57: offset = 238; break;
         case 58: offset = 192; break;
         case 59: offset = 124; break;
         case 60: offset = 78; break;
         case 61: offset = 186; break;
         case 62: offset = 216; break;
         case 63: offset = 151; break;
         case 64: offset = 99; break;
         case 65: offset = 45; break;
         case 66: offset = 111; break;
         case 67: offset = 244; break;
         case 68: offset = 39; break;
         case 69: offset = 205; break;
         case 70: offset = 87; break;
         case 71: offset = 76; break;
         case 72: offset = 166; break;
         case 73: offset = 227; break;
         case 74: offset = 120; break;
         case 75: offset = 8; break;
         case 76: offset = 24; break;
         case 77: offset = 128; break;
         case 78: offset = 170; break;
         case 79: offset = 14; break;
         case 80: offset = 210; break;
         case 81: offset = 100; break;
         case 82: offset = 240; break;
         case 83: offset = 217; break;
         case 84: offset = 171; break;
         case 85: offset = 252; break;
         case 86: offset = 231; break;
         case 87: offset = 63; break;
         case 88: offset = 193; break;
         case 89: offset = 17; break;
         case 90: offset = 150; break;
         case 91: offset = 119; break;
         case 92: offset = 74; break;
         case 93: offset = 41; break;
         case 94: offset = 49; break;
         case 95: offset = 145; break;
         case 96: offset = 243; break;
         case 97: offset = 81; break;
         case 98: offset = 172; break;
         case 99: offset = 80; break;
         case 100: offset = 36; break;
         case 101: offset = 82; break;
         case 102: offset = 10; break;
         case 103: offset = 117; break;
         case 104: offset = 103; break;
         case 105: offset = 203; break;
         case 106: offset = 105; break;
         case 107: offset = 255; break;
         case 108: offset = 46; break;
         case 109: offset = 35; break;
         case 110: offset = 23; break;
         case 111: offset = 155; break;
         case 112: offset = 224; break;
         case 113: offset = 213; break;
         case 114: offset = 90; break;
         case 115: offset = 167; break;
         case 116: offset = 0; break;
         case 117: offset = 53; break;
         case 118: offset = 89; break;
         case 119: offset = 184; break;
         case 120: offset = 177; break;
         case 121: offset = 91; break;
         case 122: offset = 212; break;
         case 123: offset = 123; break;
         case 124: offset = 22; break;
         case 125: offset = 52; break;
         case 126: offset = 9; break;
         case 127: offset = 158; break;
         case 128: offset = 220; break;
         case 129: offset = 43; break;
         case 130: offset = 157; break;
         case 131: offset = 122; break;
         case 132: offset = 159; break;
         case 133: offset = 84; break;
         case 134: offset = 5; break;
         case 135: offset = 189; break;
         case 136: offset = 154; break;
         case 137: offset = 98; break;
         case 138: offset = 190; break;
         case 139: offset = 114; break;
         case 140: offset = 163; break;
         case 141: offset = 148; break;
         case 142: offset = 194; break;
         case 143: offset = 152; break;
         case 144: offset = 162; break;
         case 145: offset = 246; break;
         case 146: offset = 83; break;
         case 147: offset = 199; break;
         case 148: offset = 19; break;
         case 149: offset = 156; break;
         case 150: offset = 207; break;
         case 151: offset = 18; break;
         case 152: offset = 3; break;
         case 153: offset = 21; break;
         case 154: offset = 62; break;
         case 155: offset = 179; break;
         case 156: offset = 221; break;
         case 157: offset = 38; break;
         case 158: offset = 226; break;
         case 159: offset = 141; break;
         case 160: offset = 129; break;
         case 161: offset = 139; break;
         case 162: offset = 61; break;
         case 163: offset = 161; break;
         case 164: offset = 55; break;
         case 165: offset = 175; break;
         case 166: offset = 16; break;
         case 167: offset = 241; break;
         case 168: offset = 12; break;
         case 169: offset = 71; break;
         case 170: offset = 173; break;
         case 171: offset = 182; break;
         case 172: offset = 1; break;
         case 173: offset = 67; break;
         case 174: offset = 69; break;
         case 175: offset = 47; break;
         case 176: offset = 140; break;
         case 177: offset = 65; break;
         case 178: offset = 245; break;
         case 179: offset = 137; break;
         case 180: offset = 187; break;
         case 181: offset = 86; break;
         case 182: offset = 70; break;
         case 183: offset = 200; break;
         case 184: offset = 88; break;
         case 185: offset = 113; break;
         case 186: offset = 251; break;
         case 187: offset = 106; break;
         case 188: offset = 109; break;
         case 189: offset = 133; break;
         case 190: offset = 73; break;
         case 191: offset = 6; break;
         case 192: offset = 134; break;
         case 193: offset = 112; break;
         case 194: offset = 201; break;
         case 195: offset = 206; break;
         case 196: offset = 13; break;
         case 197: offset = 131; break;
         case 198: offset = 195; break;
         case 199: offset = 30; break;
         case 200: offset = 25; break;
         case 201: offset = 15; break;
         case 202: offset = 229; break;
         case 203: offset = 138; break;
         case 204: offset = 219; break;
         case 205: offset = 59; break;
         case 206: offset = 236; break;
         case 207: offset = 215; break;
         case 208: offset = 127; break;
         case 209: offset = 121; break;
         case 210: offset = 168; break;
         case 211: offset = 75; break;
         case 212: offset = 254; break;
         case 213: offset = 185; break;
         case 214: offset = 66; break;
         case 215: offset = 32; break;
         case 216: offset = 37; break;
         case 217: offset = 188; break;
         case 218: offset = 27; break;
         case 219: offset = 29; break;
         case 220: offset = 115; break;
         case 221: offset = 202; break;
         case 222: offset = 126; break;
         case 223: offset = 11; break;
         case 224: offset = 136; break;
         case 225: offset = 57; break;
         case 226: offset = 178; break;
         case 227: offset = 169; break;
         case 228: offset = 228; break;
         case 229: offset = 94; break;
         case 230: offset = 191; break;
         case 231: offset = 242; break;
         case 232: offset = 26; break;
         case 233: offset = 42; break;
         case 234: offset = 125; break;
         case 235: offset = 7; break;
         case 236: offset = 214; break;
         case 237: offset = 160; break;
         case 238: offset = 51; break;
         case 239: offset = 116; break;
         case 240: offset = 237; break;
         case 241: offset = 132; break;
         case 242: offset = 230; break;
         case 243: offset = 247; break;
         case 244: offset = 68; break;
         case 245: offset = 77; break;
         case 246: offset = 165; break;
         case 247: offset = 93; break;
         case 248: offset = 143; break;
         case 249: offset = 249; break;
         case 250: offset = 79; break;
         case 251: offset = 198; break;
         case 252: offset = 107; break;
         case 253: offset = 147; break;
         case 254: offset = 40; break;
         default: offset = 146; break;
         }

         int mixed;
         int evenKey = ((mixed = second ^ key) & 0xff) - offset;
         // Adding 256 keeps the key within 0 to 255; a low byte of 10 with an offset of 180 gives
         // -170 and then 86.
         if(evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((mixed & 0xffff) >>> 8) - offset;
         if(oddKey < 0) {
            oddKey += 256;
         }

         // After each character the running key is rotated right by 3 within 8 bits and XORed with
         // the character just unmasked. Each key therefore depends on all earlier characters of
         // its parity, and the first character is unmasked as well.
         for(int i = 0; i < chars.length; i++) {
            if(i % 2 == 0) {
               chars[i] = (char) (chars[i] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char) (chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }

         // Interned and cached, so later calls for the same slot return the same instance without
         // decoding again.
         decodedStrings[index] = new String(chars).intern();
      }

      return decodedStrings[index];
   }

   /**
    * The cast to T is unchecked and erased, so any Throwable is thrown without a throws clause.
    * The RuntimeException return type lets callers write throw sneakyThrow(t) to end a branch.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
