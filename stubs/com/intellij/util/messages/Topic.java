// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.util.messages;

/** A channel on the message bus, named by its listener type. */
public final class Topic<L> {

    private final Class<L> listenerClass;

    public Topic(Class<L> listenerClass) {
        this.listenerClass = listenerClass;
    }

    public Class<L> getListenerClass() {
        return listenerClass;
    }
}
