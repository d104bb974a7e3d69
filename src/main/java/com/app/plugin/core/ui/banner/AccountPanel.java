package com.app.plugin.core.ui.banner;

import com.intellij.ui.components.JBPanel;

/** A panel that follows a source of the account's state; its content is built by {@link #initialize} once it is made. */
abstract class AccountPanel<S> extends JBPanel {

    protected final S source;

    AccountPanel(S source) {
        this.source = source;
        setOpaque(false);
    }

    abstract void initialize(long key);
}
