package com.example.asset.store;

import java.util.Date;

/** Whether the license is valid: its data is well-formed and the date it ends, if any, has not passed. */
final class ValidityQuery implements LicenseVisitor {

    @Override
    public Object visit(LicenseValidator license) {
        String state = license.read("state");
        Date ends = state == null ? null : DateParser.parseDate(state);
        return license.read("id") != null && (ends == null || !ends.before(new Date()));
    }
}
