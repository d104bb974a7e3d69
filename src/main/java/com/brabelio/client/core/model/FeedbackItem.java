package com.brabelio.client.core.model;

/** Something that is licensed together with a product, such as a bundled plug-in: its product code. */
public interface FeedbackItem {

    String getProductCode();
}
