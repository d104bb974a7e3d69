package com.dalvarel.dialog;

import com.brabelio.ui.Host;
import com.q.q.coroutine.Project2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

import org.jetbrains.annotations.NotNull;

/** Builds the license dialog's contents: a product's pages, and the dialog over several products. */
public final class LicensePages {

    /**
     * The makers of the pages that a product's license dialog offers beside the page of the license it holds: the
     * License page, the trial page and the free-usage page, as their owners supply them.
     */
    public static final List<BiFunction<Project2, Host, LicenseComponent>> PAGES = new CopyOnWriteArrayList<>();

    private LicensePages() {
    }

    /** The license pages of {@code product}. */
    @NotNull
    public static LicenseDialog createGuard(long key, @NotNull Host registry, @NotNull Project2 product) {
        List<LicenseComponent> pages = new ArrayList<>();
        pages.add(new LicensePage(product, registry));
        for (BiFunction<Project2, Host, LicenseComponent> page : PAGES) {
            pages.add(page.apply(product, registry));
        }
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
