/*
 * Drives the store-locator screen against a shadowed location manager and the stub server. It
 * covers nearby search from the device location with paging, the denied-permission and
 * location-off paths, address autocomplete and clearing, the radius dialog, map markers and
 * redo-search, and the pick mode that sign-up uses. setUp grants both location permissions, turns
 * location and both providers on, and feeds a fix at 45.5, -73.6, so the lat and lon of nearby
 * requests can be compared with those values. Every nearby request is recorded, and tests count or
 * index them to tell which action caused which search.
 */
package com.tormelor.cobs.location;

import static android.os.Looper.getMainLooper;
import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;
import com.solvarix.locations.core.model.Place;
import com.tormelor.cobs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.places.map.PlacesMapFragment;
import app.resources.values.Ids;
import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CobsPlacesActivityTest {

    private ApiServer server;
    private Application app;
    private LocationManager locationManager;

    @Before
    public void setUp() {
        server = ApiServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        // Permissions and providers are set before any activity is built; a test that needs
        // another state changes it before launching.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = app.getSystemService(LocationManager.class);
        setLocationOn(true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.5);
        here.setLongitude(-73.6);
        here.setTime(System.currentTimeMillis());
        // The first test reads this fix back as the last known GPS location, then simulates it
        // again later.
        shadowOf(locationManager).simulateLocation(here);
    }

    /**
     * Toggles the global location switch and both providers together, so the screen sees location
     * as fully on or fully off.
     */
    private void setLocationOn(boolean on) {
        shadowOf(locationManager).setLocationEnabled(on);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    private List<ApiServer.Recorded> nearby() {
        return server.requests("GET", "api/places/nearby");
    }

    /** As the my-store tab's "find a store" button starts it. */
    private CobsPlacesActivity launch(boolean fromSignUp) {
        Intent intent = new Intent(app, CobsPlacesActivity.class);
        if (fromSignUp) {
            // The extra is added only for pick mode; without it the screen runs in its normal
            // mode.
            intent.putExtra("is_from_sign_up", true);
        }
        return Robolectric.buildActivity(CobsPlacesActivity.class, intent).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.content);
    }

    /**
     * Lays the list out before reading a holder, because no holders exist until layout. Laying out
     * can also trigger loading the next page, as the radius test shows.
     */
    private static String label(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.label_text_view)).getText().toString();
    }

    @Test
    public void nearbyListFromDeviceLocationPagesToNextPage() throws Exception {
        // No last fix: the screen asks for one and searches when it comes.
        Location here = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        for (String provider : locationManager.getAllProviders()) {
            shadowOf(locationManager).setLastKnownLocation(provider, null);
        }
        ActivityController<CobsPlacesActivity> controller =
                Robolectric.buildActivity(CobsPlacesActivity.class, new Intent(app, CobsPlacesActivity.class)).setup();
        RecyclerView list = list(controller.get());
        shadowOf(getMainLooper()).idle();
        // Left and reopened before the fix comes: the screen asks again.
        controller.pause().stop().restart().resume();
        shadowOf(getMainLooper()).idle();
        // No nearby search is made until a fix arrives, even after the pause, stop, restart and
        // resume.
        assertTrue(nearby().isEmpty());
        shadowOf(locationManager).simulateLocation(here);

        // The page size is 10 and the stub has 12 stores, so page 1 holds 10 rows and page 2 holds
        // 2.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals(10, list.getAdapter().getItemCount());
        ApiServer.Recorded first = nearby().get(0);
        // The coordinates are parsed back from request strings, so they are compared with a small
        // tolerance.
        assertEquals(45.5, Double.parseDouble(first.param("lat")), 1e-9);
        assertEquals(-73.6, Double.parseDouble(first.param("lon")), 1e-9);
        assertEquals("1", first.param("page"));
        assertEquals("10", first.param("per_page"));
        assertEquals("Cobs Main Street", label(list, 0));

        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(12, list.getAdapter().getItemCount());
        // The latest recorded request is the one that asked for page 2; its last row, at position
        // 11, is the twelfth store.
        assertEquals("2", nearby().get(nearby().size() - 1).param("page"));
        assertEquals("Cobs Airport Plaza", label(list, 11));
    }

    @Test
    public void deniedPermissionShowsGpsErrorAndSettingsResolutionReloads() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        CobsPlacesActivity activity = launch(false);
        shadowOf(getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The first permission the screen requests is fine location; answering it as denied shows
        // the GPS error text instead of a list.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        TextView empty = activity.findViewById(R.id.empty_nearby_text_view);
        waitFor(() -> empty.isShown());
        assertEquals(app.getString(R.string.gps_error_message), empty.getText().toString());
        assertTrue(nearby().isEmpty());

        // Allowed later: "Search again" starts from the device location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.findViewById(R.id.search_text_view).performClick();
        // Exactly one nearby request is expected, because the denied path before it made none.
        waitFor(() -> nearby().size() == 1 && list(activity).getAdapter().getItemCount() == 10);
        assertEquals(45.5, Double.parseDouble(nearby().get(0).param("lat")), 1e-9);

        // Location off: the settings resolution opens; answering OK loads the list.
        setLocationOn(false);
        // A second screen launched with location off asks for an intent-sender resolution instead
        // of searching. Turning location back on and answering RESULT_OK loads the first 10 rows.
        CobsPlacesActivity second = launch(false);
        waitFor(() -> shadowOf(second).getLastIntentSenderRequest() != null);
        ShadowActivity.IntentSenderRequest settings = shadowOf(second).getLastIntentSenderRequest();
        assertNotNull(settings);
        setLocationOn(true);
        second.onActivityResult(settings.requestCode, Activity.RESULT_OK, null);
        RecyclerView list = list(second);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void searchAnAddressThenClearingReturnsToTheDeviceLocation() throws Exception {
        CobsPlacesActivity activity = launch(false);
        waitFor(() -> nearby().size() == 1);
        AutoCompleteTextView field = activity.findViewById(R.id.places_autocomplete_edit_text);
        // The field keeps its own hint, shown only while it is empty, not drawn over typed text.
        assertEquals(app.getString(R.string.places_search_hint), field.getHint().toString());

        // The prediction results reach the field's adapter asynchronously, so the test waits until
        // the adapter has at least one item.
        field.setText("Montr");
        waitFor(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0);
        AutocompletePrediction montreal = (AutocompletePrediction) field.getAdapter().getItem(0);
        assertEquals("Montreal, QC, Canada", montreal.getFullText(null).toString());

        // Picking the prediction searches around that place.
        ListView dropdown = new ListView(activity);
        dropdown.setAdapter(field.getAdapter());
        field.getOnItemClickListener().onItemClick(dropdown, null, 0, 0);
        waitFor(() -> nearby().size() == 2);
        // The second search uses the picked place's coordinates, 45.5019 and -73.5674, instead of
        // the device fix.
        assertEquals(45.5019, Double.parseDouble(nearby().get(1).param("lat")), 1e-9);
        assertEquals(-73.5674, Double.parseDouble(nearby().get(1).param("lon")), 1e-9);

        // The clear icon at the end of the field empties it and searches around the device again.
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP two pixels from the field's right edge lands on the clear icon, and the
        // third search goes back to latitude 45.5.
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, field.getWidth() - 2, 5, 0);
        field.dispatchTouchEvent(up);
        waitFor(() -> nearby().size() == 3);
        assertEquals("", field.getText().toString());
        assertEquals(45.5, Double.parseDouble(nearby().get(2).param("lat")), 1e-9);
    }

    @Test
    public void radiusChosenInDialogIsSent() throws Exception {
        ActivityController<CobsPlacesActivity> controller =
                Robolectric.buildActivity(CobsPlacesActivity.class, new Intent(app, CobsPlacesActivity.class)).setup();
        CobsPlacesActivity activity = controller.get();
        RecyclerView list = list(activity);
        waitFor(() -> nearby().size() == 1 && list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        // A store's details, opened from the list and closed again: coming back searches nothing.
        label(list, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 12);  // laid out, the list loads its next page
        // The count is taken after page 2 has loaded, so the check below only sees requests made
        // after returning from details.
        int before = nearby().size();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Details open for a result. The activity is stopped and restarted, and receives a
        // cancelled result before it resumes; that sequence must not trigger a new search.
        Intent details = shadowOf(activity).getNextStartedActivityForResult().intent;
        controller.pause().stop().restart();
        shadowOf(activity).receiveResult(details, Activity.RESULT_CANCELED, null);
        controller.resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(before, nearby().size());

        activity.findViewById(R.id.distance_image_view).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);  // "5 km"
        // The first request after the radius change is at index before; with 5 km the server
        // returns 7 stores.
        waitFor(() -> nearby().size() == before + 1 && list.getAdapter().getItemCount() == 7);
        ApiServer.Recorded withRadius = nearby().get(before);
        assertEquals("5", withRadius.param("distance"));
        assertEquals("km", withRadius.param("unit"));
        assertEquals(7, list.getAdapter().getItemCount());
    }

    @Test
    public void mapMarkersOpenDetailsAndRedoSearchUsesMapCentre() throws Exception {
        CobsPlacesActivity activity = launch(false);
        RecyclerView list = list(activity);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        ViewPager pager = activity.findViewById(Ids.viewPager);
        pager.setCurrentItem(1);
        shadowOf(getMainLooper()).idle();

        PlacesMapFragment mapPage = null;
        // The map page is found among the child fragments of the fragment tagged "CobsPlaces".
        for (Fragment f : activity.getSupportFragmentManager().findFragmentByTag("CobsPlaces").getChildFragmentManager().getFragments()) {
            if (f instanceof PlacesMapFragment) mapPage = (PlacesMapFragment) f;
        }
        SupportMapFragment mapFragment = (SupportMapFragment) mapPage.getChildFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] map = new GoogleMap[1];
        // The map is returned through a callback, so it is stored in a one-element array the
        // lambda can write to, and waitFor polls until it is set.
        mapFragment.getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        View mapView = mapFragment.getView();

        // Tap on the nearest store's marker: its details open.
        android.graphics.Point p = map[0].getProjection().toScreenLocation(new LatLng(45.502695, -73.597437));
        touch(mapView, MotionEvent.ACTION_DOWN, p.x, p.y);
        touch(mapView, MotionEvent.ACTION_UP, p.x, p.y);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tormelor.cobs.PLACES_DETAILS", details.getAction());
        assertEquals("1", details.getStringExtra("primary_id"));

        // Panning shows "redo search", which searches around the map's new centre.
        View redo = mapPage.getView().findViewById(R.id.redo_search_button);
        // Dragging upward from y 300 to 100 pans the map; after the looper idles, the redo button
        // is visible.
        touch(mapView, MotionEvent.ACTION_DOWN, 200, 300);
        touch(mapView, MotionEvent.ACTION_MOVE, 200, 200);
        touch(mapView, MotionEvent.ACTION_MOVE, 200, 100);
        touch(mapView, MotionEvent.ACTION_UP, 200, 100);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, redo.getVisibility());
        LatLng centre = map[0].getCameraPosition().target;
        // Takes 90 percent of the distance in metres from the map centre to the visible region's
        // far-left corner. For example, 12,345 m is expected as "12", since the value is truncated
        // to whole kilometres.
        double shownMetres = SphericalUtil.computeDistanceBetween(map[0].getProjection().getVisibleRegion().farLeft, centre) * 0.9;
        int before = nearby().size();
        redo.performClick();
        waitFor(() -> nearby().size() == before + 1);
        ApiServer.Recorded redone = nearby().get(before);
        assertEquals(centre.latitude, Double.parseDouble(redone.param("lat")), 1e-9);
        assertEquals(centre.longitude, Double.parseDouble(redone.param("lon")), 1e-9);
        assertEquals("km", redone.param("unit"));
        // The radius the map shows goes out in whole kilometres, not metres.
        assertEquals(String.valueOf((int) (shownMetres / 1000)), redone.param("distance"));
    }

    /**
     * Sends a single touch event with both times set to now, then recycles it once it has been
     * dispatched.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void pickModeReturnsTheChosenPlace() throws Exception {
        CobsPlacesActivity activity = launch(true);
        // In pick mode the tabs are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tabs).getVisibility());
        RecyclerView list = list(activity);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        label(list, 1);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping a row in pick mode finishes the screen with RESULT_OK and returns the place as
        // JSON in "place", the form the registration screen reads.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Place place = new Gson().fromJson(shadowOf(activity).getResultIntent().getStringExtra("place"), Place.class);
        assertEquals("Cobs Harbour", place.getLabel());
        assertEquals("STORE-002", place.getIntegrationId());
    }
}
