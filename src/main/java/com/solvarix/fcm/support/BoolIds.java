/*
 * Exposes the large-icon switch's boolean resource id as a constant.
 */
package com.solvarix.fcm.support;

import com.tormelor.cobs.R;

public final class BoolIds {
    public static final int showLargeIcon = R.bool.notification_show_large_icon;
}
