/*
 * Reads and writes the fingerprint login state in one private SharedPreferences file. It holds the
 * enable flag, the Base64 IV under FINGERPRINT_DATA, the email as given and the Base64 ciphertext
 * of the password. Writes use apply(), which updates the in-memory values at once and saves to
 * disk in the background.
 */
package fingerprint;

import android.content.Context;
import android.content.SharedPreferences;

public class FingerprintPrefs {

  public static void removeValue(Context context, String key) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("FINGERPRINT_SHARED_PREFS", Context.MODE_PRIVATE);
    sharedPreferences.edit().remove(key).apply();
  }

  public static void clearAll(Context context) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("FINGERPRINT_SHARED_PREFS", Context.MODE_PRIVATE);
    sharedPreferences.edit().clear().apply();
  }

  /**
   * Missing keys read as false, so fingerprint login stays off until setFingerprintEnabled stores
   * true.
   */
  public static boolean getFlag(Context context, String key) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("FINGERPRINT_SHARED_PREFS", Context.MODE_PRIVATE);
    return sharedPreferences.getBoolean(key, false);
  }

  public static String getValue(Context context, String key, String defaultValue) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("FINGERPRINT_SHARED_PREFS", Context.MODE_PRIVATE);
    return sharedPreferences.getString(key, defaultValue);
  }

  /**
   * True for any non-empty stored IV; after clearAll, or before the first encryption, the empty
   * default makes this false.
   */
  public static boolean hasFingerprintData(Context context) {
    return !getValue(context, "FINGERPRINT_DATA", "").isEmpty();
  }

  public static void putValue(Context context, String key, String value) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("FINGERPRINT_SHARED_PREFS", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString(key, value);
    editor.apply();
  }

  public static String getEmail(Context context) {
    return getValue(context, "EMAIL_DATA", "");
  }

  /**
   * Returns the Base64 ciphertext written by FingerprintUtil.encrypt, not the plain password; it
   * must be decrypted with a cipher in decrypt mode.
   */
  public static String getPassword(Context context) {
    return getValue(context, "PASSWORD_DATA", "");
  }

  public static boolean isFingerprintEnabled(Context context) {
    return getFlag(context, "ENABLE_FINGERPRINT");
  }

  public static void setFingerprintEnabled(Context context, boolean enabled) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("FINGERPRINT_SHARED_PREFS", Context.MODE_PRIVATE);
    sharedPreferences.edit().putBoolean("ENABLE_FINGERPRINT", enabled).apply();
  }

  public static void setFingerprintData(Context context, String data) {
    putValue(context, "FINGERPRINT_DATA", data);
  }

  public static void setEmail(Context context, String email) {
    putValue(context, "EMAIL_DATA", email);
  }

  public static void setPassword(Context context, String password) {
    putValue(context, "PASSWORD_DATA", password);
  }
}
