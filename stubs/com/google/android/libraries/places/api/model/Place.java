package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/*
 * STAND-IN for the Google Places SDK for Android (not served; it calls Google's servers). It answers
 * predictions and place details from a small local gazetteer (Gazetteer.java) by what is typed.
 * Only the members the app calls.
 */

public final class Place {

    public enum Field {
        ID, NAME, LAT_LNG, ADDRESS, ADDRESS_COMPONENTS
    }

    private final LatLng latLng;

    public Place(LatLng latLng) {
        this.latLng = latLng;
    }

    /** Null unless Field.LAT_LNG was asked for. */
    public LatLng getLatLng() {
        return latLng;
    }
}
