// Stand-in for the vendor's license-server client library, which no registry serves: only what this project calls.
package com.jetbrains.r.q;

/** The license server's answer could not be verified. */
public class E extends Exception {

    public E(String message) {
        super(message);
    }
}
