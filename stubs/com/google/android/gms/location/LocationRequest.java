package com.google.android.gms.location;

/*
 * STAND-IN for fused location (play-services-location needs Google Play services on a device): hands on
 * to android.location.LocationManager, which Robolectric can set. Only the members the app calls.
 */

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private long interval = 3_600_000L;
    private long fastestInterval = 600_000L;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public LocationRequest() {
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    long getFastestInterval() {
        return fastestInterval;
    }

    /** High accuracy asks GPS first; anything else the network provider first. */
    boolean wantsGps() {
        return priority == PRIORITY_HIGH_ACCURACY;
    }
}
