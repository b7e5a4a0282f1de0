/*
 * Robolectric tests of the profile edit screen with member "1" logged in. The field and error
 * helpers reach into the custom profile views, and open launches the screen in edit mode and waits
 * for the seed first name. One test checks the form validation and that a save sends only the
 * changed fields, then confirms the new name on the profile screen. The other two refuse a wrong
 * OTP or a wrong password and then delete the account, either with a fresh OTP or with the plain
 * delete button. Each deletion ends with the member gone from the server and the LOGIN action
 * started.
 */
package com.tormelor.cobs.profile;

import static android.os.Looper.getMainLooper;
import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import app.core.SdkTestState;
import com.google.android.material.textfield.TextInputLayout;
import com.tormelor.cobs.R;
import com.tormelor.cobs.widget.CobsProfileEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CobsProfileEditActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        server.reset();
        SdkTestState.logIn(server, "1");
    }

    /**
     * Returns the field held inside the CobsProfileEditText with this id.
     */
    private static EditText field(Activity activity, int id) {
        return ((CobsProfileEditText) activity.findViewById(id)).mEditText;
    }

    /**
     * Reads the error from the TextInputLayout nested in the field view. When no error is set this
     * is null, and callers calling toString would fail.
     */
    private static CharSequence error(Activity activity, int id) {
        return ((TextInputLayout) activity.findViewById(id).findViewById(R.id.text_input_layout)).getError();
    }

    /** The personal info screen as the profile screen opens it. */
    private CobsProfileEditActivity open() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CobsProfileEditActivity.class)
                .putExtra("view_mode", "edit");
        CobsProfileEditActivity activity = Robolectric.buildActivity(CobsProfileEditActivity.class, start).setup().get();
        waitFor(() -> "Mia".contentEquals(field(activity, R.id.first_name_edit_text).getText()));
        assertEquals("Mia", field(activity, R.id.first_name_edit_text).getText().toString());
        return activity;
    }

    @Test
    public void checksTheFormAndSendsOnlyTheChangedFields() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CobsProfileEditActivity activity = open();

        // First name is required and a postcode needs 5 characters.
        field(activity, R.id.first_name_edit_text).setText("");
        field(activity, R.id.mailing_postal_code_edit_text).setText("123");
        shadowOf(activity).clickMenuItem(R.id.save);
        shadowOf(getMainLooper()).idle();
        assertEquals(context.getString(R.string.first_name_missing), error(activity, R.id.first_name_edit_text).toString());
        assertEquals(context.getString(R.string.postcode_min_length), error(activity, R.id.mailing_postal_code_edit_text).toString());
        // While fields show errors, no PUT reaches the server.
        assertTrue(server.requests("PUT", "api/profile").isEmpty());

        // The seed member's own postcode passes; only the name and the city change.
        field(activity, R.id.first_name_edit_text).setText("Mila");
        // The member's own postcode is restored from the server record, so it counts as unchanged
        // and is left out of the request.
        field(activity, R.id.mailing_postal_code_edit_text).setText(
                server.find(server.list("members"), "id", "1").get("mailing_postal_code").getAsString());
        field(activity, R.id.mailing_city_edit_text).setText("Shelbyville");
        shadowOf(activity).clickMenuItem(R.id.save);
        // Waits for both the PUT and the success dialog, since either can come first.
        waitFor(() -> !server.requests("PUT", "api/profile").isEmpty() && ShadowDialog.getLatestDialog() instanceof AlertDialog);

        ApiServer.Recorded put = server.requests("PUT", "api/profile").get(0);
        assertEquals("Mila", put.param("first_name"));
        assertEquals("Shelbyville", put.param("mailing_city"));
        // Only the two changed fields go in the form, with the session's token.
        java.util.Set<String> sent = new java.util.TreeSet<>();
        for (String pair : put.body.split("&")) sent.add(pair.substring(0, pair.indexOf('=')));
        assertEquals("[access_token, first_name, mailing_city]", sent.toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.message_update_profile_successful),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The caller that opened this screen for a result gets RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // The profile screen shows the new name.
        Intent bio = new Intent("com.tormelor.cobs.PROFILE_BIO").setPackage(context.getPackageName());
        CobsProfileActivity profile = Robolectric.buildActivity(CobsProfileActivity.class, bio).setup().get();
        TextView name = profile.findViewById(R.id.name_text_view);
        waitFor(() -> "Mila Baker".contentEquals(name.getText()));
        assertEquals("Mila Baker", name.getText().toString());
    }

    @Test
    public void deletesTheAccountWithAnOtpAndOpensLogin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CobsProfileEditActivity activity = open();

        // The first click opens a confirmation, and its positive button asks the server to send a
        // code.
        activity.findViewById(R.id.delete_account_otp_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !server.requests("POST", "api/profile/otp").isEmpty());
        // Idling shows the code dialog that follows the OTP request.
        shadowOf(getMainLooper()).idle();
        // The code is read from the member's server record.
        String code = server.find(server.list("members"), "id", "1").get("otp_code").getAsString();

        // The code dialog: a wrong code is refused and the member stays.
        AlertDialog otp = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.input_edit_text)).setText("000000".equals(code) ? "111111" : "000000");
        otp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wrong code is answered by a new dialog, and the member record remains.
        waitFor(() -> ShadowDialog.getLatestDialog() != otp);
        assertNotNull(server.find(server.list("members"), "id", "1"));

        activity.findViewById(R.id.delete_account_otp_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A second round asks for a new code, so the count becomes 2.
        waitFor(() -> server.requests("POST", "api/profile/otp").size() == 2);
        shadowOf(getMainLooper()).idle();
        // Read again, because the second request may have issued a different code.
        String code2 = server.find(server.list("members"), "id", "1").get("otp_code").getAsString();
        AlertDialog otp2 = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) otp2.findViewById(R.id.input_edit_text)).setText(code2);
        otp2.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.find(server.list("members"), "id", "1") == null
                && shadowOf((android.app.Application) context).peekNextStartedActivity() != null);

        // Index 1 is the second DELETE, the one with the right code, since the first carried the
        // wrong one.
        assertEquals(code2, server.requests("DELETE", "api/profile").get(1).param("code"));
        assertEquals(null, server.find(server.list("members"), "id", "1"));
        // The login screen is started through the application, so its shadow is read.
        assertEquals("com.tormelor.cobs.LOGIN", shadowOf((android.app.Application) context).getNextStartedActivity().getAction());
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheTokenAloneDeletes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CobsProfileEditActivity activity = open();

        activity.findViewById(R.id.delete_account_password_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling shows the password dialog that follows the confirmation.
        shadowOf(getMainLooper()).idle();
        AlertDialog password = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.input_edit_text)).setText("Wrong1!");
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != password);
        // The first DELETE carried the wrong password, and the member survived it.
        assertEquals("Wrong1!", server.requests("DELETE", "api/profile").get(0).param("current_password"));
        assertNotNull(server.find(server.list("members"), "id", "1"));

        // The plain delete button sends a second DELETE with neither a password nor a code,
        // relying on the session token alone.
        activity.findViewById(R.id.delete_account_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf((android.app.Application) context).peekNextStartedActivity() != null);
        ApiServer.Recorded delete = server.requests("DELETE", "api/profile").get(1);
        assertEquals(null, delete.param("current_password"));
        assertEquals(null, delete.param("code"));
        assertEquals(null, server.find(server.list("members"), "id", "1"));
        assertEquals("com.tormelor.cobs.LOGIN", shadowOf((android.app.Application) context).getNextStartedActivity().getAction());
    }
}
