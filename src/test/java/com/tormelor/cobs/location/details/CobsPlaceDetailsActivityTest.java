/*
 * Robolectric tests that drive the place details screen against a local stub API server, resolving
 * the screen from its implicit action and extras and polling with waitFor until each asynchronous
 * load reaches the UI. The first test removes a place from the server's "places" list so the first
 * load fails, puts it back and retries, then checks the rendered hours, distance, phone and the
 * geo intent from the navigate button. The second test logs member "1" in and saves the store as
 * default. It then builds the main activity from the intent that saving started and waits for its
 * my-store fragment to show the same place. Both tests share the launch and text helpers and the
 * server field set up before each test.
 */
package com.tormelor.cobs.location.details;

import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import app.core.SdkTestState;
import com.google.gson.JsonElement;
import com.tormelor.cobs.CobsMainActivity;
import com.tormelor.cobs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import places.PlaceDetailFragment;
import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CobsPlaceDetailsActivityTest {

    /**
     * Stub server the tests both drive and inspect: they edit its lists directly and count the
     * requests it recorded.
     */
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() {
        server = ApiServer.start();
        // Reset runs before every test, right after start, so each test begins from the reset
        // state and not from list changes an earlier test made.
        server.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /** As a list row or a map marker starts it. */
    private CobsPlaceDetailsActivity launch(String placeId, double distance) {
        Intent intent = new Intent("com.tormelor.cobs.PLACES_DETAILS").setPackage(app.getPackageName())
                .putExtra("primary_id", placeId).putExtra("distance_key", distance);
        assertEquals(CobsPlaceDetailsActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(CobsPlaceDetailsActivity.class, intent).setup().get();
    }

    /**
     * Fails with a cast error if the id is not a TextView, and with a null pointer if the view is
     * absent.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsWithHoursAndDistanceNavigateAndRetry() throws Exception {
        // The store is missing at first: the load fails and shows the error; retry loads it.
        JsonElement harbour = server.list("places").remove(1);
        // Index 1 of the list is the place later shown as "Cobs Harbour" with id "2". Removing it
        // makes the first load fail, and the element is kept so it can be added back.
        CobsPlaceDetailsActivity activity = launch("2", 0.94);
        View error = activity.findViewById(R.id.error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());

        server.list("places").add(harbour);
        activity.findViewById(R.id.retry_text_view).performClick();
        View root = activity.findViewById(R.id.root_view);
        waitFor(() -> text(root, R.id.label_text_view).equals("Cobs Harbour"));
        assertEquals("Cobs Harbour", text(root, R.id.label_text_view));
        // Two GETs, the failed first load and the retry, prove that retry asks the server again.
        assertEquals(2, server.requests("GET", "api/places/2").size());
        assertEquals("Springfield", text(root, R.id.city_text_view));
        assertEquals("0.94 km", text(root, R.id.distance_text_view));
        assertEquals("7:00 - 18:00", text(root, R.id.time_mon_text_view));
        // Saturday has two ranges, shown one per line. The content description spells both out,
        // joined with "AND".
        assertEquals("8:00 - 12:00\n13:00 - 16:00", text(root, R.id.time_sat_text_view));
        assertEquals("saturday From 8:00 to 12:00 AND From 13:00 to 16:00",
                root.findViewById(R.id.day_sat_text_view).getContentDescription().toString());
        // Sunday has no hours, so its row is hidden, not left empty.
        assertEquals(View.GONE, root.findViewById(R.id.time_sun_text_view).getVisibility());
        assertEquals("555-0102", text(root, R.id.phone_text_view));

        // Navigate opens a maps app at the store.
        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=45.507186,-73.606408(Cobs%20Harbour)"));
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "org.example.maps";
        maps.activityInfo.name = "MapsActivity";
        // Robolectric's package manager resolves nothing by default, so a maps activity is
        // registered for exactly this intent to give it a handler.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(geo, maps);
        activity.findViewById(R.id.navigate_via_map).performClick();
        // Only the data URI is compared, not the component or flags.
        assertEquals(geo.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void saveAsMyStoreThenMainScreenMyStoreTabShowsIt() throws Exception {
        // Saving a default store writes to the logged-in member's record on the server, so a
        // member is needed.
        SdkTestState.logIn(server, "1");

        CobsPlaceDetailsActivity activity = launch("2", 0.94);
        Button save = activity.findViewById(R.id.save_button);
        // The button shows the save label and is enabled only once the place has loaded, so
        // clicking earlier would test nothing.
        waitFor(() -> save.getText().toString().equals(app.getString(R.string.save_store_as_default)) && save.isEnabled());
        save.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(CobsMainActivity.class.getName(), main.getComponent().getClassName());
        // Tab 1 is the my-store tab. The default of 0 makes a missing extra fail the assertion.
        assertEquals(1, main.getIntExtra("tab_position", 0));
        // The member record holds the place's integration id "STORE-002", not the id "2" used to
        // open the screen.
        assertEquals("STORE-002", server.find(server.list("members"), "id", "1").get("place_integration_id").getAsString());
        assertEquals("Cobs Harbour", app.getSharedPreferences("SAVE_MAP_AS_DEFAULT", Context.MODE_PRIVATE)
                .getString("SAVE_MAP_AS_DEFAULT", null));

        // Built from the intent saving started, so the tab_position extra takes effect.
        CobsMainActivity home = Robolectric.buildActivity(CobsMainActivity.class, main).setup().get();
        // A one-element array, because the lambda can only capture effectively final locals.
        View[] myStore = new View[1];
        waitFor(() -> {
            // Fragments attach asynchronously, so each poll scans them again for the place
            // fragment with a view.
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof PlaceDetailFragment && f.getView() != null) myStore[0] = f.getView();
            }
            return myStore[0] != null && text(myStore[0], R.id.label_text_view).equals("Cobs Harbour");
        });
        assertEquals("Cobs Harbour", text(myStore[0], R.id.label_text_view));
        // At least one request, since the main screen may fetch the store more than once.
        assertTrue(server.requests("GET", "api/places/STORE-002").size() >= 1);
    }
}
