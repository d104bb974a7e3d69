package com.example.asset.store;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

import java.util.Date;

/** A license of the account that the license server sent: its license data, and what follows from it. */
public abstract class LicenseCode implements LicenseJsonNode {

    private final String userCode;
    private final String userName;
    private final EncodedAsset asset;
    final License license;

    LicenseCode(String userCode, String userName, EncodedAsset asset, License license) {
        this.userCode = userCode;
        this.userName = userName;
        this.asset = asset;
        this.license = license;
    }

    @Override
    public String getToken() {
        return asset.getData();
    }

    @Override
    public LicenseValidator getEvaluator() {
        return new LicenseValidator(getToken());
    }

    /** Whether the license can't be used: it is not valid ({@link ValidityQuery}). */
    public boolean isInvalid() {
        return !Boolean.TRUE.equals(getEvaluator().evaluate(new ValidityQuery()));
    }

    @Override
    public boolean isEnabled() {
        return !isInvalid();
    }

    @Override
    public boolean isExpired() {
        Date date = getDate();
        return date != null && date.before(new Date());
    }

    /** Only a license checked for a period can end within it. */
    @Override
    public boolean isExpiring() {
        return false;
    }

    @Override
    public boolean isPerpetual() {
        return getDate() == null;
    }

    /** The account the license was given to. */
    @Override
    public String getLabel() {
        return userName;
    }
}
