/*
 * Opens CallerSignUpActivity against the stub ApiServer, with intent extras that switch on the
 * SDK's branches. The subclass makes the SDK's optional fields visible and records navigation. The
 * first test fills a full form with mobile-phone login and a referral code, then checks the
 * sign_up and token requests the server recorded. The second turns off the agreement and phone
 * validation and asks for a 16-digit card number. It then submits bad values and checks the error
 * text on each field and that nothing was sent.
 */
package auth;

import static android.os.Looper.getMainLooper;
import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.tormelor.cobs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import stubserver.ApiServer;

/**
 * The SDK sign-up screen's own branches, turned on by a caller's extras, on a screen that shows
 * all of the SDK's fields.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    /** A caller's sign-up screen: the SDK form with its phone, card and mailing fields shown. */
    public static class CallerSignUpActivity extends SignUpActivity<SignUpView, SignUpPresenter<SignUpView>> {
        /**
         * Set when the screen moves on; the first test waits for it after submitting.
         */
        boolean navigated;

        @Override
        protected void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // Forces these fields and the submit button to be visible after the SDK's onCreate, so
            // the test can fill and click them whatever visibility the layout gives them.
            for (int id : new int[]{R.id.phone_edit_text, R.id.zip_code_edit_text, R.id.mailing_address_edit_text,
                    R.id.mailing_address_line_edit_text, R.id.mailing_city_edit_text, R.id.mailing_state_edit_text,
                    R.id.submit_button}) {
                findViewById(id).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void navigateNext() {
            navigated = true;
        }

        /**
         * Left empty so that field errors from the server have no effect on this screen.
         */
        @Override
        public void onFieldErrorsReceived(HashMap<String, Object> member, HashMap<String, List<String>> errors) {
        }
    }

    private ApiServer server;
    private Context context;

    @Before
    public void setUp() {
        server = ApiServer.start();
        server.reset();
        context = RuntimeEnvironment.getApplication();
    }

    private CallerSignUpActivity open(Intent extras) {
        // The extras intent is retargeted at this class, so the caller's extras reach the activity
        // when it is created.
        return Robolectric.buildActivity(CallerSignUpActivity.class,
                extras.setClass(context, CallerSignUpActivity.class)).setup().get();
    }

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void mobilePhoneLoginWithReferralCodeAndMailingAddress() throws Exception {
        // With confirmation turned off, the sign-up is followed by a login request, which the test
        // checks below.
        server.obj("settings").addProperty("sign_up_requires_confirmation", false);
        CallerSignUpActivity activity = open(new Intent()
                .putExtra("login_via_mobile_phone", true)
                .putExtra("referral_code", "MIABAKE1"));
        field(activity, R.id.first_name_edit_text).setText("Pia");
        field(activity, R.id.last_name_edit_text).setText("Roll");
        field(activity, R.id.email_edit_text).setText("pia@cobs.test");
        field(activity, R.id.phone_edit_text).setText("5551234567");
        field(activity, R.id.password_edit_text).setText("Password1!");
        field(activity, R.id.confirm_password_edit_text).setText("Password1!");
        field(activity, R.id.mailing_address_edit_text).setText("2 Crust Road");
        field(activity, R.id.mailing_address_line_edit_text).setText("Unit 4");
        field(activity, R.id.mailing_city_edit_text).setText("Springfield");
        field(activity, R.id.mailing_state_edit_text).setText("NSW");
        ((CheckBox) activity.findViewById(R.id.agree_terms_check_box)).setChecked(true);
        activity.findViewById(R.id.submit_button).performClick();
        // waitFor gives up silently, so the assertTrue below is what fails if the screen never
        // moves on.
        waitFor(() -> activity.navigated);

        assertTrue(activity.navigated);
        ApiServer.Recorded signUp = server.requests("POST", "api/sign_up").get(0);
        assertEquals("MIABAKE1", signUp.param("referral_code"));
        assertEquals("NSW", signUp.param("mailing_state"));
        // The zip field is never filled in this test, and the request carries no
        // mailing_postal_code.
        assertNull(signUp.param("mailing_postal_code"));
        assertEquals("Unit 4", signUp.param("mailing_address_line"));
        // The new member logs in by mobile phone, not by e-mail.
        ApiServer.Recorded login = server.requests("POST", "oauth/token").get(0);
        // The phone is compared with the value sent at sign-up rather than the typed text, so any
        // formatting the screen applies is allowed for.
        assertEquals(signUp.param("mobile_phone"), login.param("mobile_phone"));
        assertNull(login.param("email"));
    }

    @Test
    public void theShownFieldsFollowTheCallersRules() {
        CallerSignUpActivity activity = open(new Intent()
                .putExtra("enable_agreement", false)
                .putExtra("enable_mobile_phone_validation", false)
                .putExtra("card_number_digit_count", 16));
        // Without the agreement the box is hidden and the button usable.
        assertEquals(View.GONE, activity.findViewById(R.id.agree_terms_check_box).getVisibility());
        assertTrue(activity.findViewById(R.id.submit_button).isEnabled());

        field(activity, R.id.first_name_edit_text).setText("Pia");
        field(activity, R.id.last_name_edit_text).setText("Roll");
        field(activity, R.id.email_edit_text).setText("pia@cobs.test");
        // With card_number_digit_count set to 16, the 16-digit card-number error lands on this
        // field, so four digits fail.
        field(activity, R.id.zip_code_edit_text).setText("1234");
        // "short" fails the password rule with the invalid-password text.
        field(activity, R.id.password_edit_text).setText("short");
        field(activity, R.id.confirm_password_edit_text).setText("short");
        field(activity, R.id.mailing_address_edit_text).setText("2 Crust Road");
        field(activity, R.id.mailing_address_line_edit_text).setText("Unit 4");
        // City is left empty to get the required-field error; phone is never filled either and is
        // still required with phone validation off.
        field(activity, R.id.mailing_state_edit_text).setText("NSW");
        activity.findViewById(R.id.submit_button).performClick();
        // Idling the main looper runs any posted work before the errors are read.
        shadowOf(getMainLooper()).idle();

        assertEquals(context.getString(R.string.error_field_required), field(activity, R.id.phone_edit_text).getError().toString());
        assertEquals(context.getResources().getQuantityString(R.plurals.error_invalid_card_number, 16, 16),
                field(activity, R.id.zip_code_edit_text).getError().toString());
        assertEquals(context.getString(R.string.error_invalid_password), field(activity, R.id.password_edit_text).getError().toString());
        assertEquals(context.getString(R.string.error_field_required), field(activity, R.id.mailing_city_edit_text).getError().toString());
        // No request went out while any field had an error.
        assertTrue(server.requests("POST", "api/sign_up").isEmpty());
    }
}
