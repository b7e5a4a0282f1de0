/*
 * Checks each LoginValidator rule on real views from a Robolectric activity. For each rule it
 * checks which inputs pass and which fail. It also checks which error text ends up on the
 * TextInputLayout or, without a layout, on the EditText itself.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.tormelor.cobs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginValidatorTest {

    @Test
    public void eachRuleRejectsItsBranches() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // TextInputLayout checks its context's theme, so it is given the app's AppTheme through a
        // wrapper around the activity.
        TextInputLayout layout = new TextInputLayout(new ContextThemeWrapper(activity, R.style.AppTheme));
        EditText edit = new EditText(activity);

        assertFalse(LoginValidator.validateEmail(activity, layout, edit, ""));
        assertEquals(activity.getString(R.string.error_field_required), layout.getError().toString());
        // A value with an @ but no domain ending fails with the invalid-email text rather than the
        // required-field text.
        assertFalse(LoginValidator.validateEmail(activity, layout, edit, "member@cobs"));
        assertEquals(activity.getString(R.string.error_invalid_email), layout.getError().toString());
        assertTrue(LoginValidator.validateEmail(activity, layout, edit, "member@cobs.test"));
        // A passing value turns the layout's error off again.
        assertFalse(layout.isErrorEnabled());

        // Without a layout the field itself shows the error.
        assertFalse(LoginValidator.validatePhone(activity, edit, null, true, "call me"));
        assertEquals(activity.getString(R.string.error_invalid_phone_number), edit.getError().toString());
        // With the fourth argument false the same text passes, so that flag switches the phone
        // format check on.
        assertTrue(LoginValidator.validatePhone(activity, edit, null, false, "call me"));
        assertTrue(LoginValidator.validatePhone(activity, edit, layout, true, "+1 555 123 4567"));
        // Even with the format check off, an empty value fails.
        assertFalse(LoginValidator.validatePhone(activity, edit, layout, false, ""));

        assertFalse(LoginValidator.validateRequired(activity, layout, edit, null));
        assertTrue(LoginValidator.validateRequired(activity, layout, edit, "x"));
        // A passing required value leaves no error text on the layout.
        assertNull(layout.getError());

        assertTrue(LoginValidator.isEmailOrUsername("member"));
        // Of these three inputs, only the bare digits fail; adding an @ makes the same digits
        // pass.
        assertTrue(LoginValidator.isEmailOrUsername("5551234@"));
        assertFalse(LoginValidator.isEmailOrUsername("5551234"));
    }
}
