package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/*
 * STAND-IN for the Google Maps SDK for Android (play-services-maps is not served and needs Google Play
 * services on a device). Only the members the app calls; the map keeps its camera and markers in memory.
 */

/** A camera move, worked out against the map it is applied to (its size and padding). */
public final class CameraUpdate {

    interface Move {
        CameraPosition apply(GoogleMap map);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
