package config;

import com.tormelor.cobs.R;

/**
 * Resource ids, as the generated R holds them.
 */
public final class ReferralStrings {
    public static final int tracker_id = R.string.tracker_id;
}
