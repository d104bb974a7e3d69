package com.brabelio.ui;

import com.dalvarel.dialog.ValueHolder;
import com.intellij.ui.AnimatedIcon;

import javax.swing.JLabel;

import org.jetbrains.annotations.Nullable;

/** Shows a value of a license page as it changes: a spinner while it loads, then its text. The key is not used. */
public final class OptionField extends JLabel {

    public OptionField(@Nullable ValueHolder<?> value, long key) {
        show(value);
        if (value != null) {
            value.follow(this::show);
        }
    }

    private void show(@Nullable ValueHolder<?> value) {
        boolean loading = value != null && value.isLoading();
        setIcon(loading ? AnimatedIcon.Default.INSTANCE : null);
        setText(loading || value == null || value.getValue() == null ? null : String.valueOf(value.getValue()));
    }
}
