/*
 * When started with fine location permission, registers for updates on every enabled location
 * provider. It stores each fix it receives through LocationTracker and unregisters when destroyed.
 */
package app.location;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import app.common.LocationTracker;

/**
 * Runs while the app is in the foreground (ActivityTracker starts and stops it) and keeps the
 * member's last location in LocationTracker, which the request headers send.
 */
public class LocationService extends Service implements LocationListener {

    /**
     * Passed to requestLocationUpdates as the minimum time and distance between updates.
     */
    private static final long MIN_TIME_MS = 60_000L;
    private static final float MIN_DISTANCE_M = 100f;

    private LocationManager locationManager;

    @SuppressLint("MissingPermission")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The null check makes repeated start commands register only once; without the permission
        // nothing is registered, and a later start tries again.
        if (locationManager == null && LocationTracker.hasFineLocationPermission(this)) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            for (String provider : locationManager.getProviders(true)) {
                // Each provider's last fix is saved first, so the tracker holds a location before
                // any update arrives; with several providers, the last one saved wins.
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    LocationTracker.saveLocation(this, last);
                }
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
            }
        }
        // If the process is killed, the system does not restart the service on its own.
        return START_NOT_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        LocationTracker.saveLocation(this, location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            // Cleared so that a start after this registers again.
            locationManager = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service runs only through start commands.
        return null;
    }
}
