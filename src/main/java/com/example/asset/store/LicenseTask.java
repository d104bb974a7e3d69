package com.example.asset.store;

import com.app.license.content.AssetContent;
import com.brabelio.client.core.LicenseResult;
import com.brabelio.client.core.ProjectInfo;
import com.brabelio.client.core.ui.Host;
import com.dalvarel.client.core.ProductContext;
import com.brabelio.ui.NotificationHelper;
import com.dalvarel.dialog.Presenter;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.plugin.app.ui.value.ValueSource;
import com.q.q.G.provider.ProviderElement;
import com.q.q.coroutine.ActionState;
import com.q.q.coroutine.AsyncLauncher;
import com.q.q.coroutine.ComponentView;
import com.q.q.coroutine.Element2;
import com.q.q.coroutine.Entry;
import com.q.q.coroutine.Project2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlinx.coroutines.Deferred;

/**
 * The license check of one product. It evaluates the product's license sources (its {@link StateHolder}), applies
 * and records a license it finds, runs again later, tells the user when there is none and offers the license
 * window, and reports the outcome through {@link #scheduleAsync()}: the product's licensing facade when it is
 * licensed, {@code false} when not. It is also the host of the product's license sources.
 */
public abstract class LicenseTask {

    static final Logger logger = Logger.getInstance(LicenseTask.class);

    /** The time to the next check when no license gives one. */
    private static final long DEFAULT_DELAY = 3_600_000L;
    /** The license tasks that have run and are not disposed. */
    private static final Set<LicenseTask> RUNNING = new CopyOnWriteArraySet<>();

    private final ValueSource source;
    protected volatile StateHolder stateHolder;
    protected volatile boolean started;
    protected final Collection<ProjectItem> items = new CopyOnWriteArrayList<>();
    final LicenseScheduler scheduler = new LicenseScheduler();
    final TaskView view = new TaskView();
    private final LicenseConfig config = new LicenseConfig();
    private volatile Element2 settings;
    private volatile LicenseResult result;
    private volatile boolean disposed;

    protected LicenseTask(ValueSource source) {
        this.source = source;
    }

    /** The name the product is licensed under. */
    public String getName() {
        return source.getValue();
    }

    /** The code the product is licensed under: the code its task is given, else its name. */
    public String getProductCode() {
        return source instanceof ProjectContext ? ((ProjectContext) source).getCode() : getName();
    }

    /** The product and the license it holds now. */
    public ProductContext getProductContext() {
        Project2 product = getSettings().getProject();
        StateHolder holder = stateHolder;
        return new ProductContext(new ProjectInfo(product.getProductCode(), product.getDisplayName()),
                holder == null ? null : holder.getContent());
    }

    /** The licensing model of the product; made once, by {@link #createPanel()}. */
    Element2 getSettings() {
        if (settings == null) settings = createPanel();
        return settings;
    }

    public Element2 createPanel() {
        return new ProviderElement(this, 0L);
    }

    /** The product's license sources; the first check, or the first that asks, makes them. */
    public StateHolder getStateHolder() {
        if (stateHolder == null) stateHolder = new StateHolder(this, getSettings());
        return stateHolder;
    }

    /** What the product shows to the user; a subclass gives it. */
    public abstract ComponentView getView();

    protected boolean isActive() {
        return !disposed;
    }

    /** Opens the license window of the product. */
    protected Presenter createPresenter() {
        return new FeedbackPresenter(this, null, 0, "", getName(), this, null);
    }

    protected Host createJob(ProjectInfo info, LicenseType type, LicenseResult result, String text) {
        return new ExecutorJob(this, getName(), info, type, result, text);
    }

    /** Runs the check: see the class comment. */
    public void start(LicenseResult run) {
        getStateHolder();
        ActionState.setInstance(new ActionState(this));
        run.begin();
        ResultKind kind = evaluate(Collections.emptyList());
        started = true;
        AssetContent content = stateHolder.getContent();
        if (kind == ResultKind.OBTAINED) {
            scheduler.record(stateHolder.getKey(), content, new Date());
            setResult(LicenseResult.COMPLETED);
            return;
        }
        scheduler.schedule(Math.min(Math.max(5000L, getDelay()), 900000L), this);
        Application application = ApplicationManager.getApplication();
        if (kind == ResultKind.FAILED) {
            handleFailure(application);
        } else {
            showResult(application, null, new Pair<>(null, ""));
        }
    }

    /** Hears that the last check's outcome was reported: the product is not licensed. */
    protected void onFailure() {
    }

    /** Hears that the last check's outcome was reported: the product is licensed. */
    protected void onSuccess() {
    }

    /**
     * The outcome of the last check: the licensing facade when the product is licensed, else {@code false}; it is
     * also reported to {@link #onSuccess()} or {@link #onFailure()}.
     */
    public Deferred<?> scheduleAsync() {
        return AsyncLauncher.supply(() -> {
            StateHolder holder = stateHolder;
            AssetContent content = holder == null ? null : holder.getContent();
            boolean licensed = content != null && !content.isExpired();
            if (licensed) onSuccess(); else onFailure();
            return licensed ? ActionState.getInstance() : Boolean.FALSE;
        });
    }

    /** The running license tasks but {@code task}: the other products that the license window shows. */
    static LicenseTask[] others(LicenseTask task) {
        return RUNNING.stream().filter(other -> other != task).toArray(LicenseTask[]::new);
    }

    protected void dispose() {
        disposed = true;
        RUNNING.remove(this);
        scheduler.cancel();
    }

    /**
     * Counts the task as running until it is disposed, when the IDE closes. Takes the items licensed with the product
     * and looks through the product's license sources for one that holds a license; that source becomes current and
     * its license is applied.
     */
    ResultKind evaluate(Iterable<ProjectItem> source) {
        if (RUNNING.add(this)) NotificationHelper.runWhenAppReady(this::dispose, 0L);
        items.clear();
        source.forEach(items::add);
        try {
            for (Entry<?> entry : stateHolder.getEntries()) {
                AssetContent content = entry.getAsset();
                if (content != null && !content.isExpired()) {
                    stateHolder.setCurrentEntry(entry, true);
                    return ResultKind.OBTAINED;
                }
            }
            return ResultKind.MISSING;
        } catch (RuntimeException e) {
            logger.warn(getName(), e);
            return ResultKind.FAILED;
        }
    }

    /** The items licensed with the product; with {@code unlicensedOnly}, those that have no license yet. */
    Collection<ProjectItem> getItems(boolean unlicensedOnly, Object filter) {
        List<ProjectItem> found = new ArrayList<>();
        for (ProjectItem item : items) {
            if (!unlicensedOnly || item.getResult() == null) found.add(item);
        }
        return found;
    }

    void setResult(LicenseResult result) {
        this.result = result;
    }

    LicenseConfig getConfig() {
        return config;
    }

    /** Shows the license window again; with {@code force}, even when the last check needs nothing from the user. */
    void refresh(boolean force) {
        long key = 0x796c85fb458eL;
        if (force || result != LicenseResult.COMPLETED) {
            createPresenter().refresh((char) (key >>> 48), (char) (key << 16 >>> 48), (int) key);
        }
    }

    /** The time until the current license ends, or an hour when there is none. */
    long getDelay() {
        StateHolder holder = stateHolder;
        AssetContent content = holder == null ? null : holder.getContent();
        Date end = content == null ? null : content.getDate();
        return end == null ? DEFAULT_DELAY : end.getTime() - System.currentTimeMillis();
    }

    void handleFailure(Application application) {
        application.invokeLater(() -> getView().showErrorDialog(getSettings().getProject()), ModalityState.nonModal());
    }

    /** Whether the check leaves the user nothing to do: it succeeded and every item is licensed. */
    boolean shouldShow(ResultKind kind, Collection<ProjectItem> unlicensed) {
        return kind.isSuccess() && unlicensed.isEmpty();
    }

    /**
     * Tells the user that the product, or the item {@code found}, has no license: with a notice, as a notification
     * that offers the license window; without one, by opening the license window.
     */
    void showResult(Application application, ProjectInfo found, Pair<?, String> notice) {
        if (notice == null) {
            application.invokeLater(() -> refresh(true), ModalityState.nonModal());
            return;
        }
        String title = found == null ? getName() : found.getName();
        NotificationHelper.notifyFiltered(title, notice.second, NotificationType.WARNING, notification ->
                notification.addAction(new AnAction(getView().getActivateText(getSettings().getProject())) {
                    @Override
                    public void actionPerformed(AnActionEvent event) {
                        refresh(true);
                    }
                }));
    }

    /** Lets go of what the parts hold: a license source state drops its current source. */
    void addAll(Collection<?> parts) {
        for (Object part : parts) {
            if (part instanceof StateHolder) ((StateHolder) part).setCurrentEntry(null, false);
        }
        items.clear();
    }
}
