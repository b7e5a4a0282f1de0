/*
 * Robolectric test of the profile screen, opened by the drawer's action with member "1" logged in.
 * It waits for the member's name and checks the email, and that the field descriptions were
 * requested before the profile. It then taps three options and checks the intent each one starts,
 * through the activity's shadow.
 */
package com.tormelor.cobs.profile;

import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.core.SdkTestState;
import com.tormelor.cobs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CobsProfileActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        server.reset();
        SdkTestState.logIn(server, "1");
    }

    @Test
    public void showsTheProfileAndOpensItsLinks() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The main screen's drawer item.
        Intent start = new Intent("com.tormelor.cobs.PROFILE_BIO").setPackage(context.getPackageName());
        assertEquals(CobsProfileActivity.class.getName(), context.getPackageManager().resolveActivity(start, 0).activityInfo.name);
        CobsProfileActivity activity = Robolectric.buildActivity(CobsProfileActivity.class, start).setup().get();
        TextView name = activity.findViewById(R.id.name_text_view);

        waitFor(() -> "Mia Baker".contentEquals(name.getText()));
        assertEquals("Mia Baker", name.getText().toString());
        assertEquals("member@cobs.test", ((TextView) activity.findViewById(R.id.email_text_view)).getText().toString());
        // The field descriptions come first, then the profile.
        List<ApiServer.Recorded> requests = server.requests();
        // -1 marks not seen, and the loop keeps the last index of each path. For requests
        // [describe at 0, GET profile at 1], 0 < 1 passes. If either path is missing, one side
        // stays -1 and the assertion fails. The describe path is matched for any method, while the
        // profile path is matched only for GET.
        int describe = -1, profile = -1;
        for (int i = 0; i < requests.size(); i++) {
            if ("api/profile/describe".equals(requests.get(i).path)) describe = i;
            if ("api/profile".equals(requests.get(i).path) && "GET".equals(requests.get(i).method)) profile = i;
        }
        assertTrue(describe >= 0 && describe < profile);

        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.option_personal_info).performClick();
        // Personal info is started for a result, with an explicit component and view_mode "edit".
        Intent edit = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CobsProfileEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("edit", edit.getStringExtra("view_mode"));

        activity.findViewById(R.id.option_history).performClick();
        // History and change password use implicit actions instead. RESET_PASSWORD is the action
        // the change-password test resolves.
        assertEquals("com.tormelor.cobs.ACTIVITY_LIST", shadow.getNextStartedActivity().getAction());
        activity.findViewById(R.id.option_change_password).performClick();
        assertEquals("com.tormelor.cobs.RESET_PASSWORD", shadow.getNextStartedActivity().getAction());
    }
}
