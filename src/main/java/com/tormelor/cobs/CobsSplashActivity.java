package com.tormelor.cobs;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solvarix.corekit.authentication.core.api.ClientCredentials;
import com.solvarix.corekit.authentication.core.api.InfoController;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.ListenerModel;
import com.tormelor.cobs.auth.CobsLoginActivity;
import com.google.gson.reflect.TypeToken;

import app.analytics.AnalyticsManager;
import app.common.PreferenceStore;
import app.core.ActivityTracker;
import app.core.Sdk;

import java.util.Map;

public class CobsSplashActivity extends AppCompatActivity implements AnalyticsManager.ScreenNameProvider {

    private PreferenceStore prefs;

    private final Handler splashHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Set to true while the splash is showing and back to false in navigateToNextScreen just
        // before leaving.
        ActivityTracker.setUpgradeChecked(true);
        prefs = new PreferenceStore(getApplicationContext(), "cobs_preference");
        // The config listener writes to prefs, so prefs must be assigned before this call.
        fetchAppConfig();

        // POST_NOTIFICATIONS needs a runtime request only from API 33 (TIRAMISU); older versions
        // go straight to the delay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED) {
                // When a rationale is expected, no prompt is made and the splash simply continues;
                // the system dialog is requested only otherwise.
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    postSplashDelay();
                } else {
                    requestNotificationPermission();
                }
            } else {
                postSplashDelay();
            }
        } else {
            postSplashDelay();
        }
    }

    /**
     * Handles notification permission result. Proceeds to the next screen whether or not it was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1234 must match the code in requestNotificationPermission, and other codes are ignored.
        // Both outcomes continue, and an empty grantResults, as from a cancelled request, counts
        // as denied.
        if (requestCode == 1234) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                postSplashDelay();
            } else {
                // If permission is denied, just continue with navigation (no in-app message)
                postSplashDelay();
            }
        }
    }

    /**
     * Delays finishing the splash screen for 2.5 seconds, then navigates to the next screen.
     */
    private void postSplashDelay() {
        // The no-argument Handler uses the looper of the thread that creates it. The activity is
        // created on the main thread, so navigation runs there too.
        splashHandler.postDelayed(this::finishToNextScreen, 2500L);
    }

    @Override
    protected void onDestroy() {
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Navigates to the appropriate screen (login or main) and finishes this activity.
     */
    private void finishToNextScreen() {
        navigateToNextScreen();
        finish();
    }

    /**
     * Requests notification permission using a system dialog.
     */
    private void requestNotificationPermission() {
        ActivityCompat.requestPermissions(
                this,
                new String[]{Manifest.permission.POST_NOTIFICATIONS},
                1234
        );
    }

    private void navigateToNextScreen() {
        // The flag is reset before the next activity starts.
        ActivityTracker.setUpgradeChecked(false);
        if (Sdk.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, CobsMainActivity.class));
        } else {
            startActivity(new Intent(this, CobsLoginActivity.class));
        }
    }

    /**
     * Initiates a request to fetch app configuration info from the API.
     * <p>
     * Retrieves the Google Place API key and stores it in the preferences.
     * Uses either the access token or client credentials for authentication.
     */
    private void fetchAppConfig() {
        InfoController infoController = new InfoController();
        ClientCredentials clientCredentials =
                new ClientCredentials.Builder()
                        .build();
        // The access token is used when present; otherwise the client id and secret from string
        // resources are used.
        if (!TextUtils.isEmpty(Sdk.getInstance().getAccessToken())) {
            clientCredentials.setAccessToken(Sdk.getInstance().getAccessToken());
        } else {
            clientCredentials.setClientId(getString(R.string.client_id));
            clientCredentials.setClientSecret(getString(R.string.client_secret));
        }

        ListenerModel<BaseModel<Map<String, Object>>, Map<String, Object>>
                listener = createPlaceApiKeyListener();
        // The response is handled asynchronously by the listener, and navigation does not wait for
        // it.
        infoController.getInfo(clientCredentials, true, listener);
    }

    /**
     * Creates a ListenerModel to handle the response of the info API call.
     * <p>
     * On success, tries to read the Google Place API key from the response and stores it (or an empty string if missing) in the preferences.
     * On failure, stores an empty string in the preferences.
     *
     * @return the configured ListenerModel
     */
    private ListenerModel<BaseModel<Map<String, Object>>, Map<String, Object>>
    createPlaceApiKeyListener() {
        TypeToken type = new TypeToken<Map<String, Object>>() {
        };
        return new ListenerModel<BaseModel<Map<String, Object>>, Map<String, Object>>(type) {

            @Override
            public void success(Map<String, Object> info) {
                // A missing key or a failed call stores an empty string, so the preference holds a
                // value once any response arrives. A non-String value would throw
                // ClassCastException at the cast.
                if (info.get("google_place_api_key") != null) {
                    String googlePlaceApiKey = (String) info.get("google_place_api_key");
                    prefs.putString("google_place_api_key", googlePlaceApiKey);
                } else {
                    prefs.putString("google_place_api_key", "");
                }
                prefs.commit();
            }

            @Override
            public void failure(String error) {
                prefs.putString("google_place_api_key", "");
                prefs.commit();
            }
        };
    }

    /**
     * Gets the screen name for analytics tracking
     *
     * @return The screen name for analytics
     */
    @Override
    public int getScreenName() {
        return R.string.screen_splash;
    }
}
