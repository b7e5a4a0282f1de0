/*
 * Shows places as markers on a Google map and lets the user rerun a search over the area in view.
 * onCreateView inflates the layout, wires the redo-search button and asks the child
 * SupportMapFragment for the map asynchronously. onMapReady stores the GoogleMap, registers camera
 * and marker listeners, and replays a moveToLocation or zoomToPlaces call made before the map
 * existed. Camera events show or hide the redo button, and clicking it sends the last idle camera
 * target and a radius taken from the visible region to the SearchListener.
 */
package app.places.map;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsManager;

import com.solvarix.locations.core.model.Place;
import com.tormelor.cobs.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.SphericalUtil;

import java.util.HashMap;
import java.util.List;

import referral.ReferralUtils;

import search.SearchListener;
import search.RadiusCallback;

public class PlacesMapFragment extends Fragment
        implements OnMapReadyCallback,
                AnalyticsManager.ScreenNameProvider, GoogleMap.OnCameraMoveStartedListener,
                GoogleMap.OnCameraIdleListener, View.OnClickListener {
    /**
     * Null until onMapReady; addPlaceMarkers and the camera callbacks use it without a null check.
     */
    private GoogleMap mapController;
    /**
     * One-shot: set by moveToLocation and cleared by the first onCameraIdle that reports a radius
     * to it.
     */
    private RadiusCallback mapCallback;
    private SearchListener placesListener;
    /**
     * Set to true by the first user gesture and never reset here, so after that any move not
     * caused by a developer animation shows the redo button.
     */
    private boolean searchVisible;
    /**
     * Maps each marker added by addPlaceMarkers back to its Place, so a marker click can find the
     * place.
     */
    private HashMap<Marker, Place> placeMarkers;
    private List<Place> places;
    /**
     * Target of the last moveToLocation or redo-search click, kept so onMapReady can recentre on
     * it.
     */
    private Double savedLatitude, savedLongitude, savedRadius;
    private Button redoSearchButton;
    /**
     * Camera target as of the latest onCameraIdle; null until the camera has first gone idle.
     */
    private Double lastLatitude, lastLongitude;

    /**
     * Distance in meters from the camera target to the far-left corner of the visible region,
     * times 0.9. A corner 2000 m from the centre gives 1800. Returns null when there is no map.
     */
    private Double getSearchRadius() {
        if (null != mapController) {
            return SphericalUtil.computeDistanceBetween(mapController.getProjection().getVisibleRegion().farLeft,
                    mapController.getCameraPosition().target) * 0.9;
        }
        return null;
    }

    @Override
    public void onMapReady(GoogleMap controller) {

        if (getActivity() != null) {
            final Context activity = getActivity();

            mapController = controller;

            // The my-location layer is enabled only when fine location permission is already
            // granted, because enabling it without that permission throws a SecurityException.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mapController.setMyLocationEnabled(true);
            }

            mapController.getUiSettings().setZoomControlsEnabled(true);
            mapController.setOnCameraMoveStartedListener(this);
            mapController.setOnCameraIdleListener(this);

            mapController.setOnMarkerClickListener(
                    new GoogleMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            // Markers not in placeMarkers give null; returning false then leaves
                            // the map's default marker handling in place, while true consumes the
                            // click.
                            Place place = placeMarkers.get(marker);
                            if (null != place) {
                                Intent intent = new Intent();
                                intent.setAction(ReferralUtils.qualifiedName(activity,
                                        "PLACES_DETAILS"));
                                intent.putExtra("primary_id",
                                        Integer.toString(place.getId()));
                                intent.putExtra("distance_key", place.getDistance());
                                startActivity(intent);
                                return true;
                            }
                            return false;
                        }
                    });

            // A saved location takes precedence over stored places.
            if (savedLatitude != null && savedLongitude != null) {
                moveToLocation(savedLatitude, savedLongitude, savedRadius, mapCallback);
            } else if (places != null) {
                zoomToPlaces(places);
            }
        }
    }

    @Override
    public void onCameraIdle() {
        // Stored so a later redo-search click searches around where the camera came to rest.
        lastLatitude = mapController.getCameraPosition().target.latitude;
        lastLongitude = mapController.getCameraPosition().target.longitude;
        if (null != mapCallback) {
            // The radius is reported in meters with unit "m", then the callback is dropped so
            // later idles do not report again.
            mapCallback.onRadius(getSearchRadius(), "m");
            mapCallback = null;
        }
    }

    @Override
    public void onCameraMoveStarted(int state) {
        // The REASON constants come from the OnCameraMoveStartedListener interface this class
        // implements.
        if (state == REASON_GESTURE) {
            searchVisible = true;
        }

        // A gesture shows the button; a developer animation hides it; other move reasons show it
        // only once a gesture has happened.
        if (searchVisible && state != REASON_DEVELOPER_ANIMATION) {
            redoSearchButton.setVisibility(View.VISIBLE);
        } else if (state == REASON_DEVELOPER_ANIMATION) {
            redoSearchButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.redo_search_button) {
            if (null != placesListener) {
                // Saving the searched point lets onMapReady recentre on it if the map is created
                // again.
                savedLatitude = lastLatitude;
                savedLongitude = lastLongitude;
                // Meters become kilometres here: a radius of 1800 m is sent as 1.8 "km".
                placesListener.onSearchUpdated(lastLatitude, lastLongitude,
                        getSearchRadius() / 1000, "km");
                redoSearchButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before the view and map exist, so the marker listener and
        // addPlaceMarkers always find a map to use.
        placeMarkers = new HashMap<Marker, Place>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_map, container, false);

        redoSearchButton = view.findViewById(R.id.redo_search_button);
        redoSearchButton.setOnClickListener(this);
        final SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // Without the child map fragment, onMapReady never runs and mapController stays null.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        return view;
    }

    /**
     * Each Place gets its own marker, even when two places share a position. The map must already
     * be ready.
     */
    public void addPlaceMarkers(List<Place> placeList) {
        for (Place place : placeList) {
            LatLng latLng = new LatLng(place.getLatitude(), place.getLongitude());
            Marker marker = mapController.addMarker(new MarkerOptions().position(latLng));
            placeMarkers.put(marker, place);
        }
    }

    /**
     * Radius is in kilometres. Values are stored before the map check so onMapReady can replay the
     * call. Radius 5 becomes 5000 m, and metersToZoom gives 16 - log2(10) + 0.5 ≈ 13.18.
     */
    public void moveToLocation(double latitude, double longitude, double radius, RadiusCallback callback) {
        savedLatitude = latitude;
        savedLongitude = longitude;
        mapCallback = callback;
        savedRadius = radius;
        if (mapController != null) {
            // Below 1 km a fixed zoom of 13 is used instead of the formula.
            if (radius < 1) {
                mapController.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(latitude, longitude), 13F));
            } else {
                mapController.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(latitude, longitude), metersToZoom(kmToMeters(radius))));
            }
        }
    }

    public void zoomToPlaces(List<Place> places) {
        // A null or empty list leaves the camera and stored places unchanged. Without a map the
        // places are only stored, and onMapReady zooms to them.
        if (places != null && places.size() > 0) {
            this.places = places;
            if (mapController == null) {
                return;
            }

            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

            for (Place place : places) {
                LatLng latLng = new LatLng(place.getLatitude(), place.getLongitude());
                boundsBuilder.include(latLng);
            }

            // The camera jumps with no animation to fit every place, with 150 pixels of padding.
            mapController.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 150));
        }
    }

    /**
     * Clears the lookup map and also everything drawn on the map, markers included.
     */
    public void clearPlaceMarkers() {
        placeMarkers.clear();

        if (mapController != null) {
            mapController.clear();
        }
    }

    private double kmToMeters(double kilometre) {
        return kilometre * 1000.0;
    }

    @Override
    public int getScreenName() {
        return R.string.screen_places_map;
    }

    // Zoom level at which the given distance in meters fits, plus half a level.
    public float metersToZoom(double meters) {
        final int maxMapZoom = 16;
        final int mapScale = 500;
        // Each doubling of distance drops one zoom level from 16, which is reached at 500 m. For
        // 1000 m: 16 - 1 + 0.5 = 15.5.
        return (float) (maxMapZoom - Math.log(meters / mapScale) / Math.log(2)) + 0.5f;
    }

    /**
     * May be null, in which case redo-search clicks do nothing.
     */
    public void setPlacesListener(SearchListener placesListener) {
        this.placesListener = placesListener;
    }
}
