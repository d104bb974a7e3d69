package com.example.asset.store;

/** The state text of the license data: its marker, its kind and the date it ends (see {@link DateParser}). */
final class StringVisitor implements LicenseVisitor {

    @Override
    public Object visit(LicenseValidator license) {
        return license.read("state");
    }
}
