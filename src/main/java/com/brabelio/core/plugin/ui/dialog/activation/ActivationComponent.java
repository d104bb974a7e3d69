package com.brabelio.core.plugin.ui.dialog.activation;

import com.dalvarel.dialog.LicenseComponent;
import com.plugin.core.coroutine.statistics.EventPayload;

/** A license page that activates a license, and names itself in the usage statistics. */
public interface ActivationComponent extends LicenseComponent {

    EventPayload toEvent(char keyHigh, char keyMid, int keyLow);
}
