package com.brabelio.ui;

import com.brabelio.core.platform.common.ActionEntry;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

/** A link of a message: its label, and the address that it opens in the browser. */
final class ActionPair implements ActionEntry {

    private final String label;
    private final String url;

    ActionPair(String label, String url) {
        this.label = label;
        this.url = url;
    }

    @Override
    public AnAction getAction() {
        return new AnAction(label) {
            @Override
            public void actionPerformed(AnActionEvent event) {
                BrowserUtil.browse(url);
            }
        };
    }
}
