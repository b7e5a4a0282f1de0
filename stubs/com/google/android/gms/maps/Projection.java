package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

/*
 * STAND-IN for the Google Maps SDK for Android (play-services-maps is not served and needs Google Play
 * services on a device). Only the members the app calls; the map keeps its camera and markers in memory.
 */

/** Web Mercator between screen pixels and LatLng, for the camera and view size it was taken with. */
public final class Projection {

    static final double TILE = 256.0;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    /** Longitude to a fraction of the world width (0..1), or to pixels when worldSize > 0. */
    static double x(double lng, double worldSize) {
        double f = (lng + 180.0) / 360.0;
        return worldSize > 0 ? f * worldSize : f;
    }

    static double y(double lat, double worldSize) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
        double f = 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
        return worldSize > 0 ? f * worldSize : f;
    }

    static double lng(double x, double worldSize) {
        double f = worldSize > 0 ? x / worldSize : x;
        return f * 360.0 - 180.0;
    }

    static double lat(double y, double worldSize) {
        double f = worldSize > 0 ? y / worldSize : y;
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * f))));
    }

    private double worldSize() {
        return TILE * density * Math.pow(2, camera.zoom);
    }

    public Point toScreenLocation(LatLng latLng) {
        double w = worldSize();
        double dx = x(latLng.longitude, w) - x(camera.target.longitude, w);
        if (dx > w / 2) dx -= w;
        if (dx < -w / 2) dx += w;
        double dy = y(latLng.latitude, w) - y(camera.target.latitude, w);
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double w = worldSize();
        double px = x(camera.target.longitude, w) + (point.x - width / 2.0);
        double py = y(camera.target.latitude, w) + (point.y - height / 2.0);
        px = ((px % w) + w) % w;
        return new LatLng(lat(Math.max(0, Math.min(w, py)), w), lng(px, w));
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(fromScreenLocation(new Point(0, height)), fromScreenLocation(new Point(width, height)),
                fromScreenLocation(new Point(0, 0)), fromScreenLocation(new Point(width, 0)));
    }
}
