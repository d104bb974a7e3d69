package com.dalvarel.dialog;

/** The model of a product's trial page. */
public interface ButtonBinding extends LicenseComponent {

    /** A count that a button's text names, or null for the text without one. */
    Key<Integer> COUNT = Key.create("COUNT");
}
