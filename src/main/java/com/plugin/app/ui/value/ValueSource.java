package com.plugin.app.ui.value;

/** Gives one value: the name under which a product is licensed. */
public interface ValueSource {

    String getValue();
}
