package com.brabelio.ui;

/** Opens the licensing window for the products of a registry. */
public interface DialogAction {

    void run(char keyHigh, char keyMid, int keyLow, Host host);
}
