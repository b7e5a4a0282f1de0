/*
 * Opens the main activity on its my-store tab, with member 1 logged in on the stub server, and
 * inspects the PlaceDetailFragment found there. The helper polls the fragment manager until that
 * fragment has a view and a chosen child is visible; the test treats this as the sign that loading
 * finished. Each test then edits the server's member or place records in place and calls onRefresh
 * directly. It then checks the requests recorded and which views end up visible.
 */
package places;

import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import org.robolectric.RuntimeEnvironment;

import app.core.SdkTestState;
import app.resources.values.Ids;
import com.tormelor.cobs.CobsMainActivity;
import com.tormelor.cobs.R;
import com.tormelor.cobs.location.CobsPlacesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PlaceDetailFragmentTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        server.reset();
        SdkTestState.logIn(server, "1");
    }

    /** Opens the main screen on the my-store tab and waits until the tab shows viewId. */
    private static PlaceDetailFragment openMyStoreShowing(int viewId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CobsMainActivity.class)
                .putExtra("tab_position", 1);
        CobsMainActivity main = Robolectric.buildActivity(CobsMainActivity.class, intent).setup().get();
        // A one-element array lets the lambda hand back the fragment it found, since captured
        // locals must be effectively final.
        PlaceDetailFragment[] fragment = new PlaceDetailFragment[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only fragments that already have a view count; if several match, the last one in
                // the list is kept.
                if (f instanceof PlaceDetailFragment && f.getView() != null) {
                    fragment[0] = (PlaceDetailFragment) f;
                }
            }
            // The visible child marks which loaded state was reached: the find-store button when
            // no store is set, the Monday hours row when a store with hours is shown.
            return fragment[0] != null && fragment[0].getView().findViewById(viewId).getVisibility() == View.VISIBLE;
        });
        return fragment[0];
    }

    @Test
    public void myStoreTabWithoutStoreOffersFindAStore() throws Exception {
        PlaceDetailFragment fragment = openMyStoreShowing(R.id.find_store_button);
        View tab = fragment.getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.find_store_button).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.empty_location_text_view).getVisibility());

        // A store the server does not know: a pull to refresh ends on the empty state, not spinning.
        server.find(server.list("members"), "id", "1").addProperty("place_integration_id", "STORE-404");
        SwipeRefreshLayout swipe = tab.findViewById(Ids.swipeRefreshLayout);
        // The spinner is turned on by hand, as a pull would do, so the assertion below shows the
        // fragment turns it off itself after the failed lookup.
        swipe.setRefreshing(true);
        fragment.onRefresh();
        // The wait needs both conditions: exactly one request for that place, and the spinner
        // stopped.
        waitFor(() -> server.requests("GET", "api/places/STORE-404").size() == 1 && !swipe.isRefreshing());
        assertEquals(false, swipe.isRefreshing());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.empty_location_text_view).getVisibility());

        tab.findViewById(R.id.find_store_button).performClick();
        assertEquals(CobsPlacesActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStoreWithoutDetailedHoursReplacesTheShownHours() throws Exception {
        // The store is set before opening, so the first load shows STORE-001 with its Monday row
        // visible.
        server.find(server.list("members"), "id", "1").addProperty("place_integration_id", "STORE-001");
        PlaceDetailFragment fragment = openMyStoreShowing(R.id.time_mon_text_view);
        View tab = fragment.getView();

        // The member's store changes to one that the server gives no detailed hours for.
        server.find(server.list("places"), "integration_id", "STORE-002").remove("operating_hours_detailed");
        server.find(server.list("members"), "id", "1").addProperty("place_integration_id", "STORE-002");
        fragment.onRefresh();
        // The label changing to the new store's name shows the refresh was applied before
        // visibility is checked.
        waitFor(() -> "Cobs Harbour".contentEquals(((TextView) tab.findViewById(R.id.label_text_view)).getText()));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.hours_empty_text_view).getVisibility());
        // assertNotEquals lets the hidden row be either INVISIBLE or GONE.
        assertNotEquals(View.VISIBLE, tab.findViewById(R.id.time_mon_text_view).getVisibility());
    }
}
