package com.q.q.G.r.banner;

import java.awt.Component;

import org.jetbrains.annotations.Nullable;

/** A component of a row, with the space to put before it. */
final class AssetDecoder {

    final Component component;
    @Nullable
    final Component prefix;

    AssetDecoder(Component component, @Nullable Component prefix) {
        this.component = component;
        this.prefix = prefix;
    }
}
