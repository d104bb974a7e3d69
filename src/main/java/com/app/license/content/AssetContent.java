package com.app.license.content;

/** The content of a license that the product holds. */
public interface AssetContent {

    /** Whether the license lets the product show in-product messages. */
    boolean isEnabled();
}
