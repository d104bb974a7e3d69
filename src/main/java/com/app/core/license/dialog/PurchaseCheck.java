package com.app.core.license.dialog;

import com.brabelio.ui.Host;
import com.brabelio.ui.LicenseChecks;
import com.q.q.coroutine.Project2;

/** Whether the license page offers to buy a license. */
public final class PurchaseCheck {

    private PurchaseCheck() {
    }

    /** It does for a product that the dialog shows and that needs a license of its own. */
    public static boolean isAvailable(Project2 project, Host registry) {
        return registry.getContextNode(project) != null && !LicenseChecks.isDefaultLicense(project);
    }
}
