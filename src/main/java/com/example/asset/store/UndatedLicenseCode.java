package com.example.asset.store;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

import java.util.Date;

/** A license for which the server gave no end date. */
final class UndatedLicenseCode extends LicenseCode {

    UndatedLicenseCode(String userCode, String userName, EncodedAsset asset, License license) {
        super(userCode, userName, asset, license);
    }

    @Override
    public Date getDate() {
        return null;
    }
}
