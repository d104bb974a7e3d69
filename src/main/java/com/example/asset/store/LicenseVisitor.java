package com.example.asset.store;

/** A question asked of a license value through {@link LicenseValidator#evaluate}. */
public interface LicenseVisitor {

    Object visit(LicenseValidator license);
}
