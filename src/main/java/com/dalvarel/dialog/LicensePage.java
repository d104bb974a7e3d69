package com.dalvarel.dialog;

import com.brabelio.ui.ButtonAction;
import com.brabelio.ui.Host;
import com.q.q.coroutine.Project2;

import org.jetbrains.annotations.NotNull;

/**
 * The page that shows the license a product holds: its state is the product's license as the registry holds it
 * ({@link EventKind#CONTENT_STATE}) and the product's title, with the banners of a license page.
 */
public class LicensePage extends ComponentBase implements LicenseHandler {

    public LicensePage(@NotNull Project2 product, @NotNull Host registry) {
        super(product, 0x25c4afab3db2L, registry, ButtonAction.DIALOG);
    }
}
