/*
 * Hosts an AppleLoginButton in a bare AppCompatActivity themed with AppTheme and checks its styled
 * text size. It then checks that a click signs in through FirebaseAuth and passes provider, ID
 * token and name to the LoginCallback, and that a second click signs out. The callback appends to
 * a list, which the code polls while idling the main looper.
 */
package com.solvarix.socials.widgets;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.tormelor.cobs.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppleLoginButtonTest {

    @Test
    public void clickSignsInAndHandsTheResultToTheHostThenSecondClickSignsOut() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the not yet created activity so it is in place when setup runs
        // onCreate.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        AppleLoginButton button = new AppleLoginButton(activity, null);
        activity.setContentView(button);
        // The style gives the word a readable size, not StyledButton's 160 px fallback.
        assertEquals(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 14,
                activity.getResources().getDisplayMetrics()), button.getTextSize(), 0.5f);
        List<String> got = new ArrayList<>();
        // A success adds three entries in order: provider id, token, then "first last"; an error
        // adds a single "error ..." entry.
        button.setLoginListener(new LoginCallback() {
            @Override
            public void onLoginSuccess(String providerId, String token, String firstName, String lastName) {
                got.add(providerId);
                got.add(token);
                got.add(firstName + " " + lastName);
            }

            @Override
            public void onError(Exception exception) {
                got.add("error " + exception);
            }
        });

        button.performClick();
        // Sign-in finishes through posted work, so the looper is idled at most 50 times, stopping
        // as soon as the listener has added anything.
        for (int i = 0; i < 50 && got.isEmpty(); i++) {
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("firebase", got.get(0));
        // The token is the ID token of the signed-in user.
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getTokenResponse().getIdToken(), got.get(1));
        // A JWT has three dot-separated parts; the -1 limit keeps empty trailing parts so a token
        // ending in '.' still counts all of them.
        assertEquals(3, got.get(1).split("\\.", -1).length);
        // Both names are null and string concatenation renders each as "null".
        assertEquals("null null", got.get(2));
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());

        // The same button, clicked while a user is signed in, signs out.
        button.performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
