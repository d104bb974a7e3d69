package com.example.asset.store;

/** The key string of the license data, which carries its signature. */
final class TokenVisitor implements LicenseVisitor {

    @Override
    public Object visit(LicenseValidator license) {
        return license.read("key");
    }
}
