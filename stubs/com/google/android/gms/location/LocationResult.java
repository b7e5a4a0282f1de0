package com.google.android.gms.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

/*
 * STAND-IN for fused location (play-services-location needs Google Play services on a device): hands on
 * to android.location.LocationManager, which Robolectric can set. Only the members the app calls.
 */

public final class LocationResult {

    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    static LocationResult of(Location location) {
        return new LocationResult(Collections.singletonList(location));
    }

    /** The newest location, or null. */
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
