package com.example.asset.store;

/** The outcome of evaluating a product's license sources. */
enum ResultKind {
    /** A source holds a license, which is now applied. */
    OBTAINED,
    /** No source holds a license. */
    MISSING,
    /** The sources could not be evaluated. */
    FAILED;

    boolean isSuccess() {
        return this == OBTAINED;
    }
}
