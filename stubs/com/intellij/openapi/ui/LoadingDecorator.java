// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import com.intellij.ui.AnimatedIcon;
import java.awt.BorderLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/** Wraps a component and, while loading, shows a busy line with the loading text above it. */
public class LoadingDecorator {

    private final JPanel panel = new JPanel(new BorderLayout());
    private final JLabel loadingLabel = new JLabel("", AnimatedIcon.Default.INSTANCE, SwingConstants.CENTER);
    private final Timer startTimer;

    public LoadingDecorator(JComponent content, Disposable parent, int startDelayMs) {
        panel.setOpaque(false);
        panel.add(content, BorderLayout.CENTER);
        panel.add(loadingLabel, BorderLayout.NORTH);
        loadingLabel.setVisible(false);
        startTimer = new Timer(Math.max(0, startDelayMs), e -> loadingLabel.setVisible(true));
        startTimer.setRepeats(false);
    }

    public JComponent getComponent() {
        return panel;
    }

    public void setLoadingText(String text) {
        loadingLabel.setText(text);
    }

    /** Shows the busy line after the start delay, unless loading stops first. */
    public void startLoading(boolean takeSnapshot) {
        startTimer.restart();
    }

    public void stopLoading() {
        startTimer.stop();
        loadingLabel.setVisible(false);
    }
}
