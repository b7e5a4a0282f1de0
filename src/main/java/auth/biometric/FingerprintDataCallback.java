package auth.biometric;

/** Provides methods to handle fingerprint data. */
public interface FingerprintDataCallback {

  /** Method to handle a failed fingerprint data request. */
  void onFailure(String error);

  /** Method to handle the received fingerprint data. */
  void onSuccess(String fingerPrintData);

}
