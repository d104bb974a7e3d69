package com.telnemex.ui;

import com.intellij.ui.components.JBTextField;

/** The look of the field where a token is pasted. */
final class FieldStyler {

    private FieldStyler() {
    }

    static void apply(JBTextField field) {
        field.setColumns(30);
    }
}
