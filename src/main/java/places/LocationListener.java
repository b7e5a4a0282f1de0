/*
 * Receives the latitude and longitude of each new device position.
 */
package places;

public interface LocationListener
{
    void onLocationChanged(double lat, double lng);
}
