// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.util.messages;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Delivers a call on a topic's publisher to every handler subscribed to that topic. */
public final class MessageBus {

    private final Map<Topic<?>, List<Object>> handlers = new ConcurrentHashMap<>();

    public SimpleMessageBusConnection simpleConnect() {
        return new SimpleMessageBusConnection(this);
    }

    <L> void subscribe(Topic<L> topic, L handler) {
        handlers.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(handler);
    }

    public <L> L syncPublisher(Topic<L> topic) {
        Class<L> type = topic.getListenerClass();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            for (Object handler : new ArrayList<>(handlers.getOrDefault(topic, List.of()))) method.invoke(handler, args);
            return null;
        }));
    }
}
