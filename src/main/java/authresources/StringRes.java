/*
 * Gives the biometric error message string resources local names as int constants. Each constant
 * holds the id of one R.string entry and can be used wherever a string resource id is accepted.
 */
package authresources;

import com.tormelor.cobs.R;

public final class StringRes {
    public static final int ERROR_HARDWARE_UNAVAILABLE = R.string.biometric_error_hardware_unavailable;
    public static final int ERROR_UNABLE_TO_PROCESS = R.string.biometric_error_unable_to_process;
    public static final int ERROR_LOCKOUT = R.string.biometric_error_lockout;
    public static final int ERROR_HARDWARE_NOT_PRESENT = R.string.biometric_error_hardware_not_present;
    public static final int ERROR_LOCKOUT_PERMANENT = R.string.biometric_error_lockout_permanent;
    public static final int ERROR_NO_BIOMETRICS = R.string.biometric_error_no_biometrics;
}
