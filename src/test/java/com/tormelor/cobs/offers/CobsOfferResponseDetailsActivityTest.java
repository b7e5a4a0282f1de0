/*
 * Robolectric test of the offer response details screen opened for response "204" with member "1"
 * logged in. It waits for the heading and clicks clip, then waits until the server's record reads
 * "clipped" and the clip progress view is gone. Finally it checks the selected button, the banner
 * and the result handed back to the caller.
 */
package com.tormelor.cobs.offers;

import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.core.SdkTestState;
import com.google.gson.JsonObject;
import com.tormelor.cobs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.ApiServer;

/** The offer response details screen, opened by its action from a list row. */
@RunWith(RobolectricTestRunner.class)
public class CobsOfferResponseDetailsActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        server.reset();
        SdkTestState.logIn(server, "1");
    }

    @Test
    public void loadsClipsAndReturnsTheNewState() throws Exception {
        Intent intent = new Intent("com.tormelor.cobs.OFFER_RESPONSE_DETAILS")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("primary_id", "204");
        assertEquals(CobsOfferResponseDetailsActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        CobsOfferResponseDetailsActivity activity =
                Robolectric.buildActivity(CobsOfferResponseDetailsActivity.class, intent).setup().get();
        TextView heading = activity.findViewById(R.id.heading_text_view);
        waitFor(() -> "Double points Tuesday".contentEquals(heading.getText()));
        assertEquals("Double points Tuesday", heading.getText().toString());
        View clip = activity.findViewById(R.id.clip_button);
        // The response starts unclipped, so a selected state after the click comes from the click.
        assertEquals(false, clip.isSelected());

        clip.performClick();
        // The record is found by the number 204 in the "responses" array of the "offers" object.
        // The same object is read on each poll, so its status is seen as the server changes it.
        JsonObject response = server.find(server.obj("offers").getAsJsonArray("responses"), "id", 204);
        // Waiting on both the server state and the loading view makes the UI assertions run only
        // after the screen has finished the clip.
        waitFor(() -> "clipped".equals(response.get("processing_status").getAsString())
                && activity.findViewById(R.id.loading_clip).getVisibility() == View.GONE);
        assertEquals(1, server.requests("POST", "api/offers/responses/204/clip").size());
        assertTrue(clip.isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clipped_banner).getVisibility());

        ShadowActivity shadow = shadowOf(activity);
        // Result code 111 with id 204 and is_clipped true is what the screen returns to whoever
        // started it for a result.
        assertEquals(111, shadow.getResultCode());
        assertEquals(204, shadow.getResultIntent().getIntExtra("id", -1));
        assertTrue(shadow.getResultIntent().getBooleanExtra("is_clipped", false));
    }
}
