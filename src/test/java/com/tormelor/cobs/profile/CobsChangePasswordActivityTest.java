/*
 * Robolectric test of the change-password screen, opened by its action with member "1" logged in.
 * The type helper fills the three password fields and submits. A mismatched confirmation must show
 * an error and send nothing, while a matching one sends a PUT, shows a success dialog and finishes
 * the screen. A fresh password login through AuthenticationController then has to succeed with the
 * new password, proving the server took it.
 */
package com.tormelor.cobs.profile;

import static android.os.Looper.getMainLooper;
import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.textfield.TextInputLayout;
import com.solvarix.corekit.authentication.core.api.AuthenticationController;
import com.solvarix.corekit.authentication.core.api.FormParams;
import com.solvarix.corekit.authentication.core.model.Authentication;
import com.solvarix.corekit.models.module.Listener;
import com.tormelor.cobs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.SdkTestState;
import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CobsChangePasswordActivityTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start();
        server.reset();
        // The member is logged in with a token the server issued.
        SdkTestState.logIn(server, "1");
    }

    /**
     * Fills current, new and confirmation, then clicks submit without waiting. Callers idle the
     * main looper or waitFor the outcome.
     */
    private static void type(CobsChangePasswordActivity activity, String current, String password, String confirmation) {
        ((EditText) activity.findViewById(R.id.current_password_edit_text)).setText(current);
        ((EditText) activity.findViewById(R.id.new_password_edit_text)).setText(password);
        ((EditText) activity.findViewById(R.id.confirm_password_edit_text)).setText(confirmation);
        activity.findViewById(R.id.submit_button).performClick();
    }

    @Test
    public void changesThePasswordAfterCheckingTheFields() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The profile screen's action.
        Intent start = new Intent("com.tormelor.cobs.RESET_PASSWORD").setPackage(context.getPackageName());
        assertEquals(CobsChangePasswordActivity.class.getName(), context.getPackageManager().resolveActivity(start, 0).activityInfo.name);
        CobsChangePasswordActivity activity = Robolectric.buildActivity(CobsChangePasswordActivity.class, start).setup().get();

        type(activity, "Password1!", "NewPassword2!", "NewPassword3!");
        // Idling runs the posted validation and UI work before the error is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(context.getString(R.string.password_not_matched),
                ((TextInputLayout) activity.findViewById(R.id.confirm_password_text_input)).getError().toString());
        // Failed validation sends no request to the server.
        assertTrue(server.requests("PUT", "api/profile/change_password").isEmpty());

        type(activity, "Password1!", "NewPassword2!", "NewPassword2!");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.change_password_successful),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Only the new password is checked in the recorded form.
        assertEquals("NewPassword2!", server.requests("PUT", "api/profile/change_password").get(0).param("password"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after OK lets the dialog's handler run, and that handler finishes the activity.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // The new password logs in.
        final Authentication[] loggedIn = new Authentication[1];
        // The login uses the client id and secret from resources, the password grant and the seed
        // member's email, the same inputs an app login sends. A failure is ignored and leaves the
        // slot null, so the final assertion fails.
        new AuthenticationController().login(new FormParams.Builder()
                .withClientId(context.getString(R.string.client_id)).withClientSecret(context.getString(R.string.client_secret))
                .withGrantType("password").withEmail("member@cobs.test").withPassword("NewPassword2!").build(),
                new Listener<Authentication>() {
                    @Override public void success(Authentication authentication) { loggedIn[0] = authentication; }
                    @Override public void failure(String error) { }
                });
        waitFor(() -> loggedIn[0] != null);
        assertNotNull(loggedIn[0]);
    }
}
