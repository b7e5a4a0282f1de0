/*
 * Color ids for the resend control when enabled and disabled, read from R.
 */
package res;

import com.tormelor.cobs.R;

public final class ColorRes {
    public static final int resend_disabled = R.color.profile_resend_disabled;
    public static final int resend_enabled = R.color.profile_resend_enabled;
}
