package com.plugin.core.licensing.store;

import java.util.function.Consumer;

/** A request for a license to a license server: the server's address, and who is told when the server answers again. */
public final class TokenRequest {

    private final String url;
    private final Consumer<Object> onValue;

    /** @param onValue gets the server's later answer once it no longer waits for a confirmation in the browser */
    public TokenRequest(String url, Consumer<Object> onValue) {
        this.url = url;
        this.onValue = onValue;
    }

    public String getUrl() {
        return url;
    }

    public void accept(Object value) {
        onValue.accept(value);
    }
}
