/*
 * Constants holding the generated R ids of the required-field, invalid-email and
 * invalid-phone-number error strings.
 */
package loginres;

import com.tormelor.cobs.R;

public final class StringRes {
    public static final int errorRequired = R.string.error_field_required;
    public static final int errorInvalidEmail = R.string.error_invalid_email;
    public static final int errorInvalidPhone = R.string.error_invalid_phone_number;
}
