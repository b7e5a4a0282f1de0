/*
 * Tracks the app's activities to tell when the app as a whole enters or leaves the foreground,
 * keeping a started-activity count and the most recently resumed activity. register installs one
 * shared instance as the application's lifecycle callback. onActivityStarted and onActivityStopped
 * then drive the foreground listener. On the first start of a logged-in session they also run
 * throttled usage reporting, the location service and a network job. A static pending flag limits
 * how often the upgrade listener fires; going to background or setUpgradeCheckPending sets it
 * again.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.analytics.AnalyticsManager;
import app.analytics.BaseAnalyticsApplication;
import app.common.LocationTracker;
import app.common.PreferenceStore;
import app.location.LocationService;
import app.res.BoolIds;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = ActivityTracker.class.getSimpleName();
    private static ActivityTracker instance;
    /**
     * Static so BaseApplication.onSessionCleared can set it again without the instance. It starts
     * true so the first visible activity triggers a check.
     */
    private static boolean upgradeCheckPending = true;
    public static boolean upgradeChecked = false;
    /**
     * Recorded from the activity being stopped. It is true during a rotation or other
     * configuration change, so the matching restart is not mistaken for a fresh launch.
     */
    private boolean changingConfigurations;
    private Activity currentActivity;
    private boolean inForeground;

    private ForegroundListener foregroundListener;
    private UpgradeListener upgradeCallback;
    private int startedActivityCount;

    /**
     * Reports usage at most once per hour and persists the last report time in milliseconds.
     * Example: last report at 1,000,000 and now 4,000,000 gives 3,000,000, under 3,600,000, so
     * nothing is sent. At 4,600,000 it reports and stores the new time. A missing value (-1)
     * always reports.
     */
    private void trackAppUsage(Context context) {
        PreferenceStore storage = new PreferenceStore(context);
        long lastRequestedTime = storage.getLong("app_usage_last_call", -1);
        long currentTime = System.currentTimeMillis();
        long oneHour = 3600000L;
        if (lastRequestedTime == -1 || (currentTime - lastRequestedTime) >= oneHour) {
            Sdk.getInstance().reportAppUsage();
            storage.putLong("app_usage_last_call", currentTime);
            storage.commit();
        }
    }

    /**
     * Only the first call has any effect; later calls keep the original listeners.
     */
    public static void register(Application app, ForegroundListener foregroundListener,
                                UpgradeListener upgradeListener) {
        if (instance == null) {
            instance = new ActivityTracker();
            instance.foregroundListener = foregroundListener;
            instance.upgradeCallback = upgradeListener;
            app.registerActivityLifecycleCallbacks(instance);
        }
    }

    /**
     * Job id 1000 is also used by BaseApplication.onSessionCleared, so JobScheduler replaces
     * whichever of the two is pending instead of queuing both.
     */
    private void scheduleLocationJob(final Context context) {
        if (context.getResources().getBoolean(BoolIds.LOCATION_JOB_ENABLED)) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo simpleJobInfo = new JobInfo.Builder(1000, new ComponentName(context, "com.tormelor.locations.ui.geofences.GeofenceJobService"))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .build();
            jobScheduler.schedule(simpleJobInfo);
        }
    }

    /**
     * Starts the service only when the feature flag, the account setting, device location and
     * fine-location permission all allow it. When the setting allows it but location or permission
     * is missing, the stored location is cleared instead.
     */
    private void startLocationService(Activity activity) {
        if (!activity.getApplicationContext().getResources().getBoolean(BoolIds.LOCATION_TRACKING_ENABLED))
            return;

        if (Sdk.getInstance().shouldSendLocation()) {
            if (LocationTracker.isLocationEnabled(activity.getApplicationContext()) &&
                    LocationTracker.hasFineLocationPermission(activity.getApplicationContext())) {
                Intent intent = new Intent(activity.getBaseContext(), LocationService.class);
                activity.startService(intent);
            } else {
                // Clear the last saved location.
                LocationTracker.saveLocation(activity.getApplicationContext(), null);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // noop
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // noop
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // noop
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Kept for getCurrentActivity, which BaseApplication uses to finish the visible screen on
        // logout.
        currentActivity = activity;

        Application application = activity.getApplication();
        boolean isAnalyticsApp = (application != null && application instanceof BaseAnalyticsApplication);

        if (isAnalyticsApp) {
            // Activities that supply their own screen value are tracked only when that value is
            // positive. Other activities are tracked under their class's simple name.
            if (activity instanceof AnalyticsManager.ScreenNameProvider) {
                AnalyticsManager.ScreenNameProvider screenProvider = (AnalyticsManager.ScreenNameProvider) currentActivity;
                if (screenProvider.getScreenName() > 0) {
                    AnalyticsManager.trackScreenProvider(activity, screenProvider);
                }
            } else {
                AnalyticsManager.trackScreenName(activity, activity.getClass().getSimpleName());
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // noop
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The count reaches 1 only when no other activity is started. A restart after a
        // configuration change is skipped, so the session work runs once per real launch.
        if (++startedActivityCount == 1 && !changingConfigurations) {
            if (Sdk.getInstance().isLoggedIn()) {
                trackAppUsage(activity.getApplicationContext());
                startLocationService(activity);
                scheduleLocationJob(activity);
            }
        }

        if (!inForeground) {
            inForeground = true;
            if (foregroundListener != null) {
                foregroundListener.onForeground(activity);
            }
        }

        // Cleared after firing, so the callback runs once until going to background or
        // setUpgradeCheckPending sets it again. A true upgradeChecked flag suppresses it entirely.
        if (upgradeCheckPending && !isUpgradeChecked()) {
            Log.d(TAG, "Upgrade Check");
            upgradeCallback.onUpgradeNeeded();
            upgradeCheckPending = false;
        }
    }


    @Override
    public void onActivityStopped(Activity activity) {
        // Read before the count changes, so both checks below know whether this stop is part of a
        // configuration change.
        changingConfigurations = activity.isChangingConfigurations();
        // A count still at 1 means the last started activity is stopping, so the location service
        // stops as the app leaves view.
        if (startedActivityCount == 1 && !changingConfigurations
                && getCurrentActivity().getApplicationContext().getResources().getBoolean(BoolIds.LOCATION_TRACKING_ENABLED)) {
            stopLocationService(activity);
        }

        // Reaching zero outside a configuration change marks the move to background and sets the
        // upgrade check pending for the next foreground.
        if (--startedActivityCount == 0 && inForeground && !changingConfigurations) {
            inForeground = false;
            if (foregroundListener != null) {
                foregroundListener.onBackground(activity);
            }
            upgradeCheckPending = true;
        }
    }

    public static ActivityTracker getInstance() {
        return instance;
    }

    public static boolean isUpgradeChecked() {
        return upgradeChecked;
    }

    public static void setUpgradeCheckPending(boolean upgradeCheckPending) {
        ActivityTracker.upgradeCheckPending = upgradeCheckPending;
    }

    public static void setUpgradeChecked(boolean upgradeChecked) {
        ActivityTracker.upgradeChecked = upgradeChecked;
    }

    private void stopLocationService(Activity activity) {
        Intent intent = new Intent(activity.getBaseContext(), LocationService.class);
        activity.stopService(intent);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public interface ForegroundListener {
        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }

    public interface UpgradeListener {
        void onUpgradeNeeded();
    }
}
