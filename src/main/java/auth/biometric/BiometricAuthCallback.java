/*
 * Receives the results of a biometric prompt run in the given activity. Errors are logged, and for
 * a set of known codes they are shown as a simple alert. Errors and failed attempts then remove
 * the stored fingerprint value, but only when the flag set through setFingerprintRequested is on.
 * Success is only logged.
 */
package auth.biometric;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;

import app.common.DialogUtils;

import authresources.StringRes;

import fingerprint.FingerprintPrefs;

/** BiometricAuthCallback to receive the authentication results. */
public class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {

  /** Activity in which the biometric authentication is performed. */
  private final AppCompatActivity activity;
  /** Whether the stored fingerprint data is removed on errors and failures. */
  private boolean fingerprintRequested;

  /**
   * The flag starts false, so no stored data is removed until setFingerprintRequested(true) is
   * called.
   */
  public BiometricAuthCallback(AppCompatActivity activity) {
    super();
    this.activity = activity;
  }

  /**
   * Removes the stored fingerprint data if requested.
   */
  private void storeFingerprintData() {
    // Deletes the FINGERPRINT_DATA entry from FingerprintPrefs only when the flag is set;
    // otherwise nothing happens.
    if (fingerprintRequested) {
      FingerprintPrefs.removeValue(activity, "FINGERPRINT_DATA");
    }
  }

  @Override
  public void onAuthenticationError(int errMsgId, CharSequence errString) {
    super.onAuthenticationError(errMsgId, errString);
    Log.d("AuthenticationCallback", "Error: " + errString);

    // Error codes as defined by BiometricPrompt's ERROR_* constants.
    switch (errMsgId) {
      // Codes 1 and 5 share one message, as do 8 and 12; every dialog has an empty title.
      case 1:
      case 5:
        DialogUtils.showSimpleAlert(activity, "",
            activity.getString(StringRes.ERROR_HARDWARE_UNAVAILABLE));
        break;
      case 2:
        DialogUtils.showSimpleAlert(activity, "",
            activity.getString(StringRes.ERROR_UNABLE_TO_PROCESS));
        break;
      case 7:
        DialogUtils.showSimpleAlert(activity, "",
            activity.getString(StringRes.ERROR_LOCKOUT));
        break;
      case 8:
      case 12:
        DialogUtils.showSimpleAlert(activity, "",
            activity.getString(StringRes.ERROR_HARDWARE_NOT_PRESENT));
        break;
      case 9:
        DialogUtils.showSimpleAlert(activity, "",
            activity.getString(StringRes.ERROR_LOCKOUT_PERMANENT));
        break;
      case 11:
        DialogUtils.showSimpleAlert(activity, "",
            activity.getString(StringRes.ERROR_NO_BIOMETRICS));
        break;
      // Codes not listed here show no dialog but still reach the removal step below.
      default:
        break;
    }

    // Runs for every error code, after any dialog has been requested.
    storeFingerprintData();
  }

  @Override
  public void onAuthenticationFailed() {
    super.onAuthenticationFailed();
    Log.d("AuthenticationCallback", "Authentication failed!");
    // A single failed attempt also clears the stored value when the flag is set.
    storeFingerprintData();
  }

  @Override
  public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
    // Success leaves the stored fingerprint value untouched.
    super.onAuthenticationSucceeded(result);
    Log.d("AuthenticationCallback", "Authentication succeeded!");
  }

  /**
   * Used to update fingerprintRequested.
   * @param fingerprintRequested fingerprintRequested to update
   */
  public void setFingerprintRequested(boolean fingerprintRequested) {
    this.fingerprintRequested = fingerprintRequested;
  }
}
