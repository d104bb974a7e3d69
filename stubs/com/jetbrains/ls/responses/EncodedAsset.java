// Stand-in for the vendor's license-server protocol, which no registry serves: only what this project calls.
package com.jetbrains.ls.responses;

import java.util.Date;
import java.util.Properties;

/** A license that the server sent: its license data, and the server's account of it. */
public final class EncodedAsset {

    private final String data;
    private final License license;

    public EncodedAsset(String data, License license) {
        this.data = data;
        this.license = license;
    }

    /** Reads the asset sent under the fields {@code prefix.data}, {@code prefix.binding} and {@code prefix.expires}; null when none was sent. */
    static EncodedAsset read(Properties fields, String prefix) {
        String data = fields.getProperty(prefix + ".data");
        if (data == null) return null;
        String expires = fields.getProperty(prefix + ".expires");
        return new EncodedAsset(data, new License(fields.getProperty(prefix + ".binding"), expires == null ? null : new Date(Long.parseLong(expires))));
    }

    public String getData() {
        return data;
    }

    public License getLicense() {
        return license;
    }
}
