package resources;

import com.tormelor.cobs.R;

/**
 * Resource ids, as the generated R holds them.
 */
public final class ReferralStrings {
    public static final int ok = R.string.ok;
}
