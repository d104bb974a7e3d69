// Stand-in for the vendor's license-server client library, which no registry serves: only what this project calls.
package com.jetbrains.r.q;

/** A license that the server sent could not be decoded. */
public class e extends Exception {
}
