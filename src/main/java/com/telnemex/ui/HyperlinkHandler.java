package com.telnemex.ui;

import com.intellij.ide.BrowserUtil;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Opens the links of the token card's instructions in the browser. */
final class HyperlinkHandler implements HyperlinkListener {

    HyperlinkHandler(LoginPanel panel, JEditorPane pane) {
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            BrowserUtil.browse(e.getDescription());
        }
    }
}
