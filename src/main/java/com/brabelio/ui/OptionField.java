package com.brabelio.ui;

import com.dalvarel.dialog.ValueHolder;
import com.intellij.ui.AnimatedIcon;

import javax.swing.JLabel;

import org.jetbrains.annotations.Nullable;

/** Shows a value of a license page: a spinner while it loads, then its text. The key is not used. */
public final class OptionField extends JLabel {

    public OptionField(@Nullable ValueHolder<?> value, long key) {
        if (value != null && value.isLoading()) {
            setIcon(AnimatedIcon.Default.INSTANCE);
        } else if (value != null && value.getValue() != null) {
            setText(String.valueOf(value.getValue()));
        }
    }
}
