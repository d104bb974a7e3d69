package com.q.q.G.r.banner;

import com.brabelio.ui.ButtonAction;

import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nullable;

/** A button whose action runs on: while it runs, the button is disabled and shows its second text, when it has one. */
final class AsyncTextButton extends TextButton {

    AsyncTextButton(String text, int mnemonic, @Nullable String secondaryText, ButtonAction place,
            Supplier<@Nullable CompletionStage<?>> action) {
        super(text, place);
        setMnemonic(mnemonic);
        addActionListener(event -> {
            CompletionStage<?> stage = action.get();
            if (stage == null) {
                return;
            }
            setEnabled(false);
            if (secondaryText != null) {
                setText(secondaryText);
            }
            stage.whenComplete((result, error) -> SwingUtilities.invokeLater(() -> {
                setText(text);
                setEnabled(true);
            }));
        });
    }
}
