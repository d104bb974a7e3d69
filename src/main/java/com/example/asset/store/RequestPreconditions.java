package com.example.asset.store;

import java.awt.EventQueue;

/** What a license-server request needs before it is sent: it waits for the server, so not on the UI thread. */
final class RequestPreconditions {

    private RequestPreconditions() {
    }

    static void check() {
        if (EventQueue.isDispatchThread()) throw new IllegalStateException("");
    }
}
