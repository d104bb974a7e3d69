package com.brabelio.client.core;

/**
 * One run of a license check. The caller hands a new one to the check, which begins it; a check that needs
 * nothing more from the user holds {@link #COMPLETED}.
 */
public class LicenseResult {

    public static final LicenseResult COMPLETED = new LicenseResult();

    private volatile long beganAt;

    public void begin() {
        beganAt = System.currentTimeMillis();
    }

    /** When the run began, or 0 before it has. */
    public long getBeganAt() {
        return beganAt;
    }
}
