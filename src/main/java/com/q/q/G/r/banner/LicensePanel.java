package com.q.q.G.r.banner;

import com.brabelio.ui.ButtonAction;
import com.dalvarel.dialog.LicenseComponent;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBUI;

import javax.swing.JButton;
import javax.swing.JRootPane;

import org.jetbrains.annotations.Nullable;

/**
 * A panel of a license page, over the page's model. The panel is built when it is made, or by {@link #activate}
 * once it is made. It makes its buttons in the page's style.
 */
abstract class LicensePanel<T extends LicenseComponent> extends JBPanel {

    final T model;
    /** Where the panel is shown. */
    final ButtonAction context = ButtonAction.DIALOG;
    @Nullable
    private JButton defaultButton;

    LicensePanel(T model) {
        this.model = model;
        ComponentFactory.applyTransparentStyle(this);
    }

    abstract void activate(long key);

    /** The space at the panel's left and right. */
    int horizontalInset() {
        return JBUI.scale(24);
    }

    JButton createButton(String text) {
        return ComponentFactory.createButton(text, context);
    }

    /** A button that runs {@code action}; the key is not used. */
    JButton createButton(String text, long key, Runnable action) {
        JButton button = createButton(text);
        button.addActionListener(event -> action.run());
        return button;
    }

    /** The extra component beside a panel's buttons; no page here has one. The key is not used. */
    @Nullable
    JButton createInfoComponent(char keyHigh, char keyMid, int keyLow) {
        return null;
    }

    /** Makes {@code button} the default button of the window that shows the panel; the key is not used. */
    void registerButton(JButton button, long key) {
        defaultButton = button;
        updateDefaultButton();
    }

    /** Gives {@code button} the look of the page's main action. */
    void styleButton(JButton button) {
        button.setDefaultCapable(true);
    }

    /** Keeps the field at least as wide as it asks to be when the panel is narrow. */
    void setupTextField(JBTextField field) {
        field.setMinimumSize(field.getPreferredSize());
    }

    @Override
    public void addNotify() {
        super.addNotify();
        updateDefaultButton();
    }

    private void updateDefaultButton() {
        JRootPane rootPane = getRootPane();
        if (rootPane != null && defaultButton != null) {
            rootPane.setDefaultButton(defaultButton);
        }
    }
}
