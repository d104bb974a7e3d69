package com.dalvarel.dialog;

import com.brabelio.ui.LicenseSettings;
import com.q.q.coroutine.Project2;
import com.telnemex.ui.LoginState;

import java.util.List;

/** The license dialog over several products: which product it shows, and the account actions it offers. */
public interface DialogController {

    Key<List<Project2>> PROJECTS = Key.create("PROJECTS");
    Key<Project2> SELECTED_PROJECT = Key.create("SELECTED_PROJECT");
    Key<LicenseComponent> SELECTED_COMPONENT = Key.create("SELECTED_COMPONENT");
    /** Whether the selected product has a license, or one to apply. */
    Key<Boolean> VALID = Key.create("VALID");

    void openLink(long key);

    void notifyState(char keyHigh, char keyMid, int keyLow);

    void refresh();

    void openInBrowser(long key);

    void openUrl(long key);
}
