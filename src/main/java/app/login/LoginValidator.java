/*
 * Static checks for login form fields. Failing input shows a localized error and returns false;
 * passing input clears the layout's error and returns true. Errors go to the TextInputLayout when
 * one is given, otherwise to the EditText itself.
 */
package app.login;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import loginres.StringRes;

public class LoginValidator {

	protected static void showError(TextInputLayout layout, EditText editText, String s) {
		if (layout != null) {
			layout.setErrorEnabled(true);
			layout.setError(s);
		} else {
			editText.setError(s);
		}
	}

	public static boolean validateEmail(Activity activity, final TextInputLayout emailWrap, final EditText emailEdit, CharSequence text) {
		if (TextUtils.isEmpty(text)) {
			String err = activity.getString(StringRes.errorRequired);
			showError(emailWrap, emailEdit, err);
			return false;
		} else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
			String err = activity.getString(StringRes.errorInvalidEmail);
			showError(emailWrap, emailEdit, err);
			return false;
		} else if (emailWrap != null) {
			emailWrap.setErrorEnabled(false);
		}
		return true;
	}

	public static boolean validatePhone(Activity activity, EditText phoneEdit, TextInputLayout phoneWrap, boolean useLibrary, CharSequence text) {
		if (TextUtils.isEmpty(text)) {
			String err = activity.getString(StringRes.errorRequired);
			showError(phoneWrap, phoneEdit, err);
			return false;
		} else {
			// When useLibrary is false, any non-empty text passes; only when it is true must the
			// text match the platform phone pattern.
			if (!useLibrary || android.util.Patterns.PHONE.matcher(text).matches()) {
				if (phoneWrap != null) {
					phoneWrap.setErrorEnabled(false);
				}
			} else {
				// phone number is invalid
				String err = activity.getString(StringRes.errorInvalidPhone);
				showError(phoneWrap, phoneEdit, err);
				return false;
			}
		}
		return true;
	}

	public static boolean validateRequired(Activity activity, final TextInputLayout textWrap, final EditText textEdit, CharSequence text) {
		if (TextUtils.isEmpty(text)) {
			String err = activity.getString(StringRes.errorRequired);
			showError(textWrap, textEdit, err);
			return false;
		} else if (textWrap != null) {
			textWrap.setErrorEnabled(false);
		}
		return true;
	}

	public static boolean isEmailOrUsername(CharSequence login) {
		// True when the text holds at least one ASCII letter or an @: "ab12" and "12@34" give
		// true, "555-0100" gives false. Null input throws.
		return login.toString().matches(".*[a-zA-Z]+.*") || login.toString().contains("@");
	}
}
