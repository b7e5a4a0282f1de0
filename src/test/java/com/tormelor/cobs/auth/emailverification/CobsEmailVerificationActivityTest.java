/*
 * Checks the email-verification screen, which starts with the address in "email_key". Resending
 * posts that address and shows the server's confirmation message in an alert. The back button
 * reaches login by its intent action, carrying the email so that the login field is filled in.
 */
package com.tormelor.cobs.auth.emailverification;

import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.tormelor.cobs.R;
import com.tormelor.cobs.auth.CobsLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CobsEmailVerificationActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        server.reset();
    }

    private static String alertMessage() {
        // The app's alerts (not the progress dialog, an android.app.AlertDialog).
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returning null until an alert becomes the latest dialog lets waitFor poll this method.
        return dialog instanceof AlertDialog ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    @Test
    public void resendsTheEmailThenGoesBackToLoginWithTheEmailFilledIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // As login starts it on error 4029.
        Intent start = new Intent(context, CobsEmailVerificationActivity.class).putExtra("email_key", "unverified@cobs.test");
        CobsEmailVerificationActivity activity = Robolectric.buildActivity(CobsEmailVerificationActivity.class, start).setup().get();

        activity.findViewById(R.id.resend_button).performClick();
        waitFor(() -> alertMessage() != null);

        // The confirmations request carries the address that came in the starting intent.
        assertEquals("unverified@cobs.test", server.requests("POST", "api/confirmations").get(0).param("email"));
        assertEquals("A confirmation email was sent to unverified@cobs.test", alertMessage());

        activity.findViewById(R.id.back_button).performClick();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tormelor.cobs.LOGIN", back.getAction());
        // Resolving the implicit action through the package manager checks that it reaches the
        // login activity.
        assertEquals(CobsLoginActivity.class.getName(), context.getPackageManager().resolveActivity(back, 0).activityInfo.name);

        // Building login from the exact intent the back button started shows that the email
        // travels inside that intent.
        CobsLoginActivity login = Robolectric.buildActivity(CobsLoginActivity.class, back).setup().get();
        assertEquals("unverified@cobs.test", ((EditText) login.findViewById(R.id.email)).getText().toString());
    }
}
