/*
 * Boolean resource ids for the tablet flag and profile options, read from the generated R.
 */
package res;

import com.tormelor.cobs.R;

public final class Bools {
    public static final int isTablet = R.bool.activities_is_tablet;
    public static final int force_us_state_modal = R.bool.profile_force_us_state_modal;
    public static final int force_canada_state_modal = R.bool.profile_force_canada_state_modal;
    public static final int use_card_id = R.bool.profile_use_card_id;
}
