package com.google.android.gms.location;

import android.content.Context;

/*
 * STAND-IN for fused location (play-services-location needs Google Play services on a device): hands on
 * to android.location.LocationManager, which Robolectric can set. Only the members the app calls.
 */

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
