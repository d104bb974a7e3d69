package com.example.asset.store;

/** Whether the license data carries a key string. */
public final class BooleanValueMapper implements LicenseVisitor {

    @Override
    public Object visit(LicenseValidator license) {
        return license.read("key") != null;
    }
}
