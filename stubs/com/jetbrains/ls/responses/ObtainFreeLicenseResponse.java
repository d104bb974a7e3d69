// Stand-in for the vendor's license-server protocol, which no registry serves: only what this project calls.
package com.jetbrains.ls.responses;

import java.util.Properties;

/** The answer to a request for a free license. */
public final class ObtainFreeLicenseResponse extends AbstractResponse {

    public ObtainFreeLicenseResponse(Properties fields) {
        super(fields);
    }

    /** The free license, or null when none was sent. */
    public EncodedAsset getAsset() {
        return EncodedAsset.read(getFields(), "asset");
    }
}
