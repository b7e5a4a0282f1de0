/*
 * Drives the activity-history screen under Robolectric against the stub API server. It first
 * checks that the screen is reached by its intent action, then runs one ordered scenario: the
 * first page, a scroll that loads the next page, search filtering, tapping rows, and pull to
 * refresh. Paging and refresh are checked through the log of GET requests to the activities
 * endpoint, read by index in the order they were sent, so each step of the long test depends on
 * the ones before it. A second test edits the server fixture so that one row has a null
 * integration id, then opens that row.
 */
package com.tormelor.cobs.activities;

import static android.os.Looper.getMainLooper;
import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SearchView;

import com.google.gson.JsonNull;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import org.robolectric.RuntimeEnvironment;

import app.core.SdkTestState;
import com.tormelor.cobs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CobsHistoryActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        // Runs before every test and logs the SDK in against the stub server before any activity
        // is built, because the history list is requested for that member.
        server = ApiServer.start();
        server.reset();
        SdkTestState.logIn(server, "1");
    }

    /**
     * Recorded page requests in the order they were sent: in the main test index 0 is the first
     * load, 1 is the scroll load and 2 is the refresh.
     */
    private List<ApiServer.Recorded> pages() {
        return server.requests("GET", "api/activities2");
    }

    @Test
    public void pagesRefreshesFiltersAndOpensARow() throws Exception {
        Intent intent = new Intent("com.tormelor.cobs.ACTIVITY_LIST")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Checks that the manifest routes the implicit action to this activity before the activity
        // is built with that same intent.
        assertEquals(CobsHistoryActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        CobsHistoryActivity activity = Robolectric.buildActivity(CobsHistoryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(app.resources.values.Ids.content);

        // First page: 20 of the member's 25 activities.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        assertEquals(20, list.getAdapter().getItemCount());
        // Paging starts at 1 with a page size of 20, which is why the first load shows 20 of the
        // 25 rows.
        assertEquals("1", pages().get(0).param("page"));
        assertEquals("20", pages().get(0).param("per_page"));

        // Scrolling to the end loads page 2.
        list.scrollToPosition(19);
        // Position 19 is the last loaded row, and scrolling to it requests page 2, which holds the
        // remaining 5 rows (20 + 5 = 25).
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals("2", pages().get(1).param("page"));

        // Search keeps the rows whose label or type matches.
        SearchView search = activity.findViewById(res.Ids.searchView);
        search.setQuery("referral", false);
        // Idling the main looper lets the filter run before the count is read: 5 of the 25 rows
        // match "referral", and an empty query brings back all 25.
        shadowOf(getMainLooper()).idle();
        assertEquals(5, list.getAdapter().getItemCount());
        search.setQuery("", false);
        shadowOf(getMainLooper()).idle();
        assertEquals(25, list.getAdapter().getItemCount());

        // A tapped row opens the screen of its detail type: the newest entry is a redemption.
        list.measure(0, 0);
        // The list has to be measured and laid out with a real size before
        // findViewHolderForAdapterPosition returns holders that can be clicked.
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes the intent from the queue, so the later call after the
        // receipt-row tap reads only the intent that tap started.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tormelor.cobs.REWARD_REDEMPTION_DETAILS", opened.getAction());
        assertEquals("125", opened.getStringExtra("primary_id"));
        // A receipt row hands its points to the order screen.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent receipt = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tormelor.cobs.RECEIPT_DETAILS", receipt.getAction());
        assertEquals("122", receipt.getStringExtra("primary_id"));
        assertEquals("25", receipt.getStringExtra("earned_points"));

        // Pull to refresh asks for page 1 again and shows the first page only.
        ((SwipeRefreshLayout.OnRefreshListener) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).onRefresh();
        // Waiting for both a third request and a row count back at 20 makes sure the reloaded
        // first page has replaced the 25 rows before the assertions run.
        waitFor(() -> pages().size() == 3 && list.getAdapter().getItemCount() == 20);
        assertEquals("1", pages().get(2).param("page"));
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void aRowWithoutIntegrationIdIsListed() throws Exception {
        // The newest entry, a redemption, comes without an integration id.
        server.find(server.list("activities"), "id", "25").getAsJsonObject("details")
                .add("integration_id", JsonNull.INSTANCE);
        CobsHistoryActivity activity = Robolectric.buildActivity(CobsHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(app.resources.values.Ids.content);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);

        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tormelor.cobs.REWARD_REDEMPTION_DETAILS", opened.getAction());
        // The row still opens the redemption screen; only the primary_id extra is absent.
        assertNull(opened.getStringExtra("primary_id"));
    }
}
