package auth.biometric;

/** Answer to the "enable fingerprint login?" dialog. */
public interface AuthCallback {

  /** The user chose to enable fingerprint login. */
  void onAccept();

  /** The user declined; the stored fingerprint data has been cleared. */
  void onDecline();
}
