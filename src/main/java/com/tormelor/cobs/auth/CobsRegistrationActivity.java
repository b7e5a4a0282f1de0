/*
 * Runs the sign-up screen: it collects the user's details, checks them on the device, and sends
 * them as FormParams through the presenter's register call. The result comes back through
 * navigateNext, which opens the main screen, or through onError, which opens email verification
 * for error 4029 and shows an alert for any other error. A bakery can be picked in
 * CobsPlacesActivity; it comes back under request code 201 as JSON and is held in place until
 * submit. The contact link fetches a content page through the same presenter, which
 * createPresenter stores in the presenter field. onCreate must call bindViews before the other
 * setup methods, because they all read the view fields it fills.
 */
package com.tormelor.cobs.auth;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.DateParser;
import app.util.UiHelper;

import app.model.OfferType;

import com.solvarix.content.core.api.contentpages.ContentPageRequest;
import com.solvarix.content.core.model.contentpages.ContentPage;
import com.solvarix.corekit.authentication.core.api.FormParams;
import com.solvarix.locations.core.model.Place;
import com.tormelor.cobs.CobsMainActivity;
import com.tormelor.cobs.R;
import com.tormelor.cobs.auth.emailverification.CobsEmailVerificationActivity;
import com.tormelor.cobs.location.CobsPlacesActivity;
import com.tormelor.cobs.util.CobsNotificationReceiver;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import app.common.DialogUtils;
import app.common.PreferenceStore;

import app.support.OperatingHoursFormatter;
import app.support.StyledSpan;
import app.support.SupportLinks;
import app.support.UiUtils;

import r4.ContentPresenter;
import r4.ContentView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import auth.SignUpActivity;
import auth.SignUpPresenter;
import auth.SignUpView;

/**
 * Implements ContentView so the ContentPresenter built in createPresenter can report contact-page
 * results back through onContentPageLoaded and onContentError.
 */
public class CobsRegistrationActivity extends SignUpActivity<SignUpView, SignUpPresenter<SignUpView>> implements ContentView {
    private ImageView bakeryInfoImageView;
    private TextView bakeryNameView;
    private TextView bakeryAddressView;
    private ImageView deleteBakeryImageView;
    private EditText firstNameEdit;
    private EditText lastNameEdit;
    private EditText emailEdit;
    private EditText confirmEmailEdit;
    private EditText mobilePhoneEdit;
    private EditText birthdateEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private TextInputLayout firstNameLayout;
    private TextInputLayout lastNameLayout;
    private TextInputLayout emailLayout;
    private TextInputLayout confirmEmailLayout;
    private TextInputLayout mobilePhoneLayout;
    private TextInputLayout birthdateLayout;
    private TextInputLayout passwordLayout;
    private TextInputLayout confirmPasswordLayout;
    private TextView loginHereSizeView;
    private TextView loginHereLinkView;
    private CheckBox termsCheckBox2;
    private TextView termsLinkView;
    private TextView privacyLinkView;
    private TextView contactUsLinkView;
    private TextView termsSizeView;
    private Button signUpButton;
    /**
     * Holds the dialog for account creation or logging in; showProgress(false) dismisses only the
     * dialog this field currently refers to.
     */
    private ProgressDialog progressDialog;
    /**
     * Set only by the date picker's onDateSet and null until a date is picked. It is the picker's
     * starting date and is sent as yyyy-MM-dd on submit.
     */
    private Date birthdate;
    private TextView selectBakeryView;
    /**
     * The chosen bakery, or null. It is written only through setSelectedPlace, and its id and name
     * are added to the request on submit.
     */
    private Place place;
    /**
     * Loading dialog for the contact page fetch, kept apart from progressDialog so each flow
     * dismisses its own dialog.
     */
    private ProgressDialog loadingDialog;
    /**
     * Phone watcher from createPhoneFormatWatcher, kept so setupFieldListeners can detach it from
     * the phone field.
     */
    private TextWatcher textWatcher;
    private CheckBox marketingCommsCheckBox;
    private View scrollView;
    /**
     * The same object createPresenter returns; the contact link uses it to request content pages.
     */
    private ContentPresenter presenter;

    /**
     * Ties the sign-up button to the terms checkbox and builds the terms sentence as three
     * clickable ranges. It reads signUpButton and termsCheckBox2, so it must run after bindViews.
     */
    private void setupTermsLink() {

        final String termsAndPrivacy = getString(R.string.terms_and_privacy);
        TextView privacyView = findViewById(R.id.terms_view);
        // The button starts disabled, and only the checkbox listener below turns it on, so no
        // submit is possible until the terms box is ticked.
        signUpButton.setEnabled(false);
        termsCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                signUpButton.setEnabled(isChecked);
            }
        });

        SpannableString styledString = new SpannableString(termsAndPrivacy);
        // Each span sets its colour again after super.updateDrawState, so the colour resource wins
        // over whatever the base span draws.
        StyledSpan termsSpan = new StyledSpan(Typeface.createFromAsset(getAssets(), "fonts/proxima_nova_bold.otf"), Color.BLACK, true) {
            @Override
            public void updateDrawState(TextPaint tp) {
                super.updateDrawState(tp);
                tp.setColor(getResources().getColor(R.color.black));
            }

            @Override
            public void onClick(View widget) {
                SupportLinks.openTerms(CobsRegistrationActivity.this);
            }
        };

        StyledSpan privacySpan = new StyledSpan(Typeface.createFromAsset(getAssets(), "fonts/proxima_nova_bold.otf"), Color.BLACK, true) {
            @Override
            public void updateDrawState(TextPaint tp) {
                super.updateDrawState(tp);
                tp.setColor(getResources().getColor(R.color.black));
            }

            @Override
            public void onClick(View widget) {
                SupportLinks.openPrivacy(CobsRegistrationActivity.this);
            }
        };

        // Covers the text before the terms phrase and makes it act as the checkbox label. With the
        // underline off it does not look like a link, and performClick fires the listener that
        // enables the button.
        StyledSpan plain = new StyledSpan(Typeface.createFromAsset(getAssets(), "fonts/proxima_nova_semibold.otf"), Color.BLACK, true) {
            @Override
            public void updateDrawState(TextPaint tp) {
                super.updateDrawState(tp);
                tp.setColor(getResources().getColor(R.color.black));
                tp.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                termsCheckBox2.performClick();
            }
        };

        // The terms and privacy strings must contain "terms & conditions" and "privacy policy"
        // exactly, in lower case. If either phrase is missing, indexOf returns -1 and setSpan
        // throws.
        styledString.setSpan(termsSpan, termsAndPrivacy.indexOf("terms & conditions"), termsAndPrivacy.indexOf("terms & conditions") + "terms & conditions".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The privacy range runs from the phrase's start to the end of the whole string. For
        // example, in a 60-character string with the phrase at index 46, it covers 46 to 60. Text
        // between the two phrases gets no span.
        styledString.setSpan(privacySpan, termsAndPrivacy.indexOf("privacy policy"), termsAndPrivacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The label range ends where the terms phrase begins, so the two ranges do not overlap.
        styledString.setSpan(plain, 0, termsAndPrivacy.indexOf("terms & conditions"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The checkbox text is emptied because the visible label is privacyView's spannable text.
        termsCheckBox2.setText("");

        privacyView.setText(styledString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so
        // none of the three ranges would react.
        privacyView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView marketingCommsView = findViewById(R.id.marketing_comms_view);
        // The marketing text acts as a tap target for its checkbox; the null check covers a layout
        // without that checkbox id.
        marketingCommsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (marketingCommsCheckBox != null) {
                    marketingCommsCheckBox.performClick();
                }
            }
        });
    }

    /**
     * Looks up every view field once and sets the input typeface. It ends by calling
     * setupFieldListeners, which needs the looked-up fields.
     */
    private void bindViews() {
        firstNameEdit = findViewById(R.id.first_name_edit_text);
        lastNameEdit = findViewById(R.id.last_name_edit_text);
        emailEdit = findViewById(R.id.email_edit_text);
        confirmEmailLayout = findViewById(R.id.confirm_email_text_input_layout);
        mobilePhoneEdit = findViewById(R.id.mobile_phone_edit_text);
        birthdateEdit = findViewById(R.id.birthdate_edit_text);
        passwordEdit = findViewById(R.id.password_edit_text);
        confirmPasswordEdit = findViewById(R.id.confirm_password_edit_text);
        termsCheckBox2 = findViewById(R.id.checkbox_terms_condition);
        firstNameLayout = findViewById(R.id.first_name_text_input_layout);
        lastNameLayout = findViewById(R.id.last_name_text_input_layout);
        emailLayout = findViewById(R.id.email_text_input_layout);
        confirmEmailEdit = findViewById(R.id.confirm_email_edit_text);
        mobilePhoneLayout = findViewById(R.id.mobile_phone_text_input_layout);
        birthdateLayout = findViewById(R.id.birthdate_text_input_layout);
        passwordLayout = findViewById(R.id.password_text_input);
        confirmPasswordLayout = findViewById(R.id.confirm_password_text_input);
        loginHereSizeView = findViewById(R.id.login_here_size_text_view);
        loginHereLinkView = findViewById(R.id.login_here_link_text_view);
        termsLinkView = findViewById(R.id.terms_link_text_view);
        privacyLinkView = findViewById(R.id.privacy_link_text_view);
        contactUsLinkView = findViewById(R.id.contact_us_link_text_view);
        termsSizeView = findViewById(R.id.terms_link_text_size);
        signUpButton = findViewById(R.id.sign_up_button);
        marketingCommsCheckBox = findViewById(R.id.checkbox_marketing_comms);
        selectBakeryView = findViewById(R.id.select_bakery_text_view);
        bakeryInfoImageView = findViewById(R.id.bakery_info_image_view);
        bakeryNameView = findViewById(R.id.bakery_name_text_view);
        bakeryAddressView = findViewById(R.id.bakery_address_text_view);
        deleteBakeryImageView = findViewById(R.id.delete_bakery_image_view);
        scrollView = findViewById(R.id.registration_scroll_view);

        UiUtils.applyTypeface(Typeface.createFromAsset(getAssets(), "fonts/proxima_nova.otf"),
                firstNameLayout, lastNameLayout, emailLayout, confirmEmailLayout,
                mobilePhoneLayout, birthdateLayout, passwordLayout, confirmPasswordLayout);

        setupFieldListeners();
    }

    /**
     * Used before the date picker opens, so the field that had focus does not keep its cursor
     * under the dialog.
     */
    private void clearFieldFocus() {
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
    }

    /**
     * Needs a focused view, because its window token is what tells the input method which keyboard
     * to hide; with no focus it does nothing.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Wires the choose-bakery link, the info icon and the remove icon.
     */
    private void setupBakeryListeners() {
        selectBakeryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CobsRegistrationActivity.this, CobsPlacesActivity.class);
                intent.putExtra("is_from_sign_up", true);
                // Request code 201 is the one onActivityResult checks before it reads the returned
                // place.
                startActivityForResult(intent, 201);
            }
        });

        bakeryInfoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CobsRegistrationActivity.this);
                View dialogView = LayoutInflater.from(v.getContext()).inflate(R.layout.dialog_bakery_info, null);
                builder.setView(dialogView);
                final AlertDialog dialog = builder.create();
                dialog.show();

                ImageView closeButton = dialogView.findViewById(R.id.close_button);
                // The dialog has no buttons of its own, so the close image in the inflated layout
                // dismisses it.
                closeButton.setOnClickListener(v1 -> dismissDialog(dialog, v1));
            }

            private static void dismissDialog(AlertDialog dialog, View v) {
                dialog.dismiss();
            }
        });

        deleteBakeryImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null empties the bakery name and address and puts the link back in its
                // select state.
                setSelectedPlace(null);
            }
        });
    }

    /**
     * Terms and privacy open directly. Contact builds an authenticated content-page request, and
     * its result is handled asynchronously in onContentPageLoaded or onContentError.
     */
    private void setupLinkListeners() {

        termsLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupportLinks.openTerms(CobsRegistrationActivity.this);
            }
        });

        privacyLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupportLinks.openPrivacy(CobsRegistrationActivity.this);
            }
        });

        contactUsLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = SupportLinks.getContactText(CobsRegistrationActivity.this);
                ContentPageRequest request = new ContentPageRequest.ContentPageRequestBuilder().buildAuthenticated();
                request.setUrl(url);
                request.setOfferType(OfferType.Detail);
                // Relies on presenter having been set by createPresenter before this click can
                // happen.
                presenter.requestContentPage(request);
                // The loading dialog shown here is hidden by showLoading(false) in both content
                // callbacks.
                showLoading(true);
            }
        });
    }

    /**
     * Sets text sizes by copying them from reference views in the layout: the password hint's size
     * for the terms and marketing texts, termsSizeView's size for the footer links, and a dummy
     * button's size for the sign-up button.
     */
    private void applyTextSizes() {
        final View headingView = findViewById(R.id.heading_text_view);
        // Setting the same LayoutParams again after the first layout pass makes the heading
        // request a new layout.
        headingView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = headingView.getLayoutParams();
                headingView.setLayoutParams(layoutParams);
            }
        });
        float hintTextSize = ((TextView) findViewById(R.id.password_hint)).getTextSize();
        TextView termsView = findViewById(R.id.terms_view);
        TextView marketingCommsView = findViewById(R.id.marketing_comms_view);
        UiUtils.setTextSizes(hintTextSize, termsView);
        UiUtils.setTextSizes(hintTextSize, marketingCommsView);

        final TextView dividerView = findViewById(R.id.divider);
        final TextView loginHereDescriptionView = findViewById(R.id.login_here_description_text_view);

        // Posted, so the size is read from termsSizeView only after the view has been through
        // layout.
        termsSizeView.post(new Runnable() {
            @Override
            public void run() {
                UiUtils.setTextSizes(termsSizeView.getTextSize(),
                        loginHereSizeView, loginHereLinkView, dividerView,
                        termsLinkView, privacyLinkView, contactUsLinkView, loginHereDescriptionView);
            }
        });

        final float regularTextSize = ((Button) findViewById(R.id.sign_up_dummy_button)).getTextSize();
        UiUtils.setTextSizes(regularTextSize, signUpButton);
    }


    /**
     * Sets up the birthdate picker and clear icon, the submit click, error clearing on the
     * password fields, and the jump from phone to birthdate.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupFieldListeners() {
        // Detaches whatever watcher createPhoneFormatWatcher last returned and stored in
        // textWatcher.
        mobilePhoneEdit.removeTextChangedListener(textWatcher);
        birthdateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdatePicker();
            }
        });

        final Drawable deleteIcon = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_delete);
        // On ACTION_UP, a touch within the rightmost strip as wide as the delete icon clears the
        // text and returns true. This consumes the touch, so the click listener does not also open
        // the picker. For example, with a width of 600 and a 48-pixel icon, x >= 552 clears. The
        // birthdate field is not reset here, but submit also requires non-empty text.
        birthdateEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int drawableRight = birthdateEdit.getWidth();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (deleteIcon != null && event.getX() >= (drawableRight - deleteIcon.getIntrinsicWidth())) {
                        birthdateEdit.setText(null);
                        return true;
                    }
                }
                return false;
            }
        });

        // getClickListener comes from the base class; what the button does on tap is decided
        // there.
        signUpButton.setOnClickListener(getClickListener());


        addClearErrorOnChange(R.id.password_edit_text, R.id.password_text_input);
        addClearErrorOnChange(R.id.confirm_password_edit_text, R.id.confirm_password_text_input);

        // Pressing the keyboard's next action on the phone field opens the date picker. Returning
        // false leaves the default next handling in place.
        mobilePhoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    birthdateEdit.performClick();
                }
                return false;
            }
        });
    }

    /**
     * Shows or hides loadingDialog. It returns early once the activity is finishing or destroyed,
     * because a dialog cannot be attached to that window.
     */
    private void showLoading(boolean show) {
        if (isFinishing() || UiHelper.isActivityDestroyed(this)) {
            // can't do anything with an old activity that was destroyed
            Log.w("RegistrationActivity", "No existing activity");
            return;
        } else if (show) {
            // Indeterminate and not cancelable, so the user cannot back out while the contact page
            // loads; each call replaces the reference.
            loadingDialog = ProgressDialog.show(this, "", "Loading...", true, false);
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Dismisses loadingDialog before destruction so its window is not left attached to a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Opens a date picker that starts at the chosen birthdate, or at today if none is chosen, with
     * today's time passed as the maximum date.
     */
    private void showBirthdatePicker() {
        clearFieldFocus();
        hideKeyboard();

        Calendar today = Calendar.getInstance();
        int currentYear = today.get(Calendar.YEAR);
        int currentMonth = today.get(Calendar.MONTH);
        int currentDayOfMonth = today.get(Calendar.DAY_OF_MONTH);

        Calendar defaultCalendar = Calendar.getInstance();
        if (birthdate != null) {
            defaultCalendar.setTime(birthdate);
        } else {
            defaultCalendar.set(Calendar.DAY_OF_MONTH, currentDayOfMonth);
            defaultCalendar.set(Calendar.MONTH, currentMonth);
            defaultCalendar.set(Calendar.YEAR, currentYear);
        }
        int defaultYear = defaultCalendar.get(Calendar.YEAR);
        int defaultMonth = defaultCalendar.get(Calendar.MONTH);
        int defaultDayOfMonth = defaultCalendar.get(Calendar.DAY_OF_MONTH);

        Calendar maxDateCalendar = Calendar.getInstance();
        maxDateCalendar.set(Calendar.DAY_OF_MONTH, currentDayOfMonth);
        maxDateCalendar.set(Calendar.MONTH, currentMonth);
        maxDateCalendar.set(Calendar.YEAR, currentYear);
        // Only the day, month and year fields are set, so this is today at the current time of
        // day.
        long maxDate = maxDateCalendar.getTimeInMillis();

        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Builds local midnight of the chosen day; the month is zero-based, so 15 March
                // 1990 arrives as (1990, 2, 15).
                long time = new GregorianCalendar(year, month, day).getTimeInMillis();
                birthdate = new Date(time);
                birthdateEdit.setText(OperatingHoursFormatter.formatDate(birthdate));
                // Clears any error on the EditText itself; errors from validation are set on
                // birthdateLayout.
                birthdateEdit.setError(null);
            }
        };
        DateParser.showDatePicker(this, defaultYear, defaultMonth, defaultDayOfMonth, maxDate, dateListener);
    }

    /**
     * Stores the place and fills the name and address rows; UiHelper.setPlainTextOrHide handles
     * empty text. The link switches between its select text and an underlined "+ change" text, and
     * the remove icon shows only in the change state.
     */
    private void setSelectedPlace(Place place) {
        this.place = place;
        String bakeryName = "";
        String bakeryAddress = "";
        if (place != null) {
            bakeryName = this.place.getLabel();
            bakeryAddress = UiUtils.formatAddress(this.place);
        }
        UiHelper.setPlainTextOrHide(bakeryNameView, bakeryName);
        UiHelper.setPlainTextOrHide(bakeryAddressView, bakeryAddress);
        // A place whose label and address are both empty shows the select state, yet this.place
        // still holds it and it is still sent on submit.
        if (TextUtils.isEmpty(bakeryName) && TextUtils.isEmpty(bakeryAddress)) {
            selectBakeryView.setText(R.string.select_bakery);
            deleteBakeryImageView.setVisibility(View.GONE);
        } else {
            String styledChangebakeryText = getString(R.string.change_bakery);
            selectBakeryView.setText(Html.fromHtml("+ <u>" + styledChangebakeryText + "</u>"));
            deleteBakeryImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes FormParams from the "primary_params" extra, or builds them from the client id and
     * secret resources when that extra is absent. The ContentPresenter it creates is also stored
     * in presenter for content-page requests.
     */
    @Override
    protected SignUpPresenter createPresenter() {
        FormParams params = getIntent().getParcelableExtra("primary_params");
        if (params == null) {
            params = new FormParams.Builder().withClientId(getString(R.string.client_id))
                    .withClientSecret(getString(R.string.client_secret)).build();
        }
        presenter = new ContentPresenter(params, this);
        return presenter;
    }

    /**
     * Dismisses progress first. Error 4029 marks has_user in "cobs_preference" and cancels the
     * notification, then opens email verification with the typed email in a cleared task, so back
     * does not return here. Any other error shows an alert.
     */
    @Override
    public void onError(String error, int errorNumber) {
        showProgress(false);
        if (errorNumber == 4029) {
            CobsNotificationReceiver.cancelNotification();
            PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext(), "cobs_preference");
            preferenceStore.putBoolean("has_user", true);
            preferenceStore.commit();
            Intent intent = new Intent(this, CobsEmailVerificationActivity.class);
            intent.putExtra("email_key", emailEdit.getText().toString());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            DialogUtils.showSimpleAlert(this, getString(R.string.login), error);
        }
    }

    @Override
    public void onFieldErrorsReceived(HashMap<String, Object> hashMap, HashMap<String, List<String>> hashMap1) {
    }

    /**
     * True when any of the seven text fields has text. Confirm email, the checkboxes and the
     * chosen bakery are not checked.
     */
    @Override
    protected boolean hasUnsavedInput() {
        String firstName = firstNameEdit.getText().toString();
        String lastName = lastNameEdit.getText().toString();
        String email = emailEdit.getText().toString();
        String mobilePhone = mobilePhoneEdit.getText().toString();
        String birthdate = birthdateEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String passwordConfirm = confirmPasswordEdit.getText().toString();
        return !TextUtils.isEmpty(firstName) ||
                !TextUtils.isEmpty(lastName) ||
                !TextUtils.isEmpty(email) ||
                !TextUtils.isEmpty(mobilePhone) ||
                !TextUtils.isEmpty(birthdate) ||
                !TextUtils.isEmpty(password) ||
                !TextUtils.isEmpty(passwordConfirm);
    }

    /**
     * Called once sign-up has finished: records has_user, cancels the notification, and starts the
     * main screen in a new, cleared task.
     */
    @Override
    public void navigateNext() {
        CobsNotificationReceiver.cancelNotification();
        PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext(), "cobs_preference");
        preferenceStore.putBoolean("has_user", true);
        preferenceStore.commit();
        Intent intent = new Intent(this, CobsMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Checks the fields in screen order. Each failing field gets an error on its layout, and each
     * passing field's error is switched off, so stale messages disappear. Last name and birthdate
     * are optional; if all checks pass, the request is built and sent.
     */
    @Override
    protected void validateAndSubmit() {
        hideKeyboard();
        String firstName = firstNameEdit.getText().toString();
        String lastName = lastNameEdit.getText().toString();
        String email = emailEdit.getText().toString();
        String confirmEmail = confirmEmailEdit.getText().toString();
        String mobilePhone = mobilePhoneEdit.getText().toString();
        String birthdate = birthdateEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String confirmPassword = confirmPasswordEdit.getText().toString();
        boolean hasErrors = false;
        View firstInvalidView = null;

        if (TextUtils.isEmpty(firstName)) {
            firstNameLayout.setErrorEnabled(true);
            firstNameLayout.setError(getString(R.string.first_name_missing));
            hasErrors = true;
            firstInvalidView = firstInvalidView(firstInvalidView, firstNameEdit);
        } else {
            firstNameLayout.setErrorEnabled(false);
        }


        // An empty email gives the missing message. Otherwise the address must match
        // Patterns.EMAIL_ADDRESS or the field shows the invalid message.
        if (TextUtils.isEmpty(email)) {
            emailLayout.setErrorEnabled(true);
            emailLayout.setError(getString(R.string.email_missing));
            hasErrors = true;
            firstInvalidView = firstInvalidView(firstInvalidView, emailEdit);
        } else if (!(TextUtils.isEmpty(email) || Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
            emailLayout.setErrorEnabled(true);
            emailLayout.setError(getString(R.string.email_invalid));
            hasErrors = true;
            firstInvalidView = firstInvalidView(firstInvalidView, emailEdit);
        } else {
            emailLayout.setErrorEnabled(false);
        }

        // Mismatch is checked before format, so the confirm field shows the format message only
        // when it equals the email. For example, with "abc" in both fields, both layouts show the
        // invalid message.
        if (TextUtils.isEmpty(confirmEmail)) {
            confirmEmailLayout.setErrorEnabled(true);
            confirmEmailLayout.setError(getString(R.string.confirm_email_missing));
            hasErrors = true;
            firstInvalidView = firstInvalidView(firstInvalidView, confirmEmailEdit);
        } else if (!email.equals(confirmEmail)) {
            confirmEmailLayout.setErrorEnabled(true);
            confirmEmailLayout.setError(getString(R.string.email_not_matched));
            hasErrors = true;
            firstInvalidView = firstInvalidView(firstInvalidView, confirmEmailEdit);
        } else if (!(TextUtils.isEmpty(confirmEmail) || Patterns.EMAIL_ADDRESS.matcher(confirmEmail).matches())) {
            confirmEmailLayout.setErrorEnabled(true);
            confirmEmailLayout.setError(getString(R.string.email_invalid));
            hasErrors = true;
            firstInvalidView = firstInvalidView(firstInvalidView, confirmEmailEdit);
        } else {
            confirmEmailLayout.setErrorEnabled(false);
        }

        if (TextUtils.isEmpty(mobilePhone)) {
            mobilePhoneLayout.setErrorEnabled(true);
            mobilePhoneLayout.setError(getString(R.string.mobile_missing));
            hasErrors = true;
            firstInvalidView = firstInvalidView(firstInvalidView, mobilePhoneEdit);
        } else {
            mobilePhoneLayout.setErrorEnabled(false);
        }

        if (TextUtils.isEmpty(password)) {
            passwordLayout.setErrorEnabled(true);
            passwordLayout.setError(getString(R.string.password_missing));
            hasErrors = true;
            firstInvalidView = firstInvalidView(firstInvalidView, passwordEdit);
        } else {
            passwordLayout.setErrorEnabled(false);
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            confirmPasswordLayout.setErrorEnabled(true);
            confirmPasswordLayout.setError(getString(R.string.confirm_password_missing));
            hasErrors = true;
            firstInvalidView = firstInvalidView(firstInvalidView, confirmPasswordEdit);
        } else if (!password.equals(confirmPassword)) {
            confirmPasswordLayout.setErrorEnabled(true);
            confirmPasswordLayout.setError(getString(R.string.password_not_matched));
            hasErrors = true;
            firstInvalidView = firstInvalidView(firstInvalidView, confirmPasswordEdit);
        } else {
            confirmPasswordLayout.setErrorEnabled(false);
        }

        // firstInvalidView is never null here, because every branch that sets hasErrors also sets
        // it.
        if (hasErrors) {
            firstInvalidView.requestFocus();
        } else {
            // Stored in progressDialog so that showProgress(false) on error dismisses this
            // dialog.
            progressDialog = ProgressDialog.show(this, "", getString(R.string.progress_create_account_message), true, false);
            // Built afresh from the client id and secret; the "primary_params" extra read in
            // createPresenter is not used.
            FormParams params = new FormParams.Builder().withClientId(getString(R.string.client_id))
                    .withClientSecret(getString(R.string.client_secret)).build();
            params.setFirstName(firstName);
            params.setEmail(email);
            params.setMobilePhone(mobilePhone);
            params.setPassword(password);
            params.setPasswordConfirmation(confirmPassword);
            // An empty last name is sent as an empty string rather than left unset.
            if (!TextUtils.isEmpty(lastName)) {
                params.setLastName(lastName);
            } else {
                params.setLastName("");
            }
            // A birthdate is sent only when the text is non-empty and a Date was picked. Locale.US
            // keeps the digits in ASCII on any device, so 15 March 1990 becomes "1990-03-15".
            if (!TextUtils.isEmpty(birthdate) && this.birthdate != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                String birthdateString = format.format(this.birthdate);
                params.setBirthdate(birthdateString);
            }
            // The opt-in is sent as a boolean, under a key taken from a string resource.
            params.putParam(getString(R.string.field_receive_mail_offers), marketingCommsCheckBox.isChecked());
            // The store id and name are added only when a bakery is chosen; otherwise neither key
            // is present.
            if (this.place != null) {
                params.putParam("sign_up_store_id", this.place.getIntegrationId());
                params.putParam("sign_up_store", this.place.getName());
            }
            getPresenter().register(params, false);
        }
    }

    /**
     * Keeps the first non-null view, so when both first name and password are empty, focus goes to
     * first name.
     */
    private View firstInvalidView(View firstInvalidView, View defaultView) {
        return firstInvalidView == null ? defaultView : firstInvalidView;
    }

    /**
     * Both the create-account and logging-in dialogs share progressDialog. Showing a new one
     * replaces the reference, so only the latest can be dismissed here.
     */
    @Override
    public void showProgress(boolean show) {
        // Each show call creates a new logging-in dialog and overwrites the field.
        if (show) {
            progressDialog = ProgressDialog.show(this, "", getString(R.string.logging_in), true, false);
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Hides the loading dialog, then opens the URL the returned page carries.
     */
    @Override
    public void onContentPageLoaded(ContentPage contentPage) {
        showLoading(false);
        UiUtils.openUrl(this, contentPage.getUrl());
    }

    /**
     * Shows the error in a snackbar anchored to the scroll view, not in a dialog.
     */
    @Override
    public void onContentError(String s) {
        showLoading(false);
        DialogUtils.showSnackbar(scrollView, s);
    }

    /**
     * Acts only on RESULT_OK for request 201. The "place" extra is parsed from JSON with Gson; a
     * missing or empty extra leaves the current selection as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 201) {
            String jsonPlace = data.getStringExtra("place");
            if (!TextUtils.isEmpty(jsonPlace)) {
                Gson gson = new Gson();
                Place place = gson.fromJson(jsonPlace, Place.class);
                setSelectedPlace(place);
            }
        }
    }

    /**
     * The order matters: bindViews fills the fields the others read, and setupTermsLink disables
     * the sign-up button before any tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        setupTermsLink();
        setupLinkListeners();
        setupLoginLink();
        setupBakeryListeners();
        applyTextSizes();
    }

    /**
     * The login link calls onBackPressed, which returns to the screen below this one in the back
     * stack.
     */
    private void setupLoginLink() {
        loginHereLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Keeps the watcher the base class creates, so setupFieldListeners can detach it from the
     * phone field.
     */
    @Override
    protected TextWatcher createPhoneFormatWatcher() {
        textWatcher = super.createPhoneFormatWatcher();
        return textWatcher;
    }
}
