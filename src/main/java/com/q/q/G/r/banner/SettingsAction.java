package com.q.q.G.r.banner;

import com.brabelio.ui.ActionContext;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.util.net.HttpConfigurable;

import javax.swing.JComponent;

/** The menu item that shows the proxy settings, over the dialog's menu button. The key is not used. */
final class SettingsAction extends AnAction {

    private final ActionContext context;

    SettingsAction(char keyHigh, char keyMid, ActionContext context, int keyLow) {
        super("");
        this.context = context;
    }

    @Override
    public void actionPerformed(AnActionEvent event) {
        HttpConfigurable.editConfigurable((JComponent) context.lookup((char) 0, ComponentFactory.holder, (char) 0, 0));
    }
}
