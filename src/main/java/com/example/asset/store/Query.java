package com.example.asset.store;

import java.util.Date;

/**
 * Whether the license leaves a product uncovered: TRUE when it is not paid up for the product from its release
 * ({@code start}) to the moment checked, which is now, or else the end of the period ({@code end}, or the release
 * when there is none).
 */
final class Query implements LicenseVisitor {

    private final String productCode;
    private final Date start;
    private final Date end;
    private final boolean now;

    Query(String productCode, Date start, Date end, boolean now) {
        this.productCode = productCode;
        this.start = start;
        this.end = end;
        this.now = now;
    }

    @Override
    public Object visit(LicenseValidator license) {
        Date paidUpTo = (Date) new DateQuery(productCode).visit(license);
        Date checked = now ? new Date() : end != null ? end : start;
        return paidUpTo == null || paidUpTo.before(start) || paidUpTo.before(checked);
    }
}
