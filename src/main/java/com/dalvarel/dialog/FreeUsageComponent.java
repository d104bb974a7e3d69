package com.dalvarel.dialog;

/** The model of a product's free-usage page: the options under which the product is used for free. */
public interface FreeUsageComponent extends LicenseComponent {
}
