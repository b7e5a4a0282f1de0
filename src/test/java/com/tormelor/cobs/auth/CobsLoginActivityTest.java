/*
 * Exercises the login screen against the stub server through five paths. A good login starts the
 * main screen and leaves the session persisted. A rejected password shows the server's message in
 * an alert. An unverified account is sent to email verification. Empty fields are refused before
 * any request. Finally, the forgot-password and contact-us links are checked. Each test opens the
 * screen with open(), submits with logIn(), waits for either a started activity or an alert, and
 * then checks what the server recorded.
 */
package com.tormelor.cobs.auth;

import static android.os.Looper.getMainLooper;
import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.textfield.TextInputLayout;
import com.tormelor.cobs.CobsMainActivity;
import com.tormelor.cobs.R;
import com.tormelor.cobs.auth.emailverification.CobsEmailVerificationActivity;
import com.tormelor.cobs.contentpage.CobsContentPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.Sdk;
import app.support.SupportLinks;
import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CobsLoginActivityTest {

    private ApiServer server;
    private Context context;

    @Before
    public void setUp() {
        server = ApiServer.start();
        server.reset();
        context = RuntimeEnvironment.getApplication();
    }

    /** Started as the splash starts it when nobody is logged in. */
    private CobsLoginActivity open() {
        return Robolectric.buildActivity(CobsLoginActivity.class, new Intent(context, CobsLoginActivity.class)).setup().get();
    }

    /**
     * Fills both fields and clicks the button. The outcome arrives later, so callers wait with
     * waitFor or idle the looper before asserting.
     */
    private static void logIn(CobsLoginActivity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
    }

    private static String alertMessage() {
        // The app's alerts (not the progress dialog, an android.app.AlertDialog).
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returning null for any other kind of dialog lets waitFor poll this method until an alert
        // becomes the latest dialog.
        return dialog instanceof AlertDialog ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    @Test
    public void aMemberLogsInAndReachesTheMainScreenStillLoggedIn() throws Exception {
        CobsLoginActivity activity = open();
        logIn(activity, "member@cobs.test", "Password1!");
        // peekNextStartedActivity leaves the intent in the queue, so the next line can still take
        // it with getNextStartedActivity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CobsMainActivity.class.getName(), next.getComponent().getClassName());
        // The token request carries the typed email, and exactly one info request follows the
        // login.
        assertEquals("member@cobs.test", server.requests("POST", "oauth/token").get(0).param("email"));
        assertEquals(1, server.requests("GET", "api/info").size());
        // What the splash asks on the next start.
        assertTrue(Sdk.getInstance().isLoggedIn());
        // Besides the SDK state, the "has_user" flag in the "cobs_preference" file must be set to
        // true.
        assertTrue(context.getSharedPreferences("cobs_preference", Context.MODE_PRIVATE).getBoolean("has_user", false));
    }

    @Test
    public void aWrongPasswordShowsTheServersError() throws Exception {
        CobsLoginActivity activity = open();
        logIn(activity, "member@cobs.test", "wrong-password");
        waitFor(() -> alertMessage() != null);

        // The alert shows the server's message text as it was sent; no screen is started and no
        // session is kept.
        assertEquals("Invalid email or password", alertMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(Sdk.getInstance().isLoggedIn());
    }

    @Test
    public void anUnverifiedEmailOpensEmailVerification() throws Exception {
        CobsLoginActivity activity = open();
        logIn(activity, "unverified@cobs.test", "Password1!");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CobsEmailVerificationActivity.class.getName(), next.getComponent().getClassName());
        // The email is passed to the verification screen under the "email_key" extra.
        assertEquals("unverified@cobs.test", next.getStringExtra("email_key"));
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() throws Exception {
        CobsLoginActivity activity = open();
        logIn(activity, "", "");
        // Idling the looper is enough here because no request is expected; the empty token log
        // proves nothing was sent.
        shadowOf(getMainLooper()).idle();

        assertEquals(context.getString(R.string.email_missing),
                ((TextInputLayout) activity.findViewById(R.id.email_text_input_layout)).getError().toString());
        assertEquals(context.getString(R.string.password_missing),
                ((TextInputLayout) activity.findViewById(R.id.password_text_input_layout)).getError().toString());
        assertTrue(server.requests("POST", "oauth/token").isEmpty());
    }

    @Test
    public void forgotPasswordOpensItsContentPageByAction() {
        CobsLoginActivity activity = open();
        activity.findViewById(R.id.forgot_password_text_view).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The content page is started by its implicit action with the page name as primary_id;
        // resolving the intent checks the manifest route to the content page activity.
        assertEquals("com.tormelor.cobs.CONTENT_PAGE", next.getAction());
        assertEquals("forgot-password", next.getStringExtra("primary_id"));
        assertEquals(CobsContentPageActivity.class.getName(),
                context.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    @Test
    public void contactUsLoadsTheContactPageAndOpensItsUrl() throws Exception {
        // The page name from SupportLinks builds both the expected request path and the URL the
        // browser intent must carry.
        String page = SupportLinks.getContactText(context);
        // A browser on the device, for the page's URL.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "test.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "pages/" + page)), browser);

        CobsLoginActivity activity = open();
        TextView contactUs = activity.findViewById(R.id.contact_us_text_view);
        Spanned text = (Spanned) contactUs.getText();
        // Finds the link text inside the spanned label and clicks the last clickable span that
        // covers its first character.
        int start = text.toString().indexOf(context.getString(R.string.contact_us_link));
        ClickableSpan[] link = text.getSpans(start, start + 1, ClickableSpan.class);
        link[link.length - 1].onClick(contactUs);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The content page is fetched once, and only after that is the VIEW intent started with
        // the page URL built from the server's base URL.
        assertEquals(1, server.requests("GET", "api/content_pages/" + page).size());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(server.baseUrl() + "pages/" + page, next.getDataString());
    }
}
