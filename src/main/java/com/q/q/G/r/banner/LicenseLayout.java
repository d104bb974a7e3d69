package com.q.q.G.r.banner;

/** Measures of the license pages' layout, in unscaled pixels. */
final class LicenseLayout {

    private LicenseLayout() {
    }

    /** The space above a page's content. */
    static int topInset() {
        return 16;
    }
}
