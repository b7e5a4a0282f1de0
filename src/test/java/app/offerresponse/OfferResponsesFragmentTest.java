/*
 * Hosts OfferResponsesFragment in a plain AppCompatActivity and drives its two child lists, ALL
 * and LOADED, against the stub ApiServer with member 1 logged in. setUp digs through two levels of
 * child fragment managers to reach the tab fragment and then its two list fragments. The helpers
 * read a list's row count from its RecyclerView adapter and read a response's processing_status
 * from the server's own data. The tests page and refresh ALL, clip and unclip from a row, and feed
 * the details screen's result back to LOADED.
 */
package app.offerresponse;

import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.core.SdkTestState;
import com.google.gson.JsonObject;
import com.tormelor.cobs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import stubserver.ApiServer;

/** The offers tab (ALL / LOADED) as the main screen's offers page shows it. */
@RunWith(RobolectricTestRunner.class)
public class OfferResponsesFragmentTest {
    private ApiServer server;
    private OfferResponseListFragment all;
    private ClippedOffersFragment loaded;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        server.reset();
        // Logging in before the fragment is added means the lists' first requests already run as
        // member 1.
        SdkTestState.logIn(server, "1");

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment at once, so findFragmentByTag below finds it without idling
        // the looper.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new OfferResponsesFragment(), "offers").commitNow();
        OfferResponseTabsFragment tabs = (OfferResponseTabsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("offers").getChildFragmentManager().findFragmentByTag("CobsOfferResponseFragment");
        // The two list fragments appear in the tab fragment only after the looper runs, so the
        // test waits until both are present.
        waitFor(() -> tabs.getChildFragmentManager().getFragments().size() == 2);
        for (Object f : tabs.getChildFragmentManager().getFragments()) {
            // Every fragment other than ClippedOffersFragment is taken to be the ALL list; the
            // cast would fail on any third kind.
            if (f instanceof ClippedOffersFragment) loaded = (ClippedOffersFragment) f;
            else all = (OfferResponseListFragment) f;
        }
    }

    private static RecyclerView list(OfferResponseListFragment f) {
        return (RecyclerView) f.getView().findViewById(R.id.content);
    }

    private static int rows(OfferResponseListFragment f) {
        RecyclerView.Adapter<?> a = list(f).getAdapter();
        // -1 marks a list with no adapter yet, a count that no wait condition accepts.
        return a == null ? -1 : ((OfferResponseAdapter) a).getItems().size();
    }

    private static String decoded(ApiServer.Recorded r) {
        // The query is decoded before matching, so encoded brackets in processing_status[] cannot
        // hide a match.
        return URLDecoder.decode(r.query, StandardCharsets.UTF_8);
    }

    private String status(int responseId) {
        // Looks the response up in the server's stored data, so the check reflects what the server
        // saved rather than what the list shows.
        JsonObject r = server.find(server.obj("offers").getAsJsonArray("responses"), "id", responseId);
        return r.get("processing_status").getAsString();
    }

    @Test
    public void allAndLoadedListsPageAndRefresh() throws Exception {
        // ALL: 11 pending or clipped offers, 10 a page; scrolling to the end loads the second page.
        waitFor(() -> rows(all) == 10 && rows(loaded) == 3);
        assertEquals(10, rows(all));
        // Showing row 9, the last row of page one, makes the list ask for page 2.
        list(all).scrollToPosition(9);
        waitFor(() -> rows(all) == 11);
        assertEquals(11, rows(all));
        assertEquals(3, rows(loaded));
        ApiServer.Recorded first = server.requests("GET", "api/offers/responses").get(0);
        assertEquals("10", first.param("per_page"));
        assertEquals("List", first.param("layout"));
        // The page 2 request must keep both status filters.
        assertTrue(server.requests("GET", "api/offers/responses").stream()
                .anyMatch(r -> "2".equals(r.param("page")) && decoded(r).contains("processing_status[]=pending")
                        && decoded(r).contains("processing_status[]=clipped")));

        // Pull to refresh loads page 1 again.
        int before = server.requests("GET", "api/offers/responses").size();
        all.onRefresh();
        waitFor(() -> server.requests("GET", "api/offers/responses").size() > before && rows(all) >= 10);
        // The request at index before is the first one sent after the refresh.
        assertEquals("1", server.requests("GET", "api/offers/responses").get(before).param("page"));
    }

    @Test
    public void clipAndUnclipFromARow() throws Exception {
        waitFor(() -> rows(all) >= 10 && rows(loaded) == 3);

        // Clip the pending offer in row 3 of ALL: the server clips it and LOADED loads it.
        RecyclerView allList = list(all);
        allList.scrollToPosition(3);
        waitFor(() -> allList.findViewHolderForAdapterPosition(3) != null);
        // Row 3 of ALL holds response 204, which is pending; its clip button asks the server to
        // clip it, and LOADED grows from 3 to 4.
        allList.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.clip_button).performClick();
        waitFor(() -> rows(loaded) == 4);
        assertEquals("clipped", status(204));
        assertEquals(4, rows(loaded));

        // Unclip the first row of LOADED: the server unclips it and the row leaves LOADED.
        list(loaded).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clip_button).performClick();
        waitFor(() -> rows(loaded) == 3);
        // A single DELETE to the clip path of 201 shows that the first row of LOADED was response
        // 201.
        assertEquals(1, server.requests("DELETE", "api/offers/responses/201/clip").size());
        assertEquals("pending", status(201));
        assertEquals(3, rows(loaded));
    }

    @Test
    public void aRowOpensItsDetailsAndTheResultUpdatesTheLists() throws Exception {
        waitFor(() -> rows(all) >= 10 && rows(loaded) == 3);
        list(all).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric's shadow records the intent the fragment started for a result, so no details
        // screen actually opens.
        Intent opened = shadowOf(all.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals("com.tormelor.cobs.OFFER_RESPONSE_DETAILS", opened.getAction());
        // The id is sent out as a string extra, while the results below send it back as an int.
        assertEquals("201", opened.getStringExtra("primary_id"));

        // The details screen unclipped 201: LOADED drops it; a still-clipped one stays.
        Intent result = new Intent().putExtra("id", 201).putExtra("is_clipped", false);
        // Both results use request code 101 and result code 111. The result for 201 with
        // is_clipped false removes that row, and the one for 202, still clipped, keeps its row, so
        // LOADED drops from 3 to 2.
        loaded.onActivityResult(101, 111, result);
        loaded.onActivityResult(101, 111, new Intent().putExtra("id", 202).putExtra("is_clipped", true));
        assertEquals(2, rows(loaded));
    }
}
