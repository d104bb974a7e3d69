/*
 * Covers two small Swing pieces. AccessibleBox must keep a single accessible context that exposes
 * its child buttons. DialogRepaintListener must repaint the dialog's root pane exactly once when
 * the window is activated.
 */
package com.telnemex.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.event.WindowEvent;
import javax.accessibility.AccessibleContext;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;

import org.junit.jupiter.api.Test;

class SmallUiPiecesTest {

    @Test
    void boxHasOneNamedAccessibleContextOverItsButtons() {
        AccessibleBox box = new AccessibleBox(BoxLayout.X_AXIS);
        box.add(new JButton("a"));
        box.add(new JButton("b"));
        AccessibleContext context = box.getAccessibleContext();
        // The second call must return the same object, so the context is created once and reused.
        assertSame(context, box.getAccessibleContext());
        assertEquals("", context.getAccessibleName());
        // The count is 2 because both added buttons are exposed as accessible children of the box.
        assertEquals(2, context.getAccessibleChildrenCount());
    }

    @Test
    void activatedWindowRepaintsTheDialog() {
        int[] repaints = {0};
        JRootPane rootPane = new JRootPane() {
            @Override
            public void repaint() {
                repaints[0]++;
            }
        };
        // getRootPane is overridden so the listener's repaint reaches the counting pane.
        // createCenterPanel returns null because the dialog needs no content.
        DialogWrapper dialog = new DialogWrapper(false) {
            @Override
            protected JComponent createCenterPanel() {
                return null;
            }

            @Override
            public JRootPane getRootPane() {
                return rootPane;
            }
        };
        // The counter is reset after the dialog is built, so that only repaints caused by
        // windowActivated are counted.
        repaints[0] = 0;
        // The listener is called with a null event, and exactly one repaint must follow.
        new DialogRepaintListener(dialog).windowActivated(null);
        assertEquals(1, repaints[0]);
    }
}
