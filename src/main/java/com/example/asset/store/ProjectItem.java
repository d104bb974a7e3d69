package com.example.asset.store;

import com.app.license.content.AssetContent;
import com.brabelio.client.core.ProjectInfo;
import com.brabelio.client.core.model.FeedbackContext;
import com.brabelio.client.core.model.FeedbackItem;

/** An item licensed together with a product: it is licensed when the product holds a license. */
final class ProjectItem {

    private final LicenseTask task;
    private final FeedbackItem item;
    private final FeedbackContext context;

    ProjectItem(LicenseTask task, FeedbackItem item, FeedbackContext context) {
        this.task = task;
        this.item = item;
        this.context = context;
    }

    /** The license that covers the item, or null while it has none. */
    AssetContent getResult() {
        StateHolder holder = task.stateHolder;
        return holder == null ? null : holder.getContent();
    }

    ProjectInfo getProjectInfo() {
        return new ProjectInfo(item.getProductCode(), context.getSubject());
    }
}
