package com.example.asset.store;

import com.app.license.content.AssetContent;

/** License content of an order that the user may still call off. */
public interface Cancelable extends AssetContent {

    boolean isCancelled();
}
