// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.util.messages;

public final class SimpleMessageBusConnection {

    private final MessageBus bus;

    SimpleMessageBusConnection(MessageBus bus) {
        this.bus = bus;
    }

    public <L> void subscribe(Topic<L> topic, L handler) {
        bus.subscribe(topic, handler);
    }
}
