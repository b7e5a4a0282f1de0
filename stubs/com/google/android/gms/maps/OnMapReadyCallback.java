package com.google.android.gms.maps;

/*
 * STAND-IN for the Google Maps SDK for Android (play-services-maps is not served and needs Google Play
 * services on a device). Only the members the app calls; the map keeps its camera and markers in memory.
 */

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
