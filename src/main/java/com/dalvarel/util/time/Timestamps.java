package com.dalvarel.util.time;

import java.util.Date;

/** Dates as the license server takes them. */
public final class Timestamps {

    private Timestamps() {
    }

    /** The date in milliseconds since the epoch; the key is not used. */
    public static long encode(Date date, long key) {
        return date.getTime();
    }
}
