package com.q.q.coroutine;

import com.dalvarel.client.core.ProductContext;
import com.example.asset.store.LicenseTask;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.ui.LicensingFacade;
import com.plugin.core.coroutine.statistics.EventLogger;
import com.plugin.core.coroutine.statistics.EventSink;

/**
 * The licensing facade of the running product: what the license check hands to the IDE, and what the license
 * windows ask for the product's view and links. Its statics also hold the state that flow checks read.
 */
public class ActionState extends LicensingFacade {

    private static final Object state = new Object();
    private static volatile ActionState instance;

    private final LicenseTask task;

    public ActionState(LicenseTask task) {
        this.task = task;
    }

    /** The facade of the product whose license check ran last. */
    public static ActionState getInstance() {
        return instance;
    }

    public static void setInstance(ActionState facade) {
        instance = facade;
    }

    public static Object current() {
        return state;
    }

    public ComponentView getView() {
        return task.getView();
    }

    /** Whether early-access licensing applies: the IDE is an early-access build. */
    public boolean isAllowed(char keyHigh, char keyMid, int keyLow) {
        return ApplicationInfoImpl.getShadowInstance().isEAP();
    }

    /** The usage session of the licensing UI. */
    public EventLogger getSession() {
        return EventSink.getInstance();
    }

    /** The product that is licensed, and its current license. */
    public ProductContext getProductContext() {
        return task.getProductContext();
    }
}
