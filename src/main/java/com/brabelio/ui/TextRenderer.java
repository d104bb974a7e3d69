package com.brabelio.ui;

import com.app.license.content.AssetContent;
import com.q.q.coroutine.Project2;

import java.text.DateFormat;
import java.util.Date;

import org.jetbrains.annotations.Nullable;

/** The texts of a license in the account's license list: the product, the license's name and its end. Keys are not used. */
public class TextRenderer {

    public String getName(Project2 product) {
        return product.getDisplayName();
    }

    /** The text of the license's badge, or null for none. */
    @Nullable
    public String getIcon(AssetContent license, long key) {
        return null;
    }

    public String getTitle(AssetContent license, long key) {
        return String.valueOf(license.getLabel());
    }

    /** The date the license ends, or null for a license that does not end. */
    @Nullable
    public String getSubtitle(AssetContent license, long key) {
        Date date = license.getDate();
        return date == null ? null : DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    @Nullable
    public String getLicenseId(char keyHigh, char keyMid, AssetContent license, int keyLow) {
        return null;
    }

    @Nullable
    public String getDetails(AssetContent license) {
        return null;
    }

    /** A notice about the license for the product, as HTML, or null for none. */
    @Nullable
    public String getNotice(long key, AssetContent license, Project2 product) {
        return null;
    }
}
