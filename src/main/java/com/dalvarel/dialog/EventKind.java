package com.dalvarel.dialog;

import com.app.license.content.AssetContent;
import com.brabelio.ui.ActionContext;
import com.plugin.core.coroutine.statistics.ComponentEvent;
import com.q.q.coroutine.Project2;

/** Keys of a license page's state (see {@link ComponentBase}). Names that stand for one key share its object. */
public final class EventKind {

    private EventKind() {
    }

    /** The product the page is about. */
    public static final Key<Project2> PROJECT = Key.create("PROJECT");
    public static final Key<Project2> UPDATED = PROJECT;
    public static final Key<String> TITLE = Key.create("TITLE");
    /** The product's license, as the registry holds it, or as an activation on the page obtained it. */
    public static final Key<ValueHolder<AssetContent>> CONTENT_STATE = Key.create("CONTENT_STATE");
    public static final Key<ValueHolder<AssetContent>> ACCOUNT = CONTENT_STATE;
    public static final Key<ValueHolder<AssetContent>> RESULT = CONTENT_STATE;
    public static final Key<ValueHolder<AssetContent>> STATUS = CONTENT_STATE;
    public static final Key<ValueHolder<AssetContent>> ACCOUNT_STATE = CONTENT_STATE;
    /** A license that is not applied yet; {@link #APPLY_ACTION} applies it. */
    public static final Key<AssetContent> PENDING_CONTENT = Key.create("PENDING_CONTENT");
    public static final Key<Runnable> APPLY_ACTION = Key.create("APPLY_ACTION");
    /** The information banner. */
    public static final Key<Notification> BASE = Key.create("BASE");
    public static final Key<Notification> NOTIFICATION = BASE;
    /** The error banner, shown before the information banner. */
    public static final Key<Notification> OVERRIDE = Key.create("OVERRIDE");
    public static final Key<Notification> ERROR = OVERRIDE;
    /** The banner on screen; setting it to null closes it. */
    public static final Key<Notification> COMBINED = Key.create("COMBINED");
    public static final Key<Object> DETAIL = Key.create("DETAIL");
    /** The way of licensing that the last activation on the page took, for the usage statistics. */
    public static final Key<ComponentEvent> EVENT = Key.create("EVENT");
    /** The context of the user's action that opened the dialog. */
    public static final Key<ActionContext> ACTION = Key.create("ACTION");
    public static final Key<ActionContext> SHOW = ACTION;
    /** A change of a component's state that the dialog passes on. */
    public static final Key<Object> STATE_CHANGED = Key.create("STATE_CHANGED");
}
