// Stand-in for the vendor's license-server protocol, which no registry serves: only what this project calls.
package com.jetbrains.ls.responses;

import java.util.Properties;

/** The answer to a trial request. */
public final class ObtainTrialResponse extends AbstractResponse {

    public ObtainTrialResponse(Properties fields) {
        super(fields);
    }

    /** The trial license, or null when none was sent. */
    public EncodedAsset getAsset() {
        return EncodedAsset.read(getFields(), "asset");
    }
}
