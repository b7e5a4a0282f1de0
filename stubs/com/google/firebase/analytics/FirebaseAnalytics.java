package com.google.firebase.analytics;

/*
 * STAND-IN for Firebase Analytics (firebase-analytics is not served and would send events to Google).
 * Only the members the app calls; events are logged to logcat and kept nowhere else.
 */

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /** As the real API: names are 1-40 word characters starting with a letter; others are dropped. */
    public void logEvent(String name, Bundle params) {
        if (name == null || !name.matches("[A-Za-z][A-Za-z0-9_]{0,39}")) {
            Log.w("FirebaseAnalytics", "Event dropped, invalid name: " + name);
            return;
        }
        Log.d("FirebaseAnalytics", "Logging event: " + name + (params == null ? "" : " " + params));
    }
}
