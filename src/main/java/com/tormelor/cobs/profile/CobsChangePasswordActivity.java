/*
 * Collects the current, new and confirmation passwords, checks them locally and passes them to a
 * ChangePasswordPresenter. Tapping submit runs every check at once. Each failing field shows its
 * own error, and focus moves to the first failing field, counting from the top. When all checks
 * pass, a progress dialog opens and the presenter is called. The presenter answers through
 * onPasswordChanged or showError, the view callbacks this class implements, and both dismiss that
 * dialog first. onDestroy shares the progressDialog field and dismisses any dialog still open.
 */
package com.tormelor.cobs.profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.solvarix.corekit.authentication.core.api.FormParams;
import com.solvarix.corekit.authentication.core.api.QueryParams;
import com.solvarix.uikit.architecture.mvp.MvpActivity;
import com.solvarix.uikit.widget.EditText;
import com.tormelor.cobs.R;
import com.google.android.material.textfield.TextInputLayout;

import app.common.DialogUtils;
import app.core.Sdk;
import app.support.UiUtils;

import password.ChangePasswordPresenter;
import password.ChangePasswordView;

public class CobsChangePasswordActivity extends MvpActivity<ChangePasswordView, ChangePasswordPresenter<ChangePasswordView>> implements ChangePasswordView, View.OnClickListener {

    /**
     * Null until the first successful submit; each showProgress(true) replaces it with a new
     * dialog.
     */
    private ProgressDialog progressDialog;

    private EditText currentPasswordEditText;

    private EditText newPasswordEditText;

    private EditText confirmPasswordEditText;

    private TextInputLayout currentPasswordLayout;

    private TextInputLayout newPasswordLayout;

    private TextInputLayout confirmPasswordLayout;

    /**
     * Hides the soft keyboard only when the input method is active and some view holds focus; the
     * null check guards the second getCurrentFocus call.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive() && this.getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * With true, opens an indeterminate, non-cancelable dialog. With false, dismisses only a
     * dialog that exists and is showing, so repeated false calls do nothing.
     */
    public void showProgress(boolean show) {
        if (show) {
            progressDialog = ProgressDialog.show(this, "", getString(R.string.submitting_new_password), true, false);
        } else {
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still open, for example while no presenter answer has arrived, before
        // the activity is torn down.
        showProgress(false);
        super.onDestroy();
    }

    @Override
    public void onPasswordChanged() {
        showProgress(false);
        DialogUtils.showAlertWithNegative(this, "",
                getString(R.string.change_password_successful),
                getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the forced-reset flag only after the user acknowledges success,
                        // then leaves the screen through back navigation.
                        Sdk.getInstance().setForceResetPassword(false);
                        CobsChangePasswordActivity.this.onBackPressed();
                    }
                }, false);
    }

    @Override
    public void showError(String message) {
        showProgress(false);
        DialogUtils.showSimpleAlert(this, "", message);
    }

    @Override
    public void onClick(View view) {
        // Hides the keyboard first, so error messages and the progress dialog are not covered by
        // it.
        hideKeyboard();
        String currentPassword = currentPasswordEditText.getText().toString();
        String newPassword = newPasswordEditText.getText().toString();
        String confirmPassword = confirmPasswordEditText.getText().toString();

        // cancel and focusView build up across all three checks, so one tap marks every bad field
        // instead of stopping at the first.
        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(currentPassword)) {
            currentPasswordLayout.setErrorEnabled(true);
            currentPasswordLayout.setError(getString(R.string.password_missing));
            // pickFocusView keeps the earliest failing field; if both current and confirmation are
            // empty, focus goes to the current-password field.
            focusView = pickFocusView(focusView, currentPasswordEditText);
            cancel = true;
        } else {
            // Turning the error off on a valid field clears a message left from an earlier
            // attempt.
            currentPasswordLayout.setErrorEnabled(false);
        }

        if (TextUtils.isEmpty(newPassword)) {
            newPasswordLayout.setErrorEnabled(true);
            newPasswordLayout.setError(getString(R.string.password_missing));
            focusView = pickFocusView(focusView, newPasswordEditText);
            cancel = true;
        } else {
            newPasswordLayout.setErrorEnabled(false);
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            confirmPasswordLayout.setErrorEnabled(true);
            confirmPasswordLayout.setError(getString(R.string.confirm_password_missing));
            focusView = pickFocusView(focusView, confirmPasswordEditText);
            cancel = true;
        } else {
            // The match check runs only when the confirmation is non-empty. For example, new empty
            // and confirmation "abc" gives a missing error on new and a mismatch error on
            // confirmation.
            if (!newPassword.equals(confirmPassword)) {
                confirmPasswordLayout.setErrorEnabled(true);
                confirmPasswordLayout.setError(getString(R.string.password_not_matched));
                focusView = pickFocusView(focusView, confirmPasswordEditText);
                cancel = true;
            } else {
                confirmPasswordLayout.setErrorEnabled(false);
            }
        }

        if (cancel) {
            // focusView is non-null here, because every branch that sets cancel also sets
            // focusView.
            focusView.requestFocus();
        } else {
            showProgress(true);

            FormParams formParams = new FormParams.Builder().withCurrentPassword(currentPassword)
                    .withPassword(newPassword)
                    .withPasswordConfirmation(confirmPassword).build();

            // No query parameters are sent; the request carries only the three form values.
            QueryParams queryParams = new QueryParams.Builder().build();

            getPresenter().changePassword(queryParams, formParams);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentPasswordEditText = findViewById(R.id.current_password_edit_text);
        newPasswordEditText = findViewById(R.id.new_password_edit_text);
        confirmPasswordEditText = findViewById(R.id.confirm_password_edit_text);
        currentPasswordLayout = findViewById(R.id.current_password_text_input) ;
        newPasswordLayout = findViewById(R.id.new_password_text_input) ;
        confirmPasswordLayout = findViewById(R.id.confirm_password_text_input) ;
        // Loads the font from assets on every create and applies it to the three input layouts.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/proxima_nova.otf");
        UiUtils.applyTypeface(typeface,currentPasswordLayout,newPasswordLayout,confirmPasswordLayout);

        Button submitBtn = findViewById(R.id.submit_button);
        submitBtn.setOnClickListener(this);
    }

    /**
     * Returns v1 unless it is null, so the first view chosen is never replaced.
     */
    private View pickFocusView(View v1, View v2) {
        return (v1 == null) ? v2 : v1;
    }

    @Override
    protected ChangePasswordPresenter<ChangePasswordView> createPresenter() {
        return new ChangePasswordPresenter<>();
    }

    @Override
    public int getScreenName() {
        return R.string.screen_change_password;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_change_my_password;
    }

}
