package resources;

import com.tormelor.cobs.R;

public final class OfferStringResources {
    public static final int offerClipped = R.string.offer_clipped_notification;
    public static final int couponCodeCopied = R.string.offer_coupon_code_copied;
    public static final int certificateCodeCopied = R.string.offer_certificate_code_copied;
    public static final int noAppForLink = R.string.offer_no_app_for_link;
    public static final int notificationChannelId = R.string.offers_notification_channel_id;
    public static final int notificationChannelName = R.string.offers_notification_channel_name;
}
