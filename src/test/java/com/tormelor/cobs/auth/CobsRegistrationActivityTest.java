/*
 * Exercises the sign-up form against the stub server. Tests cover validation before any request
 * and the terms checkbox that enables the button. A full sign-up picks a birthdate from a date
 * dialog and gets a bakery back from the places screen. Other tests cover the
 * confirmation-required branch, the terms and privacy links, and the warning shown when leaving a
 * filled form. Where the outcome depends on sign_up_requires_confirmation, the server settings are
 * changed before the screen opens. Results are read from started intents, from errors on the
 * TextInputLayouts, and from the recorded sign_up, token and info requests.
 */
package com.tormelor.cobs.auth;

import static android.os.Looper.getMainLooper;
import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.textfield.TextInputLayout;
import com.tormelor.cobs.CobsMainActivity;
import com.tormelor.cobs.R;
import com.tormelor.cobs.auth.emailverification.CobsEmailVerificationActivity;
import com.tormelor.cobs.location.CobsPlacesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.Sdk;
import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CobsRegistrationActivityTest {

    private ApiServer server;
    private Context context;

    @Before
    public void setUp() {
        server = ApiServer.start();
        server.reset();
        context = RuntimeEnvironment.getApplication();
    }

    /** As the login screen's sign-up link starts it. */
    private CobsRegistrationActivity open() {
        return Robolectric.buildActivity(CobsRegistrationActivity.class,
                new Intent(context, CobsRegistrationActivity.class)).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Sets every field in a fixed order with a fixed mobile number, so tests vary only names,
     * emails and passwords.
     */
    private static void fill(Activity activity, String firstName, String email, String confirmEmail, String password, String confirmPassword) {
        type(activity, R.id.first_name_edit_text, firstName);
        type(activity, R.id.email_edit_text, email);
        type(activity, R.id.confirm_email_edit_text, confirmEmail);
        type(activity, R.id.mobile_phone_edit_text, "0400000009");
        type(activity, R.id.password_edit_text, password);
        type(activity, R.id.confirm_password_edit_text, confirmPassword);
    }

    private static String error(Activity activity, int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        // Returns null when the layout shows no error, so an unset error compares cleanly.
        return error == null ? null : error.toString();
    }

    @Test
    public void theFormIsCheckedBeforeAnyRequestAndTheTermsBoxGatesTheButton() {
        CobsRegistrationActivity activity = open();
        // The sign-up button stays disabled until the terms box is checked.
        assertFalse(activity.findViewById(R.id.sign_up_button).isEnabled());
        ((CheckBox) activity.findViewById(R.id.checkbox_terms_condition)).setChecked(true);
        assertTrue(activity.findViewById(R.id.sign_up_button).isEnabled());

        // Three separate faults: an empty first name, emails that differ and passwords that
        // differ. Each must be reported on its own layout.
        fill(activity, "", "new@cobs.test", "other@cobs.test", "Password1!", "Password2!");
        activity.findViewById(R.id.sign_up_button).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(context.getString(R.string.first_name_missing), error(activity, R.id.first_name_text_input_layout));
        assertEquals(context.getString(R.string.email_not_matched), error(activity, R.id.confirm_email_text_input_layout));
        assertEquals(context.getString(R.string.password_not_matched), error(activity, R.id.confirm_password_text_input));
        assertTrue(server.requests("POST", "api/sign_up").isEmpty());
    }

    @Test
    public void aNewMemberWithBirthdateAndBakerySignsUpAndLandsOnTheMainScreen() throws Exception {
        // With confirmation turned off, a successful sign-up goes straight to the main screen; the
        // test below covers the opposite setting.
        server.obj("settings").addProperty("sign_up_requires_confirmation", false);
        CobsRegistrationActivity activity = open();
        fill(activity, "Nina", "nina@cobs.test", "nina@cobs.test", "Password1!", "Password1!");

        activity.findViewById(R.id.birthdate_edit_text).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (1990, 2, 5) is 5 March 1990. It is shown day first
        // as "05/03/1990" and sent as "1990-03-05".
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("05/03/1990", ((EditText) activity.findViewById(R.id.birthdate_edit_text)).getText().toString());

        activity.findViewById(R.id.select_bakery_text_view).performClick();
        Intent places = shadowOf(activity).getNextStartedActivity();
        assertEquals(CobsPlacesActivity.class.getName(), places.getComponent().getClassName());
        // The places screen is opened in pick mode through the is_from_sign_up extra.
        assertTrue(places.getBooleanExtra("is_from_sign_up", false));
        // The first stub place is serialized with the server's Gson and handed back as the "place"
        // string extra, the same form the places screen returns in pick mode. Its integration id
        // STORE-001 is later sent as sign_up_store_id.
        String place = ApiServer.GSON.toJson(server.list("places").get(0));
        shadowOf(activity).receiveResult(places, Activity.RESULT_OK, new Intent().putExtra("place", place));
        assertEquals("Cobs Main Street", ((TextView) activity.findViewById(R.id.bakery_name_text_view)).getText().toString());

        ((CheckBox) activity.findViewById(R.id.checkbox_terms_condition)).setChecked(true);
        activity.findViewById(R.id.sign_up_button).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CobsMainActivity.class.getName(), next.getComponent().getClassName());
        ApiServer.Recorded signUp = server.requests("POST", "api/sign_up").get(0);
        assertEquals("Nina", signUp.param("first_name"));
        assertEquals("1990-03-05", signUp.param("birthdate"));
        assertEquals("STORE-001", signUp.param("sign_up_store_id"));
        // The offers box was never checked, so "false" is sent.
        assertEquals("false", signUp.param("receive_mail_offers"));
        assertEquals("nina@cobs.test", server.requests("POST", "oauth/token").get(0).param("email"));
        // Sign-up is followed by exactly one token request for the new email and one info request.
        assertEquals(1, server.requests("GET", "api/info").size());
        assertTrue(Sdk.getInstance().isLoggedIn());
        assertTrue(context.getSharedPreferences("cobs_preference", Context.MODE_PRIVATE).getBoolean("has_user", false));
    }

    @Test
    public void anAccountThatMustBeConfirmedOpensEmailVerification() throws Exception {
        // With confirmation required, email verification opens and the new address is carried in
        // "email_key".
        server.obj("settings").addProperty("sign_up_requires_confirmation", true);
        CobsRegistrationActivity activity = open();
        fill(activity, "Otto", "otto@cobs.test", "otto@cobs.test", "Password1!", "Password1!");
        ((CheckBox) activity.findViewById(R.id.checkbox_terms_condition)).setChecked(true);
        activity.findViewById(R.id.sign_up_button).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CobsEmailVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("otto@cobs.test", next.getStringExtra("email_key"));
    }

    @Test
    public void termsAndPrivacyOpenTheirContentPages() {
        CobsRegistrationActivity activity = open();
        activity.findViewById(R.id.terms_link_text_view).performClick();
        // Each getNextStartedActivity call takes one intent, so the intents from the two clicks
        // are read in click order.
        Intent terms = shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.privacy_link_text_view).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();

        assertEquals("com.tormelor.cobs.CONTENT_PAGE", terms.getAction());
        assertEquals("terms", terms.getStringExtra("primary_id"));
        assertEquals("com.tormelor.cobs.CONTENT_PAGE", privacy.getAction());
        assertEquals("privacy", privacy.getStringExtra("primary_id"));
    }

    @Test
    public void leavingAFilledFormAsksFirst() {
        CobsRegistrationActivity activity = open();
        type(activity, R.id.first_name_edit_text, "Nina");
        // With a non-empty field, pressing back does not finish the screen but shows an alert;
        // only its positive button finishes it.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
