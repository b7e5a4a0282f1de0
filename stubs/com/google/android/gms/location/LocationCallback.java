package com.google.android.gms.location;

/*
 * STAND-IN for fused location (play-services-location needs Google Play services on a device): hands on
 * to android.location.LocationManager, which Robolectric can set. Only the members the app calls.
 */

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
