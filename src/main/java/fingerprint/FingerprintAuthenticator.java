/*
 * Shows the biometric login prompt and the opt-in dialog for fingerprint login. showPrompt runs a
 * BiometricPrompt whose callbacks are delivered on the main thread, passing the crypto object so
 * that a successful scan unlocks the cipher. showFingerprintDialog stores the user's choice in
 * FingerprintPrefs before telling the AuthCallback.
 */
package fingerprint;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import app.common.DialogUtils;

import auth.biometric.AuthCallback;
import auth.biometric.BiometricAuthCallback;

import java.util.concurrent.Executor;

import resources.StringRes;

public class FingerprintAuthenticator {

  private final AuthCallback listener;

  public FingerprintAuthenticator(AuthCallback listener) {
    this.listener = listener;
  }

  /**
   * If ContextCompat.getMainExecutor cannot be linked at runtime, the NoSuchMethodError is caught
   * and MainThreadExecutor, which also posts to the main looper, is used instead.
   */
  private static Executor createExecutor(AppCompatActivity activity) {
    try {
      return ContextCompat.getMainExecutor(activity);
    } catch (NoSuchMethodError e) {
      return new MainThreadExecutor();
    }
  }

  public static void showPrompt(AppCompatActivity activity, boolean prompt,
                                String title, String subtitle,
                                String description, String cancel,
                                BiometricAuthCallback authCallback,
                                BiometricPrompt.CryptoObject crypto) {
    // The flag is set on the callback before authenticate starts, so it is already in place when
    // any result arrives.
    authCallback.setFingerprintRequested(prompt);

    new BiometricPrompt(
      activity,
      createExecutor(activity),
      authCallback
    ).authenticate(
      new BiometricPrompt.PromptInfo.Builder()
        .setTitle(title)
        .setSubtitle(subtitle)
        .setDescription(description)
        .setNegativeButtonText(cancel)
        .build(),
      crypto
    );
  }

  public void showFingerprintDialog(Activity activity) {
    DialogUtils.showAlertWithButtons(activity, activity.getString(StringRes.fingerprintDialogTitle), activity.getString(StringRes.fingerprintDialogMessage), activity.getString(StringRes.fingerprintDialogPositive), activity.getString(StringRes.fingerprintDialogNegative),
      new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // Accepting turns fingerprint login on; canAuthenticate also needs the stored IV.
          FingerprintPrefs.setFingerprintEnabled(activity, true);
          listener.onAccept();
        }
      },
      new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // Declining removes every fingerprint key, including the stored IV, the email, the
          // encrypted password and the enable flag.
          FingerprintPrefs.clearAll(activity);
          listener.onDecline();
        }
      },
      false);
  }
}
