/*
 * Collects string resource ids from the generated R as int constants: the notification channel's
 * id and name, and the labels of the action buttons.
 */
package com.solvarix.fcm.support;

import com.tormelor.cobs.R;

public final class StringIds {
    public static final int notificationChannelId = R.string.notification_channel_id;
    public static final int notificationChannelName = R.string.notification_channel_name;
    /**
     * Each id picks its text from the app's resources at lookup time, so the text follows the
     * device locale.
     */
    public static final int actionLike = R.string.notification_action_like;
    public static final int actionComment = R.string.notification_action_comment;
    public static final int actionChallenge = R.string.notification_action_challenge;
    public static final int actionOfferLink = R.string.notification_action_offer_link;
    public static final int actionOfferCoupon = R.string.notification_action_offer_coupon;
    public static final int actionOfferClip = R.string.notification_action_offer_clip;
    public static final int actionEventFavorite = R.string.notification_action_event_favorite;
}
