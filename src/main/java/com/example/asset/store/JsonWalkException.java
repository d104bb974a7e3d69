package com.example.asset.store;

import java.io.IOException;

/** A JSON document whose structure {@link JsonWalker} can't walk. */
public final class JsonWalkException extends IOException {

    public JsonWalkException(String message) {
        super(message);
    }
}
