/*
 * Stores the device's last location as a small JSON string in the "location_tracking" preferences
 * and returns it only when location access is possible. A read yields the saved value only if a
 * GPS or network provider is on and fine-location permission is granted; otherwise it yields "".
 * The same preferences file also holds a user permission flag that defaults to true. The static
 * prefs field is reassigned on each access, so it holds no state between calls.
 */
package app.common;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

public class LocationTracker{

    private static SharedPreferences prefs;

    /**
     * Example: latitude 12.5 and longitude -3.25 give {"lat": 12.5, "lon": -3.25}, built with
     * Double's default string form.
     */
    private static String formatLocation(double latitude, double longitude) {
        StringBuilder str = new StringBuilder();

        str.append("{");
        str.append("\"lat\": ");
        str.append(latitude);
        str.append(", ");
        str.append("\"lon\": ");
        str.append(longitude);
        str.append("}");

        return str.toString();
    }

    public static String getSavedLocation(Context context) {
        String location = "";

        // A stored location is hidden, and "" is returned, whenever either check fails.
        if(LocationTracker.isLocationEnabled(context) && LocationTracker.hasFineLocationPermission(context)) {
            prefs = context.getSharedPreferences("location_tracking", 0);
            location = prefs.getString("location_tracking_value", "");
        }

        return location;
    }

    public static boolean isLocationEnabled(Context context) {

        // An exception from either provider check leaves that flag false. Only one enabled
        // provider is needed for true.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {}

        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ex) {}

        return gps_enabled || network_enabled;
    }

    public static boolean isTrackingPermitted(Context context) {

        prefs = context.getSharedPreferences("location_tracking", 0);

        // Returns true when the flag was never written.
        return prefs.getBoolean("location_tracking_user_permission", true);
    }

    public static void saveLocation(Context context, Location location) {
        // A null location saves "", which overwrites any earlier value.
        String loc = "";

        if(location != null) {
            loc = LocationTracker.formatLocation(location.getLatitude(), location.getLongitude());
        }

        prefs = context.getSharedPreferences("location_tracking", 0);
        // apply() writes asynchronously, though the in-memory preferences reflect the new value at
        // once.
        prefs.edit().putString("location_tracking_value", loc).apply();
    }

    public static boolean hasFineLocationPermission(Context context) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
