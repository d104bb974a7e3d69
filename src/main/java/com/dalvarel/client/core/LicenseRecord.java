/*
 * Carries a product, a channel id, and a start and an end date in final fields, each returned by
 * its own getter.
 */
package com.dalvarel.client.core;

import com.brabelio.client.core.ProjectInfo;

import java.util.Date;

/** What licenses are asked for: a product, its channel and the period. */
public final class LicenseRecord {

    private final ProjectInfo product;
    private final int channelId;
    private final Date startDate;
    private final Date endDate;

    /**
     * Stores the dates as given, with no check of their order or for null, so the getters may
     * return null.
     */
    public LicenseRecord(ProjectInfo product, int channelId, Date startDate, Date endDate) {
        this.product = product;
        this.channelId = channelId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public ProjectInfo getProduct() {
        return product;
    }

    public int getChannelId() {
        return channelId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }
}
