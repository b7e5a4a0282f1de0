/*
 * Builds the sign-up form screen: it reads launch options from the intent, binds the form fields,
 * checks them in validateAndSubmit, and packs the accepted values into FormParams for the
 * presenter's register call. The presenter is created from the intent's primary params, or from a
 * client id and secret alone. One field holds a progress dialog, which is shown when submission
 * starts and dismissed on success, error, hideProgress or destroy. The view callback
 * submitCredentials turns a login and password into an email or mobile-phone login request, and
 * subclasses supply navigateNext.
 */
package auth;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.solvarix.corekit.authentication.core.api.FormParams;
import com.solvarix.uikit.architecture.mvp.MvpActivity;
import com.google.android.material.textfield.TextInputLayout;

import app.R;

import app.common.DialogUtils;

import app.core.Sdk;

import app.util.FontSizeUtils;

import referral.ReferralUtils;

import java.util.Map;

public abstract class SignUpActivity<V extends SignUpView, P extends SignUpPresenter<V>> extends MvpActivity<V, P> implements SignUpView {
    /**
     * Birth date string taken from the intent; it is sent only when non-empty.
     */
    private String birthday;
    private EditText confirmPasswordField;
    private EditText emailField;
    private EditText firstNameField;
    private Button submitButton;
    private CheckBox termsCheckBox;
    private EditText lastNameField;
    private EditText phoneField;
    private EditText zipField;
    private EditText addressField;
    private EditText cityField;
    private EditText addressLineField;
    private EditText stateField;
    private EditText passwordField;
    /**
     * Passed to register along with the params; false unless the intent sets it.
     */
    private boolean loginViaMobilePhone;
    /**
     * Referral code from the intent, attached to the params only when non-empty.
     */
    private String referralCode;
    /**
     * Latest progress dialog; showProgress(false) dismisses it only if it is still showing.
     */
    private ProgressDialog progressDialog;
    /**
     * When true the phone must match Patterns.PHONE; when false any non-blank value passes.
     */
    private boolean validatePhone = true;
    /**
     * Exact length the zip field must have when it is filled and shown; the intent can replace the
     * default of 12.
     */
    private int cardNumberDigitCount = 12;
    /**
     * When true the terms box must be checked before submit is enabled; when false the box is
     * hidden.
     */
    private boolean agreementEnabled = true;
    /**
     * Region code for phone formatting; an empty or missing extra falls back to "US".
     */
    private String defaultPhoneCode = "US";
    /**
     * Submit button handler; it runs the full validation, which submits only if every check
     * passes.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SignUpActivity.this.validateAndSubmit();
        }
    };

    @Override
    public int getScreenName() {
        return R.string.screen_name_sign_up;
    }

    @Override
    public void onAuthSucceeded() {
        // The dialog is dismissed before finishing so it is not left on a closing window;
        // navigateNext runs right after finish() is requested.
        showProgress(false);
        finish();
        navigateNext();
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // Indeterminate and not cancelable, so the user cannot close it with back; it stays
            // until showProgress(false).
            this.progressDialog = ProgressDialog.show(this, "", getString(R.string.validate_credentials), true, false);
            return;
        }
        // A call before any show finds null and does nothing.
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        DialogUtils.showSimpleAlert(this, getString(R.string.sign_up_dialog_title), message);
        showProgress(false);
    }

    @Override
    public void hideProgress() {
        showProgress(false);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity's window.
        hideProgress();
        super.onDestroy();
    }

    @Override
    public void applyDynamicFontSize(Map<String, Object> map) {
        // A missing or null key leaves the font size unchanged; a non-Boolean value fails the cast
        // with ClassCastException.
        if (map.get("dynamicFontSize") != null) {
            FontSizeUtils.setDynamicFontSize(getApplicationContext(), (Boolean) map.get("dynamicFontSize"));
        }
    }

    @Override
    public void submitCredentials(boolean viaMobilePhone, String login, String password) {
        if (viaMobilePhone) {
            loginWithMobile(login, password);
        } else {
            loginWithEmail(login, password);
        }
    }

    private void loginWithEmail(String email, String password) {
        // Grant type "password" with client credentials from the Sdk singleton plus the email; the
        // phone variant below differs only in withMobilePhone.
        FormParams.Builder builder = new FormParams.Builder();
        builder.withClientId(Sdk.getInstance().getClientId());
        builder.withClientSecret(Sdk.getInstance().getClientSecret());
        builder.withGrantType("password");
        builder.withEmail(email);
        builder.withPassword(password);
        FormParams params = builder.build();
        getPresenter().login(params);
    }

    private void loginWithMobile(String mobilePhone, String password) {
        FormParams.Builder builder = new FormParams.Builder();
        builder.withClientId(Sdk.getInstance().getClientId());
        builder.withClientSecret(Sdk.getInstance().getClientSecret());
        builder.withGrantType("password");
        builder.withMobilePhone(mobilePhone);
        builder.withPassword(password);
        FormParams params = builder.build();
        getPresenter().login(params);
    }

    @Override
    protected P createPresenter() {
        // A caller may pass prepared params under "primary_params"; otherwise only the client id
        // and secret are set. The cast to P is unchecked.
        FormParams formParams = (FormParams) getIntent().getParcelableExtra("primary_params");
        if (formParams == null) {
            formParams = new FormParams.Builder().withClientId(Sdk.getInstance().getClientId()).withClientSecret(Sdk.getInstance().getClientSecret()).build();
        }
        return (P) new SignUpPresenter<>(formParams);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public void onError(String message, int code) {
        // Uses the login dialog title, where showErrorMessage uses the sign-up title.
        DialogUtils.showSimpleAlert(this, getString(R.string.login_dialog_title), message);
        showProgress(false);
    }

    /**
     * Returns true when any of the eleven text fields holds at least one character. Whitespace
     * counts, and the birthday, referral code and terms box are not considered. Example: a single
     * space in city gives true, so back press asks for confirmation.
     */
    protected boolean hasUnsavedInput() {
        String email = this.emailField.getText().toString();
        String password = this.passwordField.getText().toString();
        String confirmPassword = this.confirmPasswordField.getText().toString();
        String firstName = this.firstNameField.getText().toString();
        String lastName = this.lastNameField.getText().toString();
        String phone = this.phoneField.getText().toString();
        String zip = this.zipField.getText().toString();
        String address = this.addressField.getText().toString();
        String city = this.cityField.getText().toString();
        String addressLine = this.addressLineField.getText().toString();
        String state = this.stateField.getText().toString();
        return (TextUtils.isEmpty(email) && TextUtils.isEmpty(password) && TextUtils.isEmpty(confirmPassword) && TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName) && TextUtils.isEmpty(phone) && TextUtils.isEmpty(zip) && TextUtils.isEmpty(address) && TextUtils.isEmpty(city) && TextUtils.isEmpty(addressLine) && TextUtils.isEmpty(state)) ? false : true;
    }

    /**
     * Runs every check instead of stopping at the first failure, so all bad fields show errors at
     * once. The checks from phone through last name overwrite view, so focus lands on the last of
     * them that failed. The four mailing checks set view only if nothing failed earlier, so among
     * them the first wins. Example: a bad email and an empty state focus email; empty city and
     * state alone focus city.
     */
    protected void validateAndSubmit() {
        String email = this.emailField.getText().toString();
        String password = this.passwordField.getText().toString();
        String confirmPassword = this.confirmPasswordField.getText().toString();
        String firstName = this.firstNameField.getText().toString();
        String lastName = this.lastNameField.getText().toString();
        String phone = this.phoneField.getText().toString();
        String zip = this.zipField.getText().toString();
        String address = this.addressField.getText().toString();
        String city = this.cityField.getText().toString();
        String state = this.stateField.getText().toString();
        String addressLine = this.addressLineField.getText().toString();
        // view receives focus after validation; 1 in invalid means some field failed
        View view;
        int invalid;
        // invalid and view get their first values here on every path, and later checks only set
        // them, never clear them.
        if (this.validatePhone) {
            // A hidden phone field always passes, so layouts without it can still submit.
            if (Patterns.PHONE.matcher(phone).matches() || !this.phoneField.isShown()) {
                view = null;
                invalid = 0;
            } else {
                this.phoneField.setError(getString(R.string.error_invalid_phone_number));
                view = this.phoneField;
                invalid = 1;
            }
        } else if (!TextUtils.isEmpty(phone.trim()) || !this.phoneField.isShown()) {
            view = null;
            invalid = 0;
        } else {
            this.phoneField.setError(getString(R.string.error_field_required));
            view = this.phoneField;
            invalid = 1;
        }
        // Only a non-blank zip in a shown field is checked, and its untrimmed length must equal
        // cardNumberDigitCount. Example: "12345" with the default 12 fails and shows the plural
        // message formatted with 12.
        if (!TextUtils.isEmpty(zip.trim()) && zip.length() != this.cardNumberDigitCount && this.zipField.isShown()) {
            Resources resources = getResources();
            int pluralsId = R.plurals.error_invalid_card_number;
            int digitCount = this.cardNumberDigitCount;
            invalid = 1;
            String quantityString = resources.getQuantityString(pluralsId, digitCount, Integer.valueOf(digitCount));
            this.zipField.setError(quantityString);
            view = this.zipField;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            this.emailField.setError(getString(R.string.error_invalid_email));
            view = this.emailField;
            invalid = 1;
        }
        // An empty password hits both checks, and the second replaces the short-password message
        // with the required-field one. Each time, the toggle is turned off before setError.
        if (password.length() < 8) {
            setPasswordToggle(R.id.password_text_input_layout, false);
            this.passwordField.setError(getString(R.string.error_invalid_password));
            view = this.passwordField;
            invalid = 1;
        }
        if (TextUtils.isEmpty(password)) {
            setPasswordToggle(R.id.password_text_input_layout, false);
            this.passwordField.setError(getString(R.string.error_field_required));
            view = this.passwordField;
            invalid = 1;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            setPasswordToggle(R.id.confirm_password_text_input_layout, false);
            this.confirmPasswordField.setError(getString(R.string.error_field_required));
            view = this.confirmPasswordField;
            invalid = 1;
        }
        // With a non-empty password and an empty confirmation, this mismatch message replaces the
        // required one set just before.
        if (!password.equals(confirmPassword)) {
            setPasswordToggle(R.id.confirm_password_text_input_layout, false);
            this.confirmPasswordField.setError(getString(R.string.error_invalid_confirm_password));
            view = this.confirmPasswordField;
            invalid = 1;
        }
        // First and last name are required even when hidden, and they are not trimmed, so a single
        // space passes.
        if (TextUtils.isEmpty(firstName)) {
            this.firstNameField.setError(getString(R.string.error_field_required));
            view = this.firstNameField;
            invalid = 1;
        }
        if (TextUtils.isEmpty(lastName)) {
            this.lastNameField.setError(getString(R.string.error_field_required));
            view = this.lastNameField;
            invalid = 1;
        }
        // The mailing fields are trimmed and are required only when shown.
        if (TextUtils.isEmpty(address.trim()) && this.addressField.isShown()) {
            this.addressField.setError(getString(R.string.error_field_required));
            if (view == null) {
                view = this.addressField;
            }
            invalid = 1;
        }
        if (TextUtils.isEmpty(city.trim()) && this.cityField.isShown()) {
            this.cityField.setError(getString(R.string.error_field_required));
            if (view == null) {
                view = this.cityField;
            }
            invalid = 1;
        }
        if (TextUtils.isEmpty(addressLine.trim()) && this.addressLineField.isShown()) {
            this.addressLineField.setError(getString(R.string.error_field_required));
            if (view == null) {
                view = this.addressLineField;
            }
            invalid = 1;
        }
        if (TextUtils.isEmpty(state.trim()) && this.stateField.isShown()) {
            this.stateField.setError(getString(R.string.error_field_required));
            if (view == null) {
                view = this.stateField;
            }
            invalid = 1;
        }
        // view is non-null whenever invalid is 1, because every failing check either sets view or
        // finds it already set.
        if (invalid != 0) {
            view.requestFocus();
        } else {
            submitRegistration(email, password, firstName, lastName, phone, zip, address, city, state, addressLine);
        }
    }

    /**
     * Shows the progress dialog directly, then starts from fresh params holding only the client id
     * and secret. Each value is set only when non-empty, so blank optional fields stay unset. The
     * birthday and referral code come from the intent, not the form.
     */
    protected void submitRegistration(String email, String password, String firstName, String lastName, String mobilePhone, String cardId, String street, String city, String state, String addressLine) {
        this.progressDialog = ProgressDialog.show(this, "", getString(R.string.validate_credentials), true, false);
        FormParams.Builder builder = new FormParams.Builder();
        FormParams params = builder.withClientId(Sdk.getInstance().getClientId()).withClientSecret(Sdk.getInstance().getClientSecret()).build();
        if (!TextUtils.isEmpty(email)) {
            params.setEmail(email);
        }
        if (!TextUtils.isEmpty(password)) {
            params.setPassword(password);
        }
        // The confirmation is filled from password; validateAndSubmit has already required the two
        // to be equal.
        if (!TextUtils.isEmpty(password)) {
            params.setPasswordConfirmation(password);
        }
        if (!TextUtils.isEmpty(firstName)) {
            params.setFirstName(firstName);
        }
        if (!TextUtils.isEmpty(lastName)) {
            params.setLastName(lastName);
        }
        if (!TextUtils.isEmpty(mobilePhone)) {
            params.setMobilePhone(mobilePhone);
        }
        if (!TextUtils.isEmpty(cardId)) {
            params.setCardId(cardId);
        }
        if (!TextUtils.isEmpty(this.birthday)) {
            params.setBirthdate(this.birthday);
        }
        if (!TextUtils.isEmpty(street)) {
            params.setMailingStreet(street);
        }
        if (!TextUtils.isEmpty(city)) {
            params.setMailingCity(city);
        }
        if (!TextUtils.isEmpty(addressLine)) {
            params.setMailingAddressLine(addressLine);
        }
        if (!TextUtils.isEmpty(state)) {
            params.setMailingState(state);
        }
        if (!TextUtils.isEmpty(this.referralCode)) {
            params.setReferralCode(this.referralCode);
        }
        getPresenter().register(params, this.loginViaMobilePhone);
    }

    /**
     * Any edit in the field re-enables the password toggle on the given layout, undoing the
     * setPasswordToggle(…, false) that validateAndSubmit applies when it flags that field.
     */
    public void addClearErrorOnChange(int editTextId, final int layoutId) {
        ((EditText) findViewById(editTextId)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                SignUpActivity.this.setPasswordToggle(layoutId, true);
            }
        });
    }

    /**
     * layoutId must name a TextInputLayout in the current layout.
     */
    public void setPasswordToggle(int layoutId, boolean enabled) {
        TextInputLayout textInputLayout = findViewById(layoutId);
        textInputLayout.setPasswordVisibilityToggleEnabled(enabled);
        textInputLayout.setPasswordVisibilityToggleEnabled(enabled);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Extras are read before bindViews because the phone watcher uses defaultPhoneCode, and
        // setupTermsLink needs agreementEnabled plus the bound checkbox and button. With no
        // intent, the field initializers stay in effect.
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            this.referralCode = intent.getStringExtra("referral_code");
            this.birthday = intent.getStringExtra("BIRTHDAY_STRING");
            this.loginViaMobilePhone = getIntent().getBooleanExtra("login_via_mobile_phone", false);
            this.validatePhone = getIntent().getBooleanExtra("enable_mobile_phone_validation", true);
            this.cardNumberDigitCount = getIntent().getIntExtra("card_number_digit_count", 12);
            this.agreementEnabled = getIntent().getBooleanExtra("enable_agreement", true);
            this.defaultPhoneCode = TextUtils.isEmpty(getIntent().getStringExtra("default_mobile_phone_code")) ? "US" : getIntent().getStringExtra("default_mobile_phone_code");
        }
        bindViews();
        setupTermsLink();
    }

    private void setupTermsLink() {
        // Both strings are captured for the link's click handler, which puts them in the
        // content-page intent.
        final String title = getString(R.string.content_page_terms_and_conditions_title);
        final String primaryId = getString(R.string.content_page_terms_and_conditions_primary_id);
        String termsText = getString(R.string.terms_all);
        if (this.agreementEnabled) {
            // Submit starts disabled and then follows the checkbox state.
            this.submitButton.setEnabled(false);
            this.termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    SignUpActivity.this.submitButton.setEnabled(isChecked);
                }
            });
            // The text from "Term" to the end opens the terms content page
            SpannableString spannableString = new SpannableString(termsText);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("primary_id", primaryId);
                    intent.putExtra("content_page_title", title);
                    intent.putExtra("content_page_open_url_externally", false);
                    intent.putExtra("content_page_allow_zoom", false);
                    // The action string comes from ReferralUtils.qualifiedName with this activity
                    // and "CONTENT_PAGE"; the intent names no explicit component.
                    intent.setAction(ReferralUtils.qualifiedName(SignUpActivity.this, "CONTENT_PAGE"));
                    SignUpActivity.this.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setColor(SignUpActivity.this.getResources().getColor(R.color.terms_link));
                }
            }, termsText.indexOf("Term"), termsText.length(), 33);
            this.termsCheckBox.setText(spannableString);
            // Without LinkMovementMethod the checkbox text would not pass clicks to the
            // ClickableSpan.
            this.termsCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
            return;
        }
        // With agreement off, the box is hidden and submit keeps its enabled state.
        this.termsCheckBox.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Confirmation appears only when hasUnsavedInput is true. The leave button calls the
        // superclass back handling directly, so the prompt is not shown again; the cancel button
        // gets no handler.
        if (hasUnsavedInput()) {
            DialogUtils.showTwoButtonAlertRes(this, R.string.sign_up_warning, R.string.sign_up_description, R.string.leave_screen, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    SignUpActivity.super.onBackPressed();
                }
            }, null);
        } else {
            super.onBackPressed();
        }
    }

    private void bindViews() {
        this.emailField = findViewById(R.id.email_edit_text);
        this.passwordField = findViewById(R.id.password_edit_text);
        this.confirmPasswordField = findViewById(R.id.confirm_password_edit_text);
        this.firstNameField = findViewById(R.id.first_name_edit_text);
        this.lastNameField = findViewById(R.id.last_name_edit_text);
        this.phoneField = findViewById(R.id.phone_edit_text);
        this.zipField = findViewById(R.id.zip_code_edit_text);
        this.addressField = findViewById(R.id.mailing_address_edit_text);
        this.cityField = findViewById(R.id.mailing_city_edit_text);
        this.addressLineField = findViewById(R.id.mailing_address_line_edit_text);
        this.stateField = findViewById(R.id.mailing_state_edit_text);
        this.termsCheckBox = findViewById(R.id.agree_terms_check_box);
        this.submitButton = findViewById(R.id.submit_button);
        this.phoneField.addTextChangedListener(createPhoneFormatWatcher());
        // getClickListener is used instead of the field, so subclasses can supply a different
        // submit handler.
        this.submitButton.setOnClickListener(getClickListener());
        // Only the two password fields get the watcher that restores the toggle.
        addClearErrorOnChange(R.id.password_edit_text, R.id.password_text_input_layout);
        addClearErrorOnChange(R.id.confirm_password_edit_text, R.id.confirm_password_text_input_layout);
    }

    protected String getDefaultPhoneCode() {
        return this.defaultPhoneCode;
    }

    protected TextWatcher createPhoneFormatWatcher() {
        // Formats the phone number as it is typed for the given region code, such as "US";
        // subclasses can override this or getDefaultPhoneCode.
        return new PhoneNumberFormattingTextWatcher(getDefaultPhoneCode());
    }

    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Called right after finish() once authentication succeeds; each subclass decides where to go
     * next.
     */
    public abstract void navigateNext();
}
