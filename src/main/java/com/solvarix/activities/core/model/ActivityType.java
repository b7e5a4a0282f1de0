package com.solvarix.activities.core.model;

import java.util.Locale;

/**
 * Activity context and type names as the server sends them, e.g. "offer" or "RECEIPT".
 */
public enum ActivityType {
    CHALLENGE, CODE, OFFER, REDEMPTION, PRODUCT, RECEIPT, REFERRAL, NEWSFEED, UI, PROFILE, PREFERENCE, UNKNOWN;

    /**
     * Case-insensitive; null or an unknown name gives UNKNOWN.
     */
    public static ActivityType getType(String name) {
        try {
            return valueOf(name.toUpperCase(Locale.US));
        } catch (NullPointerException | IllegalArgumentException e) {
            return UNKNOWN;
        }
    }
}
