/*
 * Prepares, off the main thread, an Android Keystore AES/CBC cipher wrapped in a
 * BiometricPrompt.CryptoObject, for either encrypting or decrypting the stored login data.
 * doInBackground runs its steps in a fixed order: open the keystore, ensure the key exists, get a
 * cipher, then initialize it. It stops with false at the first step that fails. Encryption saves
 * the fresh IV to FingerprintPrefs and decryption reads it back, so an encrypt run must come
 * before a decrypt run. onPostExecute then hands the crypto object to the listener, or reports a
 * fingerprint change when any step failed.
 */
package fingerprint;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import androidx.biometric.BiometricPrompt;

import auth.biometric.BiometricToggleListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class CryptographyTask extends AsyncTask<Void, Void, Boolean> {

  /**
   * Picks ENCRYPT_MODE when true and DECRYPT_MODE when false, and is passed back to both listener
   * callbacks.
   */
  private final boolean encrypt;
  /**
   * A weak reference does not keep the context from being collected; get() returns null once it
   * has been.
   */
  private final WeakReference<Context> contextRef;
  private final BiometricToggleListener callback;

  /**
   * Set only by a fully successful doInBackground and stays null otherwise, which onPostExecute
   * checks.
   */
  private BiometricPrompt.CryptoObject cryptoObject;

  public CryptographyTask(boolean encrypt, Context context, BiometricToggleListener callback) {
    this.encrypt = encrypt;
    this.callback = callback;
    this.contextRef = new WeakReference<Context>(context);
    this.cryptoObject = null;
  }

  private static BiometricPrompt.CryptoObject createCryptoObject(Cipher cipher) {
    Log.d("CryptographyTask", "Initializing crypt object...");
    return new BiometricPrompt.CryptoObject(cipher);
  }

  /**
   * Returns true when the KEY_ALIAS key already exists or was just generated, and false below API
   * 23 or on any exception. With overwrite, the old entry is deleted first, so a new key is
   * generated. The key requires user authentication, so a cipher built from it only works once a
   * biometric prompt unlocks it.
   */
  private static boolean createKey(KeyStore keyStore, boolean overwrite) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return false;
    }

    Log.d("CryptographyTask", "Creating new key...");
    try {
      if (overwrite) {
        keyStore.deleteEntry("KEY_ALIAS");
      }

      if (!keyStore.containsAlias("KEY_ALIAS")) {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        keyGenerator.init(new KeyGenParameterSpec.Builder("KEY_ALIAS", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
          .setBlockModes("CBC").setEncryptionPaddings("PKCS7Padding").setUserAuthenticationRequired(true).build());
        keyGenerator.generateKey();
        Log.d("CryptographyTask", "Key created.");
        return true;
      } else {
        Log.d("CryptographyTask", "Key exists.");
        return true;
      }
    } catch (Exception ex) {
      Log.d("CryptographyTask", "Error: " + ex.getMessage());
      return false;
    }
  }

  /**
   * Returns an uninitialized AES/CBC/PKCS7Padding cipher, matching the block mode and padding the
   * key was generated with. It returns null below API 23 or when the transformation is
   * unavailable.
   */
  private static Cipher getCipher() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return null;
    }

    Log.d("CryptographyTask", "Getting cipher...");
    try {
      return Cipher.getInstance("AES/CBC/PKCS7Padding");
    } catch (NoSuchAlgorithmException ex) {
      Log.d("CryptographyTask", "Error: " + ex.getMessage());
      return null;
    } catch (NoSuchPaddingException ex) {
      Log.d("CryptographyTask", "Error: " + ex.getMessage());
      return null;
    }
  }

  /**
   * The AndroidKeyStore must be loaded with a null parameter before aliases can be read; any
   * failure is logged and gives null.
   */
  private KeyStore getKeyStore() {
    Log.d("CryptographyTask", "Getting keystore...");

    try {
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      keyStore.load(null);
      return keyStore;
    } catch (KeyStoreException e) {
      Log.e("CryptographyTask", e.getMessage());
    } catch (CertificateException e) {
      Log.e("CryptographyTask", e.getMessage());
    } catch (NoSuchAlgorithmException e) {
      Log.e("CryptographyTask", e.getMessage());
    } catch (IOException e) {
      Log.e("CryptographyTask", e.getMessage());
    }

    return null;
  }

  /**
   * Binds the cipher to the KEY_ALIAS key in the given mode and returns it, or returns null on any
   * of the caught exceptions.
   */
  private static Cipher initCipher(KeyStore keyStore, Cipher cipher, Context context, int mode) {
    Log.d("CryptographyTask", "Initializing cipher...");
    try {
      keyStore.load(null);
      SecretKey key = (SecretKey) keyStore.getKey("KEY_ALIAS", null);
      if (mode == Cipher.ENCRYPT_MODE) {
        cipher.init(mode, key);
        // the IV is stored so that decryption can use it later
        byte[] ivParams = cipher.getIV();
        // Flag 2 is Base64.NO_WRAP, so the stored string has no line breaks; decryption decodes it
        // with the same flag.
        FingerprintPrefs.setFingerprintData(context, Base64.encodeToString(ivParams, 2));
      } else {
        String encodedIvParams = FingerprintPrefs.getValue(context, "FINGERPRINT_DATA", "");
        // Decryption must use the IV saved by the last encryption, since CBC needs that same IV to
        // recover the first block.
        cipher.init(mode, key, new IvParameterSpec(Base64.decode(encodedIvParams, 2)));
      }

      return cipher;
    } catch (InvalidKeyException e) {
      Log.e("CryptographyTask", e.getMessage());
      // The key is replaced with a new one, but this call still returns null. The task then ends
      // with false and the listener is told of a fingerprint change.
      createKey(keyStore, true);
    } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
      Log.e("CryptographyTask", e.getMessage());
    }

    return null;
  }

  @Override
  protected Boolean doInBackground(Void... voids) {
    KeyStore keyStore = getKeyStore();
    if (keyStore == null) {
      return false;
    }

    if (!createKey(keyStore, false)) {
      return false;
    }

    Cipher cipherInstance = getCipher();
    if (cipherInstance == null) {
      return false;
    }

    Cipher cipher = initCipher(keyStore, cipherInstance, this.contextRef.get(), this.encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE);
    if (cipher == null) {
      return false;
    }

    this.cryptoObject = createCryptoObject(cipher);

    return true;
  }

  @Override
  protected void onPostExecute(Boolean result) {
    // Runs on the main thread; a cancelled task reports nothing to the listener.
    if (this.isCancelled()) {
      return;
    }

    if (result && this.cryptoObject != null) {
      this.callback.onAuthenticated(this.encrypt, this.cryptoObject);
    } else {
      this.callback.onFingerprintChanged(this.encrypt);
    }
  }
}
