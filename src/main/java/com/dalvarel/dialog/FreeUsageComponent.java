package com.dalvarel.dialog;

/** The model of a product's free-usage page: the options under which the product is used for free. */
public interface FreeUsageComponent extends LicenseComponent {

    Key<ValueHolder<String>> SUMMARY_VALUE = Key.create("SUMMARY_VALUE");
    /** Whether the user chose the free-usage option; the page's action needs it. */
    Key<Boolean> OPTION_ENABLED = Key.create("OPTION_ENABLED");
    Key<ValueHolder<String>> OPTION_VALUE = Key.create("OPTION_VALUE");
    /** The number of deployments that free usage allows, when the product has such a limit. */
    Key<ValueHolder<String>> FREE_DEPLOY_COUNT = Key.create("FREE_DEPLOY_COUNT");
    Key<Boolean> FREE_DEPLOY_ENABLED = Key.create("FREE_DEPLOY_ENABLED");

    /** Starts the free usage of the product. */
    void performAction();
}
