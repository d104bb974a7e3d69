package com.dalvarel.dialog;

/** The model of the license dialog's bottom bar: a product's license pages ({@link LicenseDialog}). */
public interface Guard extends LicenseComponent {
}
