package com.brabelio.ui;

import java.awt.Dimension;

/** The size that the licensing windows' pictures are drawn for. */
final class ImageDefaults {

    static final Dimension SIZE = new Dimension(400, 250);

    private ImageDefaults() {
    }
}
