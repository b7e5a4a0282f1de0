/*
 * Checks whether fingerprint login can be offered and moves the password through a cipher that is
 * already prepared. canAuthenticate needs the app's enable flag, a ready device and a stored IV;
 * the device checks show an alert for most failures. encrypt stores the ciphertext and the email
 * in FingerprintPrefs, and decrypt turns the stored ciphertext back into the password for a
 * callback.
 */
package fingerprint;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.common.DialogUtils;

import auth.biometric.FingerprintDataCallback;

import javax.crypto.Cipher;

import resources.StringRes;

public class FingerprintUtil {

  /**
   * The cipher must already be initialized for decryption with the IV that encrypt stored, its key
   * unlocked by the biometric prompt. The password goes to onSuccess; a failure to decrypt, or an
   * exception thrown from onSuccess, is reported through onFailure of the same callback. A null
   * callback makes this a no-op.
   */
  public static void decrypt(Cipher cipher, String hash, FingerprintDataCallback callback) {
    Log.d("BiometricUtil", "Decrypting...");
    if (callback != null) {
      try {
        // Base64 flag 2 is NO_WRAP, matching encrypt. The bytes become a String with the default
        // charset, the same one getBytes used when encrypting.
        callback.onSuccess(new String(cipher.doFinal(Base64.decode(hash, 2))));
      } catch (Exception ex) {
        callback.onFailure(ex.getMessage());
      }
    }
  }

  /**
   * Expects a cipher in encrypt mode that the prompt has unlocked. If doFinal throws, the error is
   * only logged and neither the password nor the email is stored.
   */
  public static void encrypt(Context context, Cipher cipher, String password, String email) {
    Log.d("BiometricUtil", "Encrypting...");

    try {
      String encryptedData = Base64.encodeToString(cipher.doFinal(password.getBytes()), 2);
      FingerprintPrefs.setPassword(context, encryptedData);
      FingerprintPrefs.setEmail(context, email);
    } catch (Exception ex) {
      Log.d("BiometricUtil", "Error: " + ex.getMessage());
    }
  }

  public static boolean canAuthenticate(Activity activity) {
    // The && stops early, so when the flag is off no device checks run and no alert is shown.
    return isFingerprintEnabled(activity) && FingerprintPrefs.hasFingerprintData(activity);
  }

  public static boolean isFingerprintEnabled(Activity activity) {
    if (!FingerprintPrefs.isFingerprintEnabled(activity)) {
      Log.d("BiometricUtil", "Testing Fingerprint Settings");
      Log.d("BiometricUtil", "Fingerprint authentication disabled on app");
      return false;
    }

    return isDeviceReady(activity);
  }

  /**
   * Runs the checks in order and returns at the first failure; it returns true only when all of
   * them pass.
   */
  public static boolean isDeviceReady(Activity activity) {
    Log.d("BiometricUtil", "Testing Fingerprint Settings");
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      Log.d("BiometricUtil", "This Android version does not support secured fingerprint authentication.");

      DialogUtils.showSimpleAlert(activity, "", activity.getString(StringRes.fingerprintUnsupportedVersion));
      return false;
    }

    KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Activity.KEYGUARD_SERVICE);
    // A null KeyguardManager skips this check rather than failing it.
    if (keyguardManager != null && !keyguardManager.isKeyguardSecure()) {
      Log.d("BiometricUtil", "User hasn't enabled Lock Screen");

      DialogUtils.showSimpleAlert(activity, "", activity.getString(StringRes.lockScreenNotEnabled));
      return false;
    }

    // Unlike the other failures, a missing fingerprint sensor returns false without showing an
    // alert.
    if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
      Log.d("BiometricUtil", "Device has no fingerprint feature");
      return false;
    }

    // Biometric permission replaces the fingerprint one from API 28 on
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P ?
      ContextCompat.checkSelfPermission(activity, Manifest.permission.USE_FINGERPRINT) !=
        PackageManager.PERMISSION_GRANTED :
      ContextCompat.checkSelfPermission(activity, Manifest.permission.USE_BIOMETRIC) !=
        PackageManager.PERMISSION_GRANTED) {
      Log.d("BiometricUtil", "User hasn't granted permission to use " + (Build.VERSION.SDK_INT < Build.VERSION_CODES.P ?
        "Fingerprint" : "Biometrics"));

      DialogUtils.showSimpleAlert(activity, "", activity.getString(StringRes.fingerprintPermissionDenied));
      return false;
    }

    Log.d("BiometricUtil", "Fingerprint authentication is set.\n");

    return true;
  }
}
