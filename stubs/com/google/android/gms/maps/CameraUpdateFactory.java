package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/*
 * STAND-IN for the Google Maps SDK for Android (play-services-maps is not served and needs Google Play
 * services on a device). Only the members the app calls; the map keeps its camera and markers in memory.
 */

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> new CameraPosition(latLng, map.clampZoom(zoom)));
    }

    /** Centres the bounds and takes the largest zoom at which they fit inside the view less the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            double west = Projection.x(bounds.southwest.longitude, 0);
            double east = Projection.x(bounds.northeast.longitude, 0);
            if (east < west) east += 1.0;
            double north = Projection.y(bounds.northeast.latitude, 0);
            double south = Projection.y(bounds.southwest.latitude, 0);
            double width = Math.max(1, map.width() - 2 * padding);
            double height = Math.max(1, map.height() - 2 * padding);
            double spanX = Math.max(east - west, 1e-9);
            double spanY = Math.max(south - north, 1e-9);
            // world size at zoom z is TILE * density * 2^z pixels; projected spans above are fractions of it
            double zx = Math.log(width / (spanX * Projection.TILE * map.density())) / Math.log(2);
            double zy = Math.log(height / (spanY * Projection.TILE * map.density())) / Math.log(2);
            double cx = (west + east) / 2.0;
            double cy = (north + south) / 2.0;
            LatLng centre = new LatLng(Projection.lat(cy, 0), Projection.lng(cx % 1.0, 0));
            return new CameraPosition(centre, map.clampZoom((float) Math.min(zx, zy)));
        });
    }
}
