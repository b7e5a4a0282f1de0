package com.solvarix.fcm.support;

import android.content.Context;
import android.content.Intent;

import app.common.NotificationHelper;

/**
 * Turns a notification's link (its type, e.g. "offer" or "contentpage") into the screen intent.
 */
public final class LinkIntents {

    private LinkIntents() {
    }

    /**
     * Returns null for a link with no screen. newTask adds FLAG_ACTIVITY_NEW_TASK for callers outside
     * an activity.
     */
    public static Intent create(Context context, String link, int messageId, int messageResponseId, boolean newTask) {
        Intent intent = NotificationHelper.buildIntent(context, link, messageId, messageResponseId);
        if (intent != null && newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
