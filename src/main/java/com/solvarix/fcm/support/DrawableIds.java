/*
 * Exposes the large and small notification icons' drawable resource ids as constants.
 */
package com.solvarix.fcm.support;

import com.tormelor.cobs.R;

public final class DrawableIds {
    public static final int notificationLargeIcon = R.drawable.notification_large_icon;
    public static final int notificationSmallIcon = R.drawable.notification_small_icon;
}
