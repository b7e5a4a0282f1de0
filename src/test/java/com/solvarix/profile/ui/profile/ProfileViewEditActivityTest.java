/*
 * Drives the profile screen under Robolectric against a stub API server with member "1" logged in.
 * It checks which toolbar actions each view mode offers, how country and state edits are discarded
 * or saved, and how a picked avatar image is uploaded or turned into an alert. open starts the
 * activity and waits for the server-loaded name, so every check begins from loaded data.
 * saveCancelEdit reads the toolbar menu, pick and clickPositive act on whichever dialog was shown
 * last, and pickAndSave prepares a resolvable picker and a file before saving.
 */
package com.solvarix.profile.ui.profile;

import static android.os.Looper.getMainLooper;
import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.core.SdkTestState;
import com.tormelor.cobs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;

import stubserver.ApiServer;

/** The SDK's own profile screen: ProfileViewEditActivity with the plain ProfileFragment. */
@RunWith(RobolectricTestRunner.class)
public class ProfileViewEditActivityTest {

    /**
     * Recorded requests on this server are what the assertions inspect, so it is started and reset
     * before every test.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        // Reset drops data and requests left by an earlier test, so request lists checked below
        // hold only this test's calls; logIn then signs in member "1", whose record the screen
        // loads.
        server.reset();
        SdkTestState.logIn(server, "1");
    }

    /**
     * Builds and sets up the activity with the mode in the "view_mode" extra, then blocks until
     * the name field shows the member's name; the mode ("view", "edit" or "view_edit" below)
     * decides which toolbar actions appear.
     */
    private static ProfileViewEditActivity open(String mode) throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ProfileViewEditActivity.class).putExtra("view_mode", mode);
        ProfileViewEditActivity activity = Robolectric.buildActivity(ProfileViewEditActivity.class, start).setup().get();
        TextView name = activity.findViewById(R.id.name);
        // The name arrives asynchronously from the stub server, so without this wait the assertion
        // below would race the load.
        waitFor(() -> "Mia Baker".contentEquals(name.getText()));
        assertEquals("Mia Baker", name.getText().toString());
        return activity;
    }

    /**
     * Returns visibility in the order {save, cancel, edit}, e.g. {false, false, true} for
     * view_edit before editing; idling first lets pending menu updates run so the toolbar reflects
     * the current mode.
     */
    private static boolean[] saveCancelEdit(Activity activity) {
        shadowOf(getMainLooper()).idle();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        return new boolean[]{menu.findItem(R.id.save).isVisible(), menu.findItem(R.id.action_cancel).isVisible(),
                menu.findItem(R.id.action_edit).isVisible()};
    }

    /**
     * Clicks row position in the latest AlertDialog's list, building that row's view from the
     * adapter because performItemClick takes a view, then idles so the selection handler has run
     * before the caller checks the result.
     */
    private static void pick(int position) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Presses the positive button of the latest dialog and idles so work posted by its listener
     * finishes before the next assertion.
     */
    private static void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void viewEditModeEditsCountryAndStateAndAsksBeforeDiscarding() throws Exception {
        ProfileViewEditActivity activity = open("view_edit");
        // Read-only view_edit mode offers only the edit action.
        assertTrue(Arrays.equals(new boolean[]{false, false, true}, saveCancelEdit(activity)));

        shadowOf(activity).clickMenuItem(R.id.action_edit);
        // Starting an edit swaps this to save and cancel visible, edit hidden.
        assertTrue(Arrays.equals(new boolean[]{true, true, false}, saveCancelEdit(activity)));
        // Canada -> United States, then a state from the US list.
        activity.findViewById(R.id.selector_country).performClick();
        // Country rows follow Locale.getISOCountries() order, so the index of "US" in that array
        // is the row to click.
        pick(Arrays.asList(Locale.getISOCountries()).indexOf("US"));
        activity.findViewById(R.id.selector_state).performClick();
        // State rows follow the us_state_codes array, so the index of "NY" picks the row whose
        // display name is checked next.
        pick(Arrays.asList(activity.getResources().getStringArray(R.array.us_state_codes)).indexOf("NY"));
        assertEquals("New York", ((TextView) activity.findViewById(R.id.selector_state)).getText().toString());

        // Back with changes asks first; discarding returns to the read-only view.
        activity.onBackPressed();
        // The title identifies this as the discard prompt rather than another dialog.
        Dialog discard = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.profile_discard_changes_title),
                ((TextView) discard.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        clickPositive();
        // In view_edit mode discarding keeps the activity open, returns to read-only and reverts
        // the country to the stored value.
        assertFalse(activity.isFinishing());
        assertTrue(Arrays.equals(new boolean[]{false, false, true}, saveCancelEdit(activity)));
        assertEquals("Canada", ((TextView) activity.findViewById(R.id.selector_country)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.action_edit);
        // Idles so the menu and selectors have switched to edit state before they are clicked.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.selector_country).performClick();
        pick(Arrays.asList(Locale.getISOCountries()).indexOf("US"));
        activity.findViewById(R.id.selector_state).performClick();
        pick(Arrays.asList(activity.getResources().getStringArray(R.array.us_state_codes)).indexOf("NY"));
        shadowOf(activity).clickMenuItem(R.id.save);
        // Both conditions are needed: a PUT must have been recorded and the server's member record
        // must hold the new country, so the request and its effect are both observed.
        waitFor(() -> !server.requests("PUT", "api/profile").isEmpty()
                && "US".equals(server.find(server.list("members"), "id", "1").get("mailing_country").getAsString()));

        ApiServer.Recorded put = server.requests("PUT", "api/profile").get(0);
        // The PUT carries the codes "US" and "NY", not the display names shown in the selectors.
        assertEquals("US", put.param("mailing_country"));
        assertEquals("NY", put.param("mailing_state"));
        // The return to read-only follows the save response asynchronously, so the edit action
        // coming back is waited for before the full check.
        waitFor(() -> saveCancelEdit(activity)[2]);
        assertTrue(Arrays.equals(new boolean[]{false, false, true}, saveCancelEdit(activity)));
    }

    @Test
    public void viewModeHasNoActionsAndEditModeSaves() throws Exception {
        // Plain view mode shows no action at all; edit mode shows save only, with neither cancel
        // nor edit.
        assertTrue(Arrays.equals(new boolean[]{false, false, false}, saveCancelEdit(open("view"))));
        ProfileViewEditActivity edit = open("edit");
        assertTrue(Arrays.equals(new boolean[]{true, false, false}, saveCancelEdit(edit)));
        // Nothing changed: back closes the screen with RESULT_OK.
        edit.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
    }

    /** Picks a file with these bytes (null: a file gone by then) as the new avatar, and saves. */
    private static ProfileViewEditActivity pickAndSave(byte[] bytes) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted beforehand so the permission request made by the avatar tap is already answered
        // and the tap goes on to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        // Registers a handler for exactly this GET_CONTENT image intent so the screen can resolve
        // a picker to start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(picker, gallery);
        File image = new File(app.getCacheDir(), "picked.png");
        // Deleting first means a null argument leaves no file at the path, which is the
        // unreadable-pick case; with bytes the file is written fresh.
        image.delete();
        if (bytes != null) {
            try (FileOutputStream out = new FileOutputStream(image)) {
                out.write(bytes);
            }
        }

        ProfileViewEditActivity activity = open("edit");
        // A tap on the avatar asks for the permissions, then opens the image picker.
        activity.findViewById(R.id.avatar).performClick();
        shadowOf(getMainLooper()).idle();
        // The picker is started for a result; the code answers it itself with RESULT_OK and a file
        // URI for the prepared image, as if the user had chosen it.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(getMainLooper()).idle();

        // Returns right after the save click; callers wait for either the upload or the alert
        // themselves.
        shadowOf(activity).clickMenuItem(R.id.save);
        return activity;
    }

    @Test
    public void aPickedImageIsUploadedAndShown() throws Exception {
        // The decoded bytes become the content of the picked file.
        pickAndSave(Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        // The avatar fetch follows the upload's response, so the wait covers both the POST and a
        // GET for the file name the server now stores.
        waitFor(() -> !server.requests("POST", "api/profile/avatar").isEmpty()
                && !server.requests("GET", "static/avatar/" + avatarFile()).isEmpty());

        ApiServer.Recorded upload = server.requests("POST", "api/profile/avatar").get(0);
        // The upload is multipart with a part named "avatar" carrying an image/png content type.
        assertTrue(upload.headers.toString().contains("multipart/form-data"));
        assertTrue(upload.body.contains("name=\"avatar\""));
        assertTrue(upload.body.contains("image/png"));
        // The new avatar is fetched from the URL the server answered.
        assertFalse(server.requests("GET", "static/avatar/" + avatarFile()).isEmpty());
        // The most recent dialog is still showing after the upload and fetch have happened.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPickedImageThatCannotBeReadEndsTheProgressWithAnAlert() throws Exception {
        pickAndSave(null);
        // Waits until an AlertDialog is the latest dialog; then each shown dialog must be showing
        // exactly when it is an AlertDialog, so every other dialog has been dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertEquals(dialog instanceof AlertDialog, dialog.isShowing());
        }
        // The missing file stops the flow before any upload request is made.
        assertTrue(server.requests("POST", "api/profile/avatar").isEmpty());
    }

    /**
     * Returns the text after the last '/' of the member's stored avatar_url, e.g.
     * ".../avatar/a1.png" gives "a1.png"; a URL without '/' comes back whole since lastIndexOf
     * returns -1 and substring(0) keeps everything.
     */
    private String avatarFile() {
        String url = server.find(server.list("members"), "id", "1").get("avatar_url").getAsString();
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
