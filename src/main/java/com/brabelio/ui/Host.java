package com.brabelio.ui;

import com.dalvarel.core.ide.ui.HostState;
import com.example.asset.store.AssetCache;
import com.example.asset.store.LicenseTask;
import com.example.asset.store.StateHolder;
import com.q.q.coroutine.ComponentView;
import com.q.q.coroutine.ContextNode;
import com.q.q.coroutine.Entry;
import com.q.q.coroutine.Project2;
import com.intellij.util.containers.ContainerUtil;
import com.telnemex.ui.LicenseStateHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The products that the license dialog shows and their license sources: the running license task of each product,
 * whose {@link StateHolder} holds the product's sources and the current one. The dialog is opened for the first
 * task's product.
 */
public class Host {

    private final Map<Project2, LicenseTask> tasks = new LinkedHashMap<>();
    private final Project2 project;
    private final String message;
    private volatile boolean unlocked;

    /**
     * @param message what the dialog tells the user when it opens, or null
     * @param task    the license task of the product the dialog is opened for
     * @param others  the license tasks of the other products it shows
     */
    public Host(@Nullable String message, @NotNull LicenseTask task, LicenseTask... others) {
        this.message = message;
        project = task.getStateHolder().getProject();
        tasks.put(project, task);
        for (LicenseTask other : others) {
            tasks.put(other.getStateHolder().getProject(), other);
        }
        unlocked = task.getStateHolder().getContent() != null;
    }

    /** The product the dialog is opened for. */
    public Project2 getProject() {
        return project;
    }

    /** The other products the dialog shows. */
    public List<Project2> getOtherProjects() {
        List<Project2> others = new ArrayList<>(tasks.keySet());
        others.remove(project);
        return others;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    /** The product's license sources as they stand, or null for a product that is not shown. */
    @Nullable
    public ContextNode getContextNode(Project2 product) {
        LicenseTask task = tasks.get(product);
        return task == null ? null : task.getStateHolder();
    }

    /** The license sources the product offers. */
    public Collection<Entry<?>> getEntries(Project2 product) {
        LicenseTask task = tasks.get(product);
        return task == null ? List.of() : task.getStateHolder().getEntries();
    }

    /** Makes {@code entry} the product's current source and applies its license. */
    public void run(Project2 product, Entry<?> entry) {
        LicenseTask task = tasks.get(product);
        if (task != null) {
            task.getStateHolder().setCurrentEntry(entry, true);
        }
    }

    /** The product's dialogs and links. */
    public ComponentView getView(Project2 product) {
        return tasks.get(product).getView();
    }

    public String getDisplayName(Project2 product) {
        return product.getDisplayName();
    }

    /** The account the licenses are asked for. */
    public LicenseStateHolder getAccount() {
        return LicenseStateHolder.getInstance();
    }

    /** Whether the product the dialog is for may be used without asking the user; it is, while it holds a license. */
    public boolean isUnlocked() {
        return unlocked;
    }

    public void setEnabled(boolean unlocked) {
        this.unlocked = unlocked;
    }

    /** Whether the IDE the dialog runs in is still starting or running. */
    public HostState getHostState() {
        return LicenseChecks.isStartupCompleted() ? HostState.RUNNING : HostState.STARTING;
    }

    /** Whether the product still waits for a license: it does not once a license was obtained for it. */
    public void setBusy(boolean busy) {
        setEnabled(!busy);
    }

    /** Whether the product's licenses can be asked of the vendor account: it offers the account's license source. */
    public boolean checkRemote(Project2 product) {
        return ContainerUtil.exists(getEntries(product), entry -> entry instanceof AssetCache);
    }
}
