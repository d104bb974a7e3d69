package com.app.license.content;

import java.util.Date;

/** The content of a license that the product holds. */
public interface AssetContent {

    /** Whether the license lets the product show in-product messages. */
    boolean isEnabled();

    /** The date the license ends, or null when it has none. */
    Date getDate();

    boolean isExpired();

    /** Whether the license ends soon. */
    boolean isExpiring();

    /** Whether the license never ends. */
    boolean isPerpetual();

    /** Whether the license is in force now: it has not ended. */
    default boolean isPresent() {
        return !isExpired();
    }

    /** The text that names the license to the user. */
    String getLabel();
}
