package com.dalvarel.dialog;

/** The model of the page that shows the license a product holds. */
public interface LicenseHandler extends LicenseComponent {
}
