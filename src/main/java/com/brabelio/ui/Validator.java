package com.brabelio.ui;

import java.net.URI;
import java.net.URISyntaxException;

/** Checks the address of a license server that the user typed. */
public final class Validator {

    /** Whether the address is an http or https address with a host. */
    public boolean isValid(String url) {
        try {
            URI uri = new URI(url.trim());
            return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) && uri.getHost() != null;
        } catch (URISyntaxException e) {
            return false;
        }
    }
}
