/*
 * Sends screen-view events from an Activity to two sinks that the application object holds: a
 * FirebaseAnalytics instance and a Tracker. The three synchronized track methods first turn their
 * input into a screen name. That input is a string resource, a plain string, or a resource id from
 * a ScreenNameProvider. They then pass the name to sendScreen, which acts only when the Activity's
 * Application is a BaseAnalyticsApplication. Each sink call is skipped when its getter returns
 * null.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.annotation.StringRes;

import com.google.firebase.analytics.FirebaseAnalytics;

import tracking.ScreenHitBuilder;
import tracking.Tracker;

public class AnalyticsManager {


	public interface ScreenNameProvider {
		@StringRes int getScreenName();
	}

	public AnalyticsManager() {
	}

	public static void logScreenEvent(Tracker tracker, String name) {
		if (tracker != null) {
			tracker.setScreenName(name); /* Screen name */
			// The name is set on the tracker first and the hit is sent after it, so the hit goes
			// out under that screen name.
			tracker.send(new ScreenHitBuilder().build());
		}
	}

	public static synchronized void trackScreenResId(Activity activity, @StringRes int screenId) {
		if (activity != null) {
			String screenName = activity.getString(screenId);
			sendScreen(activity, screenName);
		}
	}

	public static synchronized void trackScreenName(Activity activity, String screenName) {
		if (activity != null) {
			sendScreen(activity, screenName);
		}
	}

	public static synchronized void trackScreenProvider(Activity activity, ScreenNameProvider screenNameProvider) {
		if (activity != null) {
			String screenName = activity.getString(screenNameProvider.getScreenName());
			sendScreen(activity, screenName);
		}
	}

	private static void sendScreen(Activity activity, String screenName) {
		Application application = activity.getApplication();
		// Any other Application type gets no events and no log line.
		if (application instanceof BaseAnalyticsApplication) {
			BaseAnalyticsApplication applicationMock = (BaseAnalyticsApplication)application;
			logScreenView(applicationMock.getAnalytics(), screenName);
			logScreenEvent(applicationMock.getRemoteConfig(), screenName);
			Log.d("AnalyticsManager", "Sending screen: " + screenName);
		}
	}

	public static void logScreenView(FirebaseAnalytics tracker, String name) {
		if (tracker != null) {
			// The screen name itself becomes the Firebase event name, with no extra parameters.
			tracker.logEvent(name, null); /* Screen name */
		}
	}


}
