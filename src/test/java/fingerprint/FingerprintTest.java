/*
 * Covers three parts of fingerprint support. FingerprintUtil's encrypt and decrypt round trip
 * through FingerprintPrefs; FingerprintAuthenticator.showPrompt reports biometric success and
 * error to a BiometricAuthCallback; and the enable dialog stores the user's choice. Each test
 * starts its own themed AppCompatActivity, which serves as the Context for the prefs and as the
 * host for prompts and dialogs. Within a test, values written through that activity are read back
 * by later calls, so order matters. For example, the error prompt is expected to clear data the
 * success prompt kept.
 */
package fingerprint;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;

import com.tormelor.cobs.R;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import auth.biometric.AuthCallback;
import auth.biometric.BiometricAuthCallback;
import auth.biometric.FingerprintDataCallback;

@RunWith(RobolectricTestRunner.class)
public class FingerprintTest {

    /**
     * The theme is set on the not-yet-created activity, before setup builds its views, so
     * AppCompat dialogs and the prompt find the AppCompat attributes they need.
     */
    private AppCompatActivity startActivity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    @Test
    public void decryptGivesBackWhatEncryptStored() throws Exception {
        AppCompatActivity activity = startActivity();
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(128);
        SecretKey key = generator.generateKey();
        Cipher encrypting = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // Initialised without parameters, the CBC cipher picks its own IV, and the decrypting
        // cipher must later reuse that IV.
        encrypting.init(Cipher.ENCRYPT_MODE, key);

        FingerprintUtil.encrypt(activity, encrypting, "Password1!", "member@cobs.test");
        assertEquals("member@cobs.test", FingerprintPrefs.getEmail(activity));
        // The stored password must not contain the plaintext, so encrypt has to store something
        // other than the raw string.
        assertFalse(FingerprintPrefs.getPassword(activity).contains("Password1!"));

        Cipher decrypting = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // CBC decryption needs the same IV as encryption; the key alone would not give back the
        // first block.
        decrypting.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(encrypting.getIV()));
        List<String> got = new ArrayList<>();
        // Every callback outcome is appended to got, so the single-element assertion proves
        // onSuccess ran once and onFailure never ran.
        FingerprintUtil.decrypt(decrypting, FingerprintPrefs.getPassword(activity), new FingerprintDataCallback() {
            @Override
            public void onFailure(String error) {
                got.add("failure");
            }

            @Override
            public void onSuccess(String data) {
                got.add(data);
            }
        });
        assertEquals(List.of("Password1!"), got);
    }

    @Test
    public void promptSuccessAndErrorReachTheCallback() throws Exception {
        AppCompatActivity activity = startActivity();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // This cipher is only wrapped in the CryptoObject the prompt requires; nothing is
        // encrypted with it.
        cipher.init(Cipher.ENCRYPT_MODE, KeyGenerator.getInstance("AES").generateKey());
        BiometricPrompt.CryptoObject crypto = new BiometricPrompt.CryptoObject(cipher);
        // Stored data is present before the prompts, so the test can show that success keeps it
        // and an error removes it.
        FingerprintPrefs.setFingerprintData(activity, "aXY=");
        List<String> events = new ArrayList<>();
        // Each override calls super first, so the callback's own handling, such as keeping or
        // dropping the stored data and showing the alert, runs before the event is recorded.
        BiometricAuthCallback callback = new BiometricAuthCallback(activity) {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                events.add("success");
            }

            @Override
            public void onAuthenticationError(int code, CharSequence message) {
                super.onAuthenticationError(code, message);
                events.add("error " + code);
            }
        };

        FingerprintAuthenticator.showPrompt(activity, true, "Log in", "Cobs", "Touch the sensor", "Cancel", callback, crypto);
        // Idling lets the prompt come up before the shadow completes the session; the second idle
        // delivers the callback.
        shadowOf(getMainLooper()).idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("success"), events);
        assertTrue(FingerprintPrefs.hasFingerprintData(activity));

        FingerprintAuthenticator.showPrompt(activity, true, "Log in", "Cobs", "Touch the sensor", "Cancel", callback, crypto);
        shadowOf(getMainLooper()).idle();
        // The error code is passed to the callback unchanged, which the recorded "error 7" checks.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Too many attempts");
        shadowOf(getMainLooper()).idle();
        // Events build up across both prompts, so the list holds the first success followed by
        // this error.
        assertEquals(List.of("success", "error 7"), events);
        // A requested prompt that fails drops the stored IV and tells the user why.
        assertFalse(FingerprintPrefs.hasFingerprintData(activity));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void enableDialogStoresTheChoice() {
        AppCompatActivity activity = startActivity();
        List<String> answers = new ArrayList<>();
        // The callback only records which dialog button reached it, in order.
        FingerprintAuthenticator authenticator = new FingerprintAuthenticator(new AuthCallback() {
            @Override
            public void onAccept() {
                answers.add("accept");
            }

            @Override
            public void onDecline() {
                answers.add("decline");
            }
        });
        assertFalse(FingerprintPrefs.isFingerprintEnabled(activity));

        authenticator.showFingerprintDialog(activity);
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(FingerprintPrefs.isFingerprintEnabled(activity));

        authenticator.showFingerprintDialog(activity);
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(FingerprintPrefs.isFingerprintEnabled(activity));
        assertEquals(List.of("accept", "decline"), answers);
    }
}
