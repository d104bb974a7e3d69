package com.example.asset.store;

/** A license source that gives up what it holds when another source becomes current. */
interface Releasable {

    void release();
}
