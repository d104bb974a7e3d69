package com.example.asset.store;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

import java.util.Date;

/** A license that ends on the date the server gave for it. */
final class DatedLicenseCode extends LicenseCode {

    DatedLicenseCode(String userCode, String userName, EncodedAsset asset, License license) {
        super(userCode, userName, asset, license);
    }

    @Override
    public Date getDate() {
        return license.getExpirationDate();
    }
}
