/*
 * Robolectric test of the order details screen opened by the receipt action for order "102" with
 * earned points "25", while member "1" is logged in. It waits for the item list to fill, then
 * checks the place name, card number, address, totals and points. It also checks that the order,
 * its place and the profile were each requested from the stub server.
 */
package com.tormelor.cobs.orders;

import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.core.SdkTestState;
import com.tormelor.cobs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CobsOrderDetailsActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        server.reset();
        SdkTestState.logIn(server, "1");
    }

    /**
     * Casts the found view to TextView, so an id of any other view type fails with a cast error.
     */
    private static String text(CobsOrderDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderItsPlaceAndTheMemberId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A receipt row of the history list sends this action with the order id.
        Intent start = new Intent("com.tormelor.cobs.RECEIPT_DETAILS").setPackage(context.getPackageName())
                .putExtra("primary_id", "102").putExtra("earned_points", "25");
        assertEquals(CobsOrderDetailsActivity.class.getName(), context.getPackageManager().resolveActivity(start, 0).activityInfo.name);
        CobsOrderDetailsActivity activity = Robolectric.buildActivity(CobsOrderDetailsActivity.class, start).setup().get();
        RecyclerView items = activity.findViewById(R.id.recycler_view_items);

        // The items arrive asynchronously, so the test waits until the adapter has any row before
        // asserting the exact count of 2.
        waitFor(() -> items.getAdapter().getItemCount() > 0);
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("Cobs Main Street", text(activity, R.id.text_view_place_name));
        assertEquals("100000001", text(activity, R.id.text_view_card_number));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_view_address).getVisibility());
        assertTrue(text(activity, R.id.text_view_address).contains("11 Main Street"));
        // These are checked with contains, so currency text around the numbers does not matter.
        assertTrue(text(activity, R.id.text_view_total_amount).contains("9.98"));
        assertTrue(text(activity, R.id.text_view_subtotal).contains("9.50"));
        assertEquals("25 points", text(activity, R.id.text_view_earned_points));
        // The order, its place and the profile were each asked for.
        assertEquals("Detail", server.requests("GET", "api/orders/102").get(0).param("layout"));
        assertFalse(server.requests("GET", "api/places/1").isEmpty());
        assertFalse(server.requests("GET", "api/profile").isEmpty());
    }
}
