// Stand-in for the vendor's license-server protocol, which no registry serves: only what this project calls.
package com.jetbrains.ls.responses;

import java.util.Date;

/** What the server says of a license it sent: what it is bound to, and when it ends. */
public final class License {

    private final String binding;
    private final Date expirationDate;

    public License(String binding, Date expirationDate) {
        this.binding = binding;
        this.expirationDate = expirationDate;
    }

    /** The product the license is bound to, or null for a license that is not. */
    public String getBinding() {
        return binding;
    }

    /** The date the license ends, or null for one that does not. */
    public Date getExpirationDate() {
        return expirationDate;
    }
}
