// Stand-in for the vendor's license-server protocol, which no registry serves: only what this project calls.
package com.jetbrains.ls.responses;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/** The answer to a request for the account's licenses. */
public final class ObtainLicenseResponse extends AbstractResponse {

    public ObtainLicenseResponse(Properties fields) {
        super(fields);
    }

    /** The licenses sent, as {@code assets.0}, {@code assets.1}, ... */
    public List<EncodedAsset> getAssets() {
        List<EncodedAsset> assets = new ArrayList<>();
        EncodedAsset asset;
        while ((asset = EncodedAsset.read(getFields(), "assets." + assets.size())) != null) {
            assets.add(asset);
        }
        return assets;
    }
}
