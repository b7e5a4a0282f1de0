/*
 * Runs the email and password sign-in screen and acts as the view that its LoginPresenter reports
 * back to. onCreate binds the views, fills in an email passed by the caller, and sets up the
 * sign-up and contact-us links and shared text sizes. validateAndLogin checks the fields and
 * records the outcome in hasInputError; performLogin then hands a password-grant FormParams to the
 * presenter. Presenter callbacks close the progress dialog, show errors, open content pages or
 * start the main screen. Error code 4029 goes to email verification instead.
 */
package com.tormelor.cobs.auth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.BaseLoginActivity;
import app.common.DialogUtils;
import app.common.PreferenceStore;
import app.model.OfferType;
import app.login.LoginPresenter;
import app.login.LoginView;
import app.support.StyledSpan;
import app.support.SupportLinks;
import app.support.UiUtils;
import app.util.UiHelper;

import com.solvarix.content.core.api.contentpages.ContentPageRequest;
import com.solvarix.content.core.model.contentpages.ContentPage;
import com.solvarix.corekit.authentication.core.api.FormParams;
import com.solvarix.uikit.widget.EditText;
import com.tormelor.cobs.CobsMainActivity;
import com.tormelor.cobs.R;
import com.tormelor.cobs.auth.emailverification.CobsEmailVerificationActivity;
import com.tormelor.cobs.util.CobsNotificationReceiver;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputLayout;

import referral.ReferralUtils;

import java.util.HashMap;
import java.util.List;

/**
 * The LoginView methods below (showError, showContentPage, onLoginSuccess, onFieldsReceived) are
 * how results come back into this screen.
 */
public class CobsLoginActivity extends BaseLoginActivity<LoginView, LoginPresenter<LoginView>>
        implements LoginView {

    /**
     * Opened by showProgress(true) and closed by showProgress(false) or onDestroy.
     */
    private ProgressDialog progressDialog;
    private TextInputLayout emailInputLayout, passwordInputLayout;
    private EditText emailEditText, passwordEditText;
    private TextView signUpLinkView, signUpSizeView;
    private TextView contactUsTextView;
    private LoginButton facebookSignInButton;
    private View googleSignInView;
    private TextView googleSignInTextView;

    /**
     * Set by validateAndLogin and read when registration returns, to decide whether field errors
     * must be cleared.
     */
    private boolean hasInputError;
    private View contentView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);


        emailInputLayout = findViewById(R.id.email_text_input_layout);
        passwordInputLayout = findViewById(R.id.password_text_input_layout);
        emailEditText = findViewById(R.id.email);
        passwordEditText = findViewById(R.id.password);

        final Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/proxima_nova.otf");
        UiUtils.applyTypeface(mTypeface, passwordInputLayout);

        signUpSizeView = findViewById(R.id.sign_up_size_message);
        signUpLinkView = findViewById(R.id.sign_up_link);
        contactUsTextView = findViewById(R.id.contact_us_text_view);
        facebookSignInButton = findViewById(R.id.fb_sign_in_button);
        googleSignInTextView = findViewById(R.id.google_sign_in_text);
        googleSignInView = findViewById(R.id.google_sign_in);

        // The Google text takes the Facebook button's current text size, so both sign-in labels
        // match.
        googleSignInView.setOnClickListener(getGoogleSignInListener());

        UiUtils.setTextSizes(facebookSignInButton.getTextSize(), googleSignInTextView);

        contentView = findViewById(R.id.content_view);

        // These helpers read the fields assigned above, so they must run after every findViewById
        // call.
        prefillEmail();
        setupSignUpLink();
        setupContactUsLinks();
        applyTextSizes();
    }

    @Override
    protected LoginPresenter createPresenter() {
        // A caller can pass ready FormParams under "primary_params". Otherwise the presenter gets
        // only the client id and secret; each login attempt builds its own credentials in
        // performLogin.
        FormParams formParams = getIntent().getParcelableExtra("primary_params");
        if (formParams == null) {
            FormParams.Builder formBuilder = new FormParams.Builder()
                    .withClientId(getString(R.string.client_id))
                    .withClientSecret(getString(R.string.client_secret));

            formParams = formBuilder.build();
        }
        return new LoginPresenter(formParams);
    }

    private void applyTextSizes() {


        final View headingView = findViewById(R.id.heading_text_view);
        // Sets the heading's own layout params again after the first pass, which asks for a new
        // layout of that view.
        headingView.post(new Runnable() {
            @Override
            public void run() {
                final ViewGroup.LayoutParams layoutParams = headingView.getLayoutParams();
                headingView.setLayoutParams(layoutParams);
            }
        });

        final TextView forgotPasswordView = findViewById(R.id.forgot_password_text_view);
        final TextView signUpDescriptionView = findViewById(R.id.sign_up_description);

        // After layout, signUpSizeView's text size is copied to the forgot-password, sign-up,
        // description and contact-us texts, so that one view sets their size.
        signUpSizeView.post(new Runnable() {
            @Override
            public void run() {
                UiUtils.setTextSizes(signUpSizeView.getTextSize(),
                        forgotPasswordView,
                        signUpLinkView,
                        signUpDescriptionView,
                        contactUsTextView);
            }
        });

        final TextView loginDescView = findViewById(R.id.login_desc);
        final TextView loginSizeDescView = findViewById(R.id.login_size_desc);

        loginSizeDescView.post(new Runnable() {
            @Override
            public void run() {
                UiUtils.setTextSizes(loginSizeDescView.getTextSize(),
                        loginDescView);
            }
        });
    }

    private void setupSignUpLink() {
        signUpLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(CobsLoginActivity.this, CobsRegistrationActivity.class);
                // Request code 101 is the one onActivityResult checks to clear input errors on
                // return.
                startActivityForResult(intent, 101);
            }
        });
    }

    private void prefillEmail() {
        // getStringExtra gives null when the key is missing; TextUtils.isEmpty treats null and ""
        // alike, so the field is left as it is.
        if (getIntent().getExtras() != null) {
            final String email = getIntent().getStringExtra("email_key");
            if (!TextUtils.isEmpty(email)) {
                emailEditText.setText(email);
            }
        }
    }

    private void showProgress(boolean show) {
        // The dialog is only touched while the activity is still alive
        if (isFinishing() || UiHelper.isActivityDestroyed(this)) {
            Log.w("LoginActivity", "No existing activity");
            return;
        }

        if (show) {
            // Indeterminate and not cancelable, so the user cannot close it; showError,
            // showContentPage or onDestroy must close it.
            progressDialog = ProgressDialog.show(this, "", "Loading...", true, false);
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so a showing dialog does not outlive the activity's
        // window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }


    private void performLogin(String emailText, String passwordText) {
        final FormParams.Builder formBuilder = new FormParams.Builder()
                .withClientId(getString(R.string.client_id))
                .withClientSecret(getString(R.string.client_secret));
        // A fresh builder per attempt: password grant with the typed email and password. The
        // presenter answers through this activity's view callbacks.
        formBuilder.withGrantType("password");

        formBuilder.withEmail(emailText);
        formBuilder.withPassword(passwordText);

        final FormParams formParams = formBuilder.build();
        getPresenter().login(formParams);
    }

    private void hideKeyboard() {
        final InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when nothing has focus, so it is checked before its window token
        // is read.
        if (inputManager.isActive() && getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void setupContactUsLinks() {
        final String contactUsText = getString(R.string.contact_us_help);
        final String linkText = getString(R.string.contact_us_link);

        final Typeface regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/proxima_nova.otf");

        // Its onClick does nothing, so taps on the plain part of the text open nothing.
        final StyledSpan regularTextSpan = new StyledSpan(regularTypeface, Color.BLACK, false) {
            @Override
            public void onClick(View widget) {
                // Do not open anything
            }
        };

        final Typeface boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/proxima_nova_bold.otf");

        final StyledSpan linkTextSpan = new StyledSpan(boldTypeface, getResources().getColor(R.color.burgundy), true) {
            @Override
            public void onClick(View widget) {
                // Builds an authenticated request for the contact content id. The dialog opened
                // here stays up until showContentPage or showError closes it.
                final String contentReference = SupportLinks.getContactText(CobsLoginActivity.this);
                final ContentPageRequest contentPageRequest = new ContentPageRequest.ContentPageRequestBuilder()
                        .buildAuthenticated();
                contentPageRequest.setContentId(contentReference);
                contentPageRequest.setOfferType(OfferType.Detail);
                getPresenter().loadContentPage(contentPageRequest);
                showProgress(true);
            }
        };

        // Both strings must contain linkText and "?", or indexOf gives -1 and setSpan throws.
        // Example: "Need help? Contact us" with link "Contact us" gives start 11 and end 21. The
        // regular span then covers 0 to 9, "Need help".
        final int startIndex = contactUsText.indexOf(linkText);
        final int endIndex = contactUsText.indexOf(linkText) + linkText.length();

        final SpannableStringBuilder builder = new SpannableStringBuilder(contactUsText);

        builder.setSpan(regularTextSpan, 0, contactUsText.indexOf("?"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        builder.setSpan(linkTextSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        contactUsTextView.setText(builder);
        // LinkMovementMethod is needed so that taps on the clickable spans reach their onClick.
        contactUsTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void showError(String message) {
        // The progress dialog closes before the snackbar shows the presenter's message.
        showProgress(false);
        DialogUtils.showSnackbar(contentView, message);
    }

    @Override
    public void onError(String error, int requestType) {
        // This is the inherited loadingDialog, separate from progressDialog.
        loadingDialog.dismiss();
        // 4029: the user has not verified the e-mail address yet
        if (requestType == 4029) {
            setProgressVisible(false);
            final Intent intent = new Intent(this, CobsEmailVerificationActivity.class);
            // Sent under "email_key", the same key prefillEmail reads, so the next screen gets the
            // typed address.
            intent.putExtra("email_key", emailEditText.getText().toString());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NEW_TASK with CLEAR_TASK starts a new task and removes this login screen from the
            // back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            super.onError(error, requestType);
        }
    }

    @Override
    public void showContentPage(ContentPage contentPage) {
        showProgress(false);
        UiUtils.openUrl(this, contentPage.getUrl());
    }

    /**
     * Opens the forgot password content page
     */
    @Override
    protected void openForgotPassword() {
        // An implicit intent: the screen is found by the qualified CONTENT_PAGE action. The extras
        // ask for an in-app, non-zoomable page, and the screen name is passed as a resource id,
        // not a string.
        final Intent forgotPasswordIntent = new Intent();

        forgotPasswordIntent.putExtra("primary_id", getString(R.string.forgot_password_content_name));
        forgotPasswordIntent.putExtra("content_page_title", getString(R.string.forgot_password_title));
        forgotPasswordIntent.putExtra("content_page_open_url_externally", false);
        forgotPasswordIntent.putExtra("content_page_allow_zoom", false);
        forgotPasswordIntent.putExtra("content_screen_name", R.string.screen_forgot_password);

        forgotPasswordIntent.setAction(ReferralUtils.qualifiedName(this, "CONTENT_PAGE"));

        startActivity(forgotPasswordIntent);
    }

    @Override
    public void onLoginSuccess() {
        // The "has_user" flag is saved with commit, a synchronous write, before the main screen
        // starts. CLEAR_TASK then drops this screen from the back stack.
        CobsNotificationReceiver.cancelNotification();

        final PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext(),
                "cobs_preference");
        preferenceStore.putBoolean("has_user", true);
        preferenceStore.commit();

        hideKeyboard();

        final Intent intent = new Intent(this, CobsMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * A cancelled login leaves the screen as it is.
     */
    @Override
    public void onLoginCancelled() {
    }

    @Override
    protected void validateAndLogin() {
        hideKeyboard();

        final String emailText = emailEditText.getText().toString();
        final String passwordText = passwordEditText.getText().toString();

        // Both fields are always checked, so every error shows at once. Example: empty email and
        // empty password give two errors, and focus goes to email because it is picked first. A
        // valid email with an empty password puts focus on the password field.
        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(emailText)) {
            emailInputLayout.setErrorEnabled(true);
            emailInputLayout.setError(getString(R.string.email_missing));
            focusView = pickFocusView(focusView, emailEditText);
            cancel = true;
        } else if (!TextUtils.isEmpty(emailText) &&
                !Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
            emailInputLayout.setErrorEnabled(true);
            emailInputLayout.setError(getString(R.string.email_invalid));
            focusView = pickFocusView(focusView, emailEditText);
            cancel = true;
        } else {
            emailInputLayout.setErrorEnabled(false);
        }

        if (TextUtils.isEmpty(passwordText)) {
            passwordInputLayout.setErrorEnabled(true);
            passwordInputLayout.setError(getString(R.string.password_missing));
            focusView = pickFocusView(focusView, passwordEditText);
            cancel = true;
        } else {
            passwordInputLayout.setErrorEnabled(false);
        }

        // Whenever cancel is true, at least one branch has set focusView, so requestFocus is never
        // called on null.
        if (cancel) {
            hasInputError = true;
            focusView.requestFocus();
        } else {
            hasInputError = false;
            performLogin(emailText, passwordText);
        }
    }

    // Keeps the first view that was given focus, otherwise takes the candidate
    private View pickFocusView(View focusView, View candidate) {
        if (focusView == null) {
            return candidate;
        }
        return focusView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for any result code from registration and only resets errors left by a failed
        // validation.
        if (requestCode == 101) {
            // Clear earlier input errors when coming back from registration
            if (hasInputError) {
                emailInputLayout.setErrorEnabled(false);
                passwordInputLayout.setErrorEnabled(false);
                hasInputError = false;
            }
        }
    }

    /**
     * Received fields and messages are ignored on this screen.
     */
    @Override
    public void onFieldsReceived(HashMap<String, Object> fields, HashMap<String, List<String>> messages) {
    }
}
