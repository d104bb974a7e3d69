package com.q.q.G.r.banner;

import com.app.plugin.core.ui.banner.CardSwitcherPanel;
import com.dalvarel.dialog.AccountSource;
import com.dalvarel.dialog.LicenseComponent;
import com.dalvarel.dialog.ValueHolder;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.telnemex.ui.LoginState;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nullable;

/** A license page's panel under a title; {@link #activate} builds its content. */
abstract class BannerPanel<T extends LicenseComponent> extends LicensePanel<T> {

    private final String title;

    BannerPanel(T model, String title) {
        super(model);
        this.title = title;
    }

    abstract JPanel createContent(long key);

    /** Builds the panel: the title, and below it the content that {@link #createContent} makes with the key. */
    @Override
    void activate(long key) {
        setLayout(new BorderLayout());
        JLabel header = new JLabel(title);
        header.setFont(JBFont.h1());
        header.setBorder(JBUI.Borders.emptyTop(16));
        add(header, BorderLayout.NORTH);
        add(createContent(key), BorderLayout.CENTER);
    }

    /** Gives a component of the content the page's transparent look. */
    void prepareComponent(Component component) {
        ComponentFactory.applyTransparentStyle((JComponent) component);
    }

    /**
     * A section under a title whose content shows only to a logged-in user: before, a button that logs in; while
     * the login runs, a row that waits for it and can cancel it. {@code listener} hears the login state.
     */
    JComponent createTitledSection(AccountSource source, JComponent content, String text, long key,
            @Nullable Consumer<ValueHolder<LoginState>> listener, boolean animated) {
        long rowKey = key ^ 0x3eeb8e268275L;
        long waitingKey = key ^ 0xdf451b33b9bL;
        JBPanel loggedOut = ComponentFactory.createPanel();
        JButton login = ComponentFactory.createButtonWithAction(source, "", context);
        loggedOut.add(login);
        CardSwitcherPanel section = ComponentFactory.createRow(context, source, loggedOut, content,
                ComponentFactory.createWaitingPanel(source, waitingKey), listener, rowKey, animated);
        JPanel panel = ComponentFactory.createPanelWithLayout(new BorderLayout());
        JLabel label = new JLabel(text);
        label.setFont(JBFont.medium());
        panel.add(label, BorderLayout.NORTH);
        panel.add(section, BorderLayout.CENTER);
        return panel;
    }
}
