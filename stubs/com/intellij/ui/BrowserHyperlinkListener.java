// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ui;

import com.intellij.ide.BrowserUtil;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Opens an activated link in the browser. */
public class BrowserHyperlinkListener implements HyperlinkListener {

    public static final BrowserHyperlinkListener INSTANCE = new BrowserHyperlinkListener();

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            BrowserUtil.browse(e.getURL() != null ? e.getURL().toExternalForm() : e.getDescription());
        }
    }
}
