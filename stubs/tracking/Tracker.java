package tracking;

/*
 * STAND-IN for the Google Analytics v4 style tracker (GA is not served and would send hits off this
 * machine). Only the members the app calls. Hits carry the current screen name; they are sent nowhere,
 * only logged in debug mode, and dropped while collection is off.
 */

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Tracker {

    private final String trackingId;
    private final boolean debug;
    private String screenName;
    private boolean collectionEnabled = true;

    Tracker(String trackingId, boolean debug) {
        this.trackingId = trackingId;
        this.debug = debug;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void send(Map<String, String> hit) {
        if (!collectionEnabled) return;
        Map<String, String> params = new HashMap<>(hit);
        params.put("tid", trackingId);
        if (screenName != null) params.put("cd", screenName);
        if (debug) Log.d("Tracker", "hit " + params);
    }
}
