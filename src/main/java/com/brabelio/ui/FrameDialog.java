package com.brabelio.ui;

import com.dalvarel.dialog.LicenseDialog;

import javax.swing.JComponent;

/** The license window of one product: its license pages alone. */
class FrameDialog extends LicenseWindow {

    private final LicenseDialog pages;

    FrameDialog(LicenseDialog pages, Host host) {
        super(host);
        this.pages = pages;
        start();
    }

    @Override
    LicenseDialog shownPages() {
        return pages;
    }

    @Override
    protected JComponent createCenterPanel() {
        return pagesView(pages);
    }
}
