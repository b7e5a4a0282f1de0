package app.res;

import com.tormelor.cobs.R;

/**
 * Resource ids, as the generated R holds them.
 */
public final class BoolIds {
    public static final int LOCATION_JOB_ENABLED = R.bool.location_job_enabled;
    public static final int LOCATION_TRACKING_ENABLED = R.bool.location_tracking_enabled;
    public static final int clientIdEnabled = R.bool.client_id_enabled;
    public static final int shareLocation = R.bool.share_location;
}
