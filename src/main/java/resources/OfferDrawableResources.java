package resources;

import com.tormelor.cobs.R;

public final class OfferDrawableResources {
    public static final int notificationIcon = R.drawable.notification_small_icon;
}
