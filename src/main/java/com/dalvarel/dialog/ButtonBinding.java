package com.dalvarel.dialog;

/** The model of a product's trial page. */
public interface ButtonBinding extends LicenseComponent {
}
