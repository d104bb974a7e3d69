package com.dalvarel.dialog;

import com.brabelio.ui.ButtonAction;
import com.brabelio.ui.Host;
import com.q.q.coroutine.Project2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

/** Builds the license dialog's contents: a product's pages, and the dialog over several products. */
public final class LicensePages {

    private LicensePages() {
    }

    /** The license pages of {@code product}: its license, the License page, the trial page and free usage. */
    @NotNull
    public static LicenseDialog createGuard(long key, @NotNull Host registry, @NotNull Project2 product) {
        Executor ui = SwingUtilities::invokeLater;
        List<LicenseComponent> pages = new ArrayList<>();
        pages.add(new LicensePage(product, registry));
        pages.add(new LicenseController(product, registry, registry.getAccount(), ui, 0x535979230e80L, ButtonAction.DIALOG));
        pages.add(new SubscriptionState2((char) 0, product, registry, (char) 0x5958, registry.getAccount(), ui, ButtonAction.DIALOG, 0x084f5259));
        pages.add(new FreeUsageState(product, registry, registry.getAccount()));
        return new LicenseDialog(product, 0x1c92b722f8fcL, registry, pages);
    }

    /** The license dialog over {@code products}, each with its license pages. */
    @NotNull
    public static BrowserDialog createContent(@NotNull Host registry, @NotNull List<Object> products, long key) {
        Map<Project2, LicenseComponent> sessions = new LinkedHashMap<>();
        for (Object product : products) {
            sessions.put((Project2) product, createGuard(key, registry, (Project2) product));
        }
        return new BrowserDialog(registry.getAccount(), registry, sessions, 0x6068af2f48c4L);
    }
}
