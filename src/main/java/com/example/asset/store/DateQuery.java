package com.example.asset.store;

/** The date the license is paid up to for a product; null when it does not name the product. */
public final class DateQuery implements LicenseVisitor {

    private final String productCode;

    public DateQuery(String productCode) {
        this.productCode = productCode;
    }

    @Override
    public Object visit(LicenseValidator license) {
        String date = license.read("products", productCode);
        return date == null ? null : DateParser.parseDate(date);
    }
}
