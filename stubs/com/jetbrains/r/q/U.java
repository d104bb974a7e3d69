// Stand-in for the vendor's license-server client library, which no registry serves: only what this project calls.
package com.jetbrains.r.q;

/** The keys that a license server's answer may be signed with. */
public enum U {
    /** The vendor's license-server key. It is a hidden string in the product: it stays absent here. */
    W;

    /** The X.509 encoding of the key's public part. */
    byte[] publicKey() {
        return new byte[0];
    }
}
