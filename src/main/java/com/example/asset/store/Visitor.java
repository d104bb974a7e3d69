package com.example.asset.store;

/** Whether the value holds: a Boolean as it is; license data when it is well-formed, that is, names its license. */
final class Visitor implements LicenseVisitor {

    @Override
    public Object visit(LicenseValidator license) {
        Object value = license.getValue();
        return value instanceof Boolean ? value : license.read("id") != null;
    }
}
