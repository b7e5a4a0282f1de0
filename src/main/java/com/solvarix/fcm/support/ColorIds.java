/*
 * Exposes the notification colour's resource id as a constant.
 */
package com.solvarix.fcm.support;

import com.tormelor.cobs.R;

public final class ColorIds {
    public static final int notificationColor = R.color.notification_color;
}
