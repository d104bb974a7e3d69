// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.ide;

import com.intellij.util.messages.Topic;

public interface AppLifecycleListener {

    Topic<AppLifecycleListener> TOPIC = new Topic<>(AppLifecycleListener.class);

    default void appClosing() {
    }
}
