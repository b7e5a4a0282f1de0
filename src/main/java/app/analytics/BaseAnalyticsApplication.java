/*
 * Creates the two analytics sinks lazily and decides whether they exist at all. onCreate reads one
 * enabled flag per sink from boolean resources. Each synchronized getter builds its instance on
 * the first call after its flag is set, and returns null while the flag is false. The Tracker
 * comes from TrackerFactory with a debug flag taken from resources.
 */
package app.analytics;

import android.annotation.SuppressLint;

import config.BoolIds;
import config.ReferralStrings;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.core.BaseApplication;

import tracking.Tracker;
import tracking.TrackerFactory;

public abstract class BaseAnalyticsApplication extends BaseApplication {

	private FirebaseAnalytics analytics;
	private Tracker remoteConfig;
	private boolean analyticsEnabled;
	private boolean remoteConfigEnabled;

	@SuppressLint("MissingPermission")
	public synchronized FirebaseAnalytics getAnalytics() {
		if (analyticsEnabled && analytics == null) {
			analytics = FirebaseAnalytics.getInstance(this);
		}
		return analytics;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Until onCreate runs, both flags are false, so both getters return null.
		remoteConfigEnabled = getResources().getBoolean(BoolIds.tracker_enabled);
		analyticsEnabled = getResources().getBoolean(BoolIds.firebase_enabled);
	}

	public synchronized Tracker getRemoteConfig() {
		if (remoteConfigEnabled && remoteConfig == null) {
			boolean debugEnabled = getResources().getBoolean(BoolIds.tracker_debug);
			TrackerFactory builder = TrackerFactory.getInstance(this);
			builder.setDebugEnabled(debugEnabled);
			remoteConfig = builder.newTracker(getString(ReferralStrings.tracker_id));
			// Collection is switched off immediately after the tracker is created.
			remoteConfig.setCollectionEnabled(false);
		}
		return remoteConfig;
	}
}
