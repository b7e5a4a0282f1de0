/*
 * Common activity base that adds optional shake detection, a font-scale lock, an up-button-to-back
 * mapping and activity starts that show an error toast instead of throwing. Subclasses turn shake
 * handling on by overriding isShakeHandlingEnabled and react in handleShake; the detector listens
 * to the accelerometer only between onResume and onPause. A flag set on each resume lets at most
 * one shake through until the next resume. Through EventBusActivity it also receives error events
 * while started.
 */
package com.solvarix.uikit.application;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import app.analytics.AnalyticsManager;
import app.shake.OnShakeListener;
import app.shake.ShakeDetector;
import app.util.LocaleHelper;
import app.util.UiHelper;

public class BaseActivity extends EventBusActivity implements AnalyticsManager.ScreenNameProvider {
    private boolean mHasResumed;
    /**
     * Created on the first registration and reused on later resumes, so unregistering removes the
     * same listener object that was registered.
     */
    private ShakeDetector shakeEventListener;
    int theme;

    @Override
    public int getScreenName() {
        // Returns 0, which is never a valid resource id; subclasses such as AboutActivity return a
        // real string resource.
        return 0;
    }

    protected void handleShake() {
    }

    protected boolean isShakeHandlingEnabled() {
        return false;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // When the helper reports a fixed font scale, text is kept at scale 1.0 regardless of the
        // user's font size setting.
        if (LocaleHelper.isFontScaleFixed(context)) {
            // From API 24 the scale is forced through an override configuration built on a copy,
            // leaving the context's configuration untouched; the return skips the older path
            // below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Configuration configuration = new Configuration(context.getResources().getConfiguration());
                configuration.fontScale = 1.0f;
                applyOverrideConfiguration(configuration);
                return;
            }
            LocaleHelper.resetFontScale(this, context.getResources().getConfiguration());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home (up) item is handled, by acting as a back press; every other item goes to
        // the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterShakeListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerShakeListener();
        // Set after registering, so the first shake after this resume is handled.
        this.mHasResumed = true;
    }

    protected void registerShakeListener() {
        if (isShakeHandlingEnabled()) {
            if (this.shakeEventListener == null) {
                this.shakeEventListener = new ShakeDetector(new OnShakeListener() {
                    @Override
                    public void onShake() {
                        // handle at most one shake per resume
                        if (BaseActivity.this.mHasResumed) {
                            BaseActivity.this.mHasResumed = false;
                            BaseActivity.this.handleShake();
                        }
                    }
                });
            }
            // "sensor" is the value of Context.SENSOR_SERVICE.
            SensorManager sensorManager = (SensorManager) getSystemService("sensor");
            // sensor type 1: accelerometer, delay 3: normal
            sensorManager.registerListener(this.shakeEventListener, sensorManager.getDefaultSensor(1), 3);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Any exception from starting, such as no activity matching the intent, is caught and
        // shown as a toast instead of propagating; the other start overloads below do the same.
        try {
            super.startActivity(intent);
        } catch (Exception e) {
            UiHelper.showErrorToast(e, getApplicationContext());
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int i) {
        try {
            super.startActivityForResult(intent, i);
        } catch (Exception e) {
            UiHelper.showErrorToast(e, getApplicationContext());
        }
    }

    protected void unregisterShakeListener() {
        // Relies on isShakeHandlingEnabled returning the same value here as it did in
        // registerShakeListener.
        if (isShakeHandlingEnabled()) {
            ((SensorManager) getSystemService("sensor")).unregisterListener(this.shakeEventListener);
        }
    }

    @Override
    public void startActivity(Intent intent, Bundle bundle) {
        try {
            super.startActivity(intent, bundle);
        } catch (Exception e) {
            UiHelper.showErrorToast(e, getApplicationContext());
        }
    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public void startActivityForResult(Intent intent, int i, Bundle bundle) {
        try {
            super.startActivityForResult(intent, i, bundle);
        } catch (Exception e) {
            UiHelper.showErrorToast(e, getApplicationContext());
        }
    }

    public static String getAction(Context context) {
        return "";
    }

    public static String getIntentAction(Context context, String str) {
        // Prefixes the action with the application's package name, so a package com.example.app
        // and REFRESH give com.example.app.REFRESH.
        return String.format("%s.%s", context.getApplicationContext().getPackageName(), str);
    }
}
