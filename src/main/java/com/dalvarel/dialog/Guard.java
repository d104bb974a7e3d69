package com.dalvarel.dialog;

/** The model of the license dialog's bottom bar. */
public interface Guard extends LicenseComponent {
}
