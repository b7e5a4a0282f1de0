package tracking;

/*
 * STAND-IN for the Google Analytics v4 style tracker factory the app's analytics use (GA is not served
 * and would send hits off this machine). Only the members the app calls.
 */

import android.content.Context;

public final class TrackerFactory {

    private static TrackerFactory instance;
    private boolean debugEnabled;

    private TrackerFactory() {
    }

    public static synchronized TrackerFactory getInstance(Context context) {
        if (instance == null) instance = new TrackerFactory();
        return instance;
    }

    public void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId, debugEnabled);
    }
}
