package config;

import com.tormelor.cobs.R;

/**
 * Resource ids, as the generated R holds them.
 */
public final class BoolIds {
    public static final int tracker_enabled = R.bool.tracker_enabled;
    public static final int firebase_enabled = R.bool.firebase_enabled;
    public static final int tracker_debug = R.bool.tracker_debug;
}
