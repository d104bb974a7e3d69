/*
 * Gives other names to four keys of EventKind: each constant is the same Key object, so a value
 * set under one name is read under the other.
 */
package com.dalvarel.dialog;

import com.app.license.content.AssetContent;
import com.brabelio.ui.ActionContext;
import com.plugin.core.coroutine.statistics.ComponentEvent;

/** The license dialog's names for keys of {@link EventKind}. */
public final class ComponentKeys {

    private ComponentKeys() {
    }

    public static final Key<ValueHolder<AssetContent>> PRIMARY = EventKind.CONTENT_STATE;
    public static final Key<AssetContent> SECONDARY = EventKind.PENDING_CONTENT;
    public static final Key<ComponentEvent> EVENTS = EventKind.EVENT;
    public static final Key<ActionContext> CONTEXT = EventKind.ACTION;
}
