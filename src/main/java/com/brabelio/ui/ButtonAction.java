package com.brabelio.ui;

/** Where a licensing component is shown. */
public enum ButtonAction {
    DIALOG
}
