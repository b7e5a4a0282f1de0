package auth.biometric;

import androidx.biometric.BiometricPrompt;

/** Methods to handle biometric toggle listener. */
public interface BiometricToggleListener {

  /** Method to handle fingerprint authentication result. */
  void onAuthenticated(boolean result, BiometricPrompt.CryptoObject cryptoObject);

  /** Method to handle biometric toggle listener. */
  void onFingerprintChanged(boolean isChecked);
}
