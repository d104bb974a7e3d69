package com.example.asset.store;

/** Thrown inside {@link JsonWalker} when a handler stops the walk; it never leaves the walker. */
final class WalkAbort extends RuntimeException {

    WalkAbort() {
        super(null, null, false, false);
    }
}
