package com.dalvarel.dialog;

import com.example.asset.store.LicenseType;

import java.util.List;

/** Shows the license window of a product, or brings it up to date when it is showing. */
public interface Presenter {

    /** The component a product page shows: the current license, or the page of the selected license type. */
    Key<LicenseComponent> activeComponent = Key.create("activeComponent");
    Key<LicenseType> selectedType = Key.create("selectedType");
    Key<List<LicenseType>> licenseTypes = Key.create("licenseTypes");
    /** The state of the host program that the dialog passes to the shown page. */
    Key<Object> HOST_STATE = Key.create("HOST_STATE");

    void refresh(char keyHigh, char keyMid, int keyLow);
}
