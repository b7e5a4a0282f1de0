package resources;

import com.tormelor.cobs.R;

public final class StringRes {
    public static final int fingerprintDialogTitle = R.string.fingerprint_dialog_title;
    public static final int fingerprintDialogMessage = R.string.fingerprint_dialog_message;
    public static final int fingerprintDialogPositive = R.string.fingerprint_dialog_positive;
    public static final int fingerprintDialogNegative = R.string.fingerprint_dialog_negative;
    public static final int fingerprintUnsupportedVersion = R.string.fingerprint_unsupported_version;
    public static final int lockScreenNotEnabled = R.string.lock_screen_not_enabled;
    public static final int fingerprintPermissionDenied = R.string.fingerprint_permission_denied;
}
