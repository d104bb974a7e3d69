package com.example.asset.store;

/** The id of the license. */
public final class StringValueMapper implements LicenseVisitor {

    @Override
    public Object visit(LicenseValidator license) {
        return license.read("id");
    }
}
