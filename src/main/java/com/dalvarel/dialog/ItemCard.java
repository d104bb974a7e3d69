/*
 * Gives other names to five EventKind keys. Keys compare by identity, so LICENSE and
 * EventKind.CONTENT_STATE, for example, reach the same value.
 */
package com.dalvarel.dialog;

import com.app.license.content.AssetContent;
import com.q.q.coroutine.Project2;

/** The license controller's names for keys of {@link EventKind}. */
public final class ItemCard {

    private ItemCard() {
    }

    public static final Key<ValueHolder<AssetContent>> LICENSE = EventKind.CONTENT_STATE;
    public static final Key<Notification> NOTIFICATION = EventKind.BASE;
    public static final Key<Notification> ERROR = EventKind.OVERRIDE;
    public static final Key<Project2> PRODUCT = EventKind.PROJECT;
    public static final Key<AssetContent> PENDING_REQUEST = EventKind.PENDING_CONTENT;
}
