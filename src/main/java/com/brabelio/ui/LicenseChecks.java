package com.brabelio.ui;

import com.intellij.diagnostic.LoadingState;
import com.app.license.content.AssetContent;
import com.q.q.coroutine.ContextNode;
import com.q.q.coroutine.Project2;

/** Checks on a product's licensing. */
public final class LicenseChecks {

    private LicenseChecks() {
    }

    /** Whether the IDE has finished starting: its application is ready. */
    public static boolean isStartupCompleted() {
        return LoadingState.APP_READY.isOccurred();
    }

    /** Whether the product needs no license of its own: it is recorded under no key. */
    public static boolean isDefaultLicense(Project2 project) {
        return project.getKey() == null;
    }

    /** Whether the product holds a license that has not expired. The key is not used. */
    public static boolean isLicensedFor(Project2 project, Host registry, long key) {
        ContextNode node = registry.getContextNode(project);
        AssetContent content = node == null ? null : node.getContent();
        return content != null && !content.isExpired();
    }
}
