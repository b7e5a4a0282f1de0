package startup;

import android.app.Activity;
import android.provider.Settings;

import com.google.firebase.messaging.FirebaseMessaging;
import com.solvarix.corekit.authentication.core.api.AuthenticationController;
import com.solvarix.corekit.authentication.core.api.FormParams;
import com.solvarix.corekit.authentication.core.api.QueryParams;

import app.common.PreferenceStore;
import app.core.Sdk;

/**
 * Work the main screen starts once its views exist: a push token that FCMListenerService marked as
 * not yet sent ("sentTokenToServer" false) is registered with the server.
 */
public final class StartupTasks {

    private StartupTasks() { }

    public static void run(Activity activity) {
        final PreferenceStore preferenceStore = new PreferenceStore(activity.getApplicationContext());
        if (!Sdk.getInstance().isLoggedIn() || preferenceStore.getBoolean("sentTokenToServer", true)) {
            return;
        }
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> new Thread(() -> {
            FormParams registration = new FormParams.Builder()
                    .withDeviceId(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID))
                    .withToken(token).build();
            QueryParams query = new QueryParams.Builder().build();
            // registerFcmId blocks, so it runs on this worker thread; null means it failed.
            if (new AuthenticationController().registerFcmId(registration, query) != null) {
                preferenceStore.putBoolean("sentTokenToServer", true);
                preferenceStore.commit();
            }
        }).start());
    }
}
