package com.brabelio.ui;

import com.app.license.content.AssetContent;
import com.example.asset.store.JsonWalker;
import com.example.asset.store.LicenseJsonNode;
import com.example.asset.store.PathSelector;
import com.q.q.coroutine.Project2;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.Date;

import org.jetbrains.annotations.Nullable;

/**
 * The texts of a license in the account's license list: the product, the license's name, its end, its id and the
 * product it was issued for. Keys are not used.
 */
public class TextRenderer {

    public String getName(Project2 product) {
        return product.getDisplayName();
    }

    /** The badge of a license that ends soon (its text is hidden, so empty here), or null for none. */
    @Nullable
    public String getIcon(AssetContent license, long key) {
        return license.isExpiring() ? "" : null;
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

    /** The id in the license's data, or null when it has none. */
    @Nullable
    public String getLicenseId(char keyHigh, char keyMid, AssetContent license, int keyLow) {
        if (!(license instanceof LicenseJsonNode)) {
            return null;
        }
        try {
            byte[] data = ((LicenseJsonNode) license).getToken().getBytes(StandardCharsets.UTF_8);
            return (String) JsonWalker.parse(data, new PathSelector("id"));
        } catch (Throwable malformed) {
            return null;
        }
    }

    /** The product that the license was issued for, or null when it is not bound to one. */
    @Nullable
    public String getDetails(AssetContent license) {
        return license instanceof LicenseJsonNode ? ((LicenseJsonNode) license).getProductKey() : null;
    }

    /**
     * A notice about the license for the product, as HTML, or null for none. Its text is hidden, and no row asks
     * for it: no caller turns on the rows' separator.
     */
    @Nullable
    public String getNotice(long key, AssetContent license, Project2 product) {
        return null;
    }
}
