package com.brabelio.client.core.ui;

/** A job that gets a product one kind of license. */
public interface Host {

    void run();
}
