/*
 * Profile edit screen built on a shared profile fragment. onCreateView looks up the form fields,
 * labels and error views, and the save menu item validates the first name and postal code on the
 * client. When the form passes and has changes, the changed field values are sent through the
 * presenter; its success callback shows a dialog whose OK action ends the activity with RESULT_OK.
 * Load and refresh failures show an error view with a retry action, and the loading, content and
 * error display methods do nothing once the fragment is detached. Menu titles are restyled with a
 * custom typeface span.
 */
package profile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvarix.profile.core.api.ProfileBody;
import com.solvarix.profile.core.api.ProfileQuery;
import com.solvarix.profile.core.model.MemberAttributes;
import com.solvarix.profile.ui.profile.ProfileFragment;
import com.solvarix.profile.ui.profile.ProfilePresenter;
import com.solvarix.profile.ui.profile.ProfileView;
import com.solvarix.profile.ui.widgets.ProfileFieldView;
import com.solvarix.profile.ui.widgets.ProfileFieldViews;
import com.solvarix.uikit.architecture.lce.LceAnimator;
import com.solvarix.uikit.widget.CustomTypefaceSpan;
import com.tormelor.cobs.R;
import com.tormelor.cobs.widget.CobsDateEditText;
import com.tormelor.cobs.widget.CobsProfileBooleanView;
import com.tormelor.cobs.widget.CobsProfileEditText;
import com.tormelor.cobs.widget.CobsProfileSingleChoiceListEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.common.DialogUtils;

import app.support.UiUtils;

import java.util.List;
import java.util.Map;

public class ProfileEditFragment extends ProfileFragment<ProfileView, ProfilePresenter<ProfileView>> {

    /**
     * Field views found from getProfileFieldViewIds in onCreateView; passed along when collecting
     * changed values on save.
     */
    private List<ProfileFieldView> profileFieldViews;
    private CobsProfileEditText firstNameEditText;
    private TextInputLayout firstNameInputLayout;
    private CobsProfileEditText lastNameEditText;
    private CobsDateEditText birthdateEditText;
    private CobsProfileEditText postalCodeEditText;
    private TextInputLayout postalCodeInputLayout;
    private CobsProfileSingleChoiceListEditText householdIncomeEditText;
    private CobsProfileEditText numberOfChildrenEditText;
    /**
     * Label views inside the three boolean toggle views; their text is set in bindViews.
     */
    private TextView emailLabelView, pushLabelView, commsLabelView;
    /**
     * Used only as a source of text size for errorMessageView.
     */
    private TextView emptyListSizeTextView;
    /**
     * Stored in onAttach and passed when collecting field changes.
     */
    private Context context;
    private TextView errorMessageView;


    /**
     * Applies tintMenuItem to each top-level item; submenu items are reached through its
     * recursion.
     */
    public static void tintMenu(Menu menu, Context context) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            tintMenuItem(item, context);
        }
    }

    /**
     * Recurses into any submenu first, then replaces the item's own title with a copy spanned end
     * to end by a custom typeface span, so parents and children are all restyled.
     */
    public static void tintMenuItem(MenuItem item, Context context) {
        if (item.hasSubMenu()) {
            for (int i = 0; i < item.getSubMenu().size(); i++) {
                MenuItem subItem = item.getSubMenu().getItem(i);
                tintMenuItem(subItem, context);
            }
        }

        SpannableString spanString = new SpannableString(item.getTitle());

        // SPAN_INCLUSIVE_INCLUSIVE keeps the span covering text inserted at either end of the
        // title.
        spanString.setSpan(
                new CustomTypefaceSpan(
                        context,
                        "proxima_nova_bold.otf"),
                0,
                spanString.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        item.setTitle(spanString);


    }

    private void updateProfile() {

        // Progress is shown before the change map is built; a request goes out only when the map
        // holds at least one entry.
        showProgress(true);

        // The changed fields returned here become the request parameters.
        Map<String, String> params = ProfileFieldViews.getProfileFieldViewChanges(context, profileFieldViews, false);

        if (!params.isEmpty()) {
            // The query is built with no options set.
            ProfileQuery query = (ProfileQuery) new ProfileQuery.ProfileQueryBuilder().build();
            ProfileBody body = new ProfileBody.ProfileBodyBuilder()
                    .params(params)
                    .build();
            getPresenter().updateProfile(query, body);
        }
    }

    /**
     * Dialog click handler that ignores its arguments; it sets RESULT_OK before finishing so the
     * launching activity receives a successful result.
     */
    private void finishAfterUpdate(DialogInterface dialogInterface, int position) {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * Runs every check before deciding, so all field errors show at once, then focuses the first
     * invalid field in check order.
     */
    private void submitProfileChanges() {

        UiUtils.hideKeyboard(getActivity());
        // Text is read from the inner EditText of each custom field view.
        String firstName = firstNameEditText.mEditText.getText().toString();
        String postalCode = postalCodeEditText.mEditText.getText().toString();

        boolean formFault = false;
        View firstInvalidView = null;

        // First name is required, and an empty string triggers the error.
        if (TextUtils.isEmpty(firstName)) {
            formFault = true;
            firstNameInputLayout.setErrorEnabled(true);
            firstNameInputLayout.setError(getString(R.string.first_name_missing));
            firstInvalidView = firstInvalidView(firstInvalidView, firstNameEditText);
        } else {
            // Clears an earlier error once the field is valid again.
            firstNameInputLayout.setErrorEnabled(false);
        }

        // Postal code is optional but needs at least 5 characters when present. For example,
        // '1234' fails while '' and '12345' pass, and the input filter caps it at 6.
        if (!TextUtils.isEmpty(postalCode) && postalCode.length() < 5) {
            formFault = true;
            postalCodeInputLayout.setErrorEnabled(true);
            postalCodeInputLayout.setError(getString(R.string.postcode_min_length));
            firstInvalidView = firstInvalidView(firstInvalidView, postalCodeEditText);
        } else {
            postalCodeInputLayout.setErrorEnabled(false);
        }

        // When formFault is true, at least one check above has already set firstInvalidView.
        if (formFault) {
            firstInvalidView.requestFocus();
        } else if (hasChanges()) {
            updateProfile();
        } else {
            DialogUtils.showSimpleAlert(getActivity(), "", getString(R.string.message_update_profile_no_changes));
        }
    }

    /**
     * Keeps the first invalid view found. For example, if both fields are invalid, it returns the
     * first-name field, because that field is checked first.
     */
    private View firstInvalidView(View invalidView, View nextInvalidView) {
        if (invalidView == null) {
            return nextInvalidView;
        } else {
            return invalidView;
        }
    }

    /**
     * Pressing Enter on last name moves focus to birthdate, and the income single-choice field is
     * wired to pass focus to the children field.
     */
    private void setupFieldFormatters() {
        UiUtils.setNextFocusOnEnter(getActivity(), lastNameEditText.mEditText, birthdateEditText.mEditText);
        UiUtils.setupSingleChoiceFocus(getActivity(), householdIncomeEditText, true, numberOfChildrenEditText.mEditText);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        // Caps postal code input at 6 characters, one above the 5-character minimum checked on
        // save.
        postalCodeEditText.mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        emailLabelView.setText(getString(R.string.receive_email_label));
        pushLabelView.setText(getString(R.string.receive_push_label));
        commsLabelView.setText(getString(R.string.receive_comms_label));
    }

    /**
     * Field ids handed to findProfileFieldViews in onCreateView; the resulting list drives change
     * collection on save.
     */
    @Override
    protected int[] getProfileFieldViewIds() {
        return new int[]{
                R.id.first_name_edit_text,
                R.id.last_name_edit_text,
                R.id.birthdate_edit_text,
                R.id.gender_edit_text,
                R.id.household_income_edit_text,
                R.id.number_of_children_edit_text,
                R.id.mailing_street_edit_text,
                R.id.mailing_city_edit_text,
                R.id.mailing_state_edit_text,
                R.id.mailing_postal_code_edit_text,
                R.id.receive_email_communications_boolean_view,
                R.id.receive_push_boolean_view,
                R.id.receive_communications_boolean_view
        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Restyles every item title, including submenu items, after the base call has run.
        tintMenu(menu, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up after the base class builds the layout, so each id used below must
        // be present in it.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        profileFieldViews = ProfileFieldViews.findProfileFieldViews(view, getProfileFieldViewIds());
        firstNameEditText = view.findViewById(R.id.first_name_edit_text);
        lastNameEditText = view.findViewById(R.id.last_name_edit_text);
        birthdateEditText = view.findViewById(R.id.birthdate_edit_text);
        postalCodeEditText = view.findViewById(R.id.mailing_postal_code_edit_text);
        householdIncomeEditText = view.findViewById(R.id.household_income_edit_text);
        numberOfChildrenEditText = view.findViewById(R.id.number_of_children_edit_text);
        // Each text field holds its own view with the shared text_input_layout id, so the lookup
        // starts from the field view rather than the root.
        firstNameInputLayout = firstNameEditText.findViewById(R.id.text_input_layout);
        postalCodeInputLayout = postalCodeEditText.findViewById(R.id.text_input_layout);
        CobsProfileBooleanView emailBooleanView = view.findViewById(R.id.receive_email_communications_boolean_view);
        CobsProfileBooleanView pushBooleanView = view.findViewById(R.id.receive_push_boolean_view);
        CobsProfileBooleanView commsBooleanView = view.findViewById(R.id.receive_communications_boolean_view);
        emailLabelView = emailBooleanView.findViewById(R.id.label_text_view);
        pushLabelView = pushBooleanView.findViewById(R.id.label_text_view);
        commsLabelView = commsBooleanView.findViewById(R.id.label_text_view);
        errorMessageView = view.findViewById(R.id.error_message);
        // Removes the click listener from the error view, leaving the retry text as the reload
        // trigger.
        mErrorView.setOnClickListener(null);
        emptyListSizeTextView = view.findViewById(R.id.empty_list_size_text_view);
        // Posted so the reference size is read after layout; the error message is then given the
        // same text size.
        emptyListSizeTextView.post(new Runnable() {
            @Override
            public void run() {
                UiUtils.setTextSizes(emptyListSizeTextView.getTextSize(), errorMessageView);
            }
        });
        // Retry shows loading and then asks the presenter to fetch the profile again.
        view.findViewById(R.id.retry_text_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getPresenter().loadData();
            }
        });
        // Runs last because it uses the field views assigned above.
        setupFieldFormatters();

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item triggers validation, and returning false leaves every selection open
        // to other handlers.
        if (R.id.save == item.getItemId()) {
            submitProfileChanges();
        }
        return false;
    }

    @Override
    public void onLoadFailed(String message) {
        // Initial load failures are handled the same way as refresh failures.
        onRefreshFailed(message);
    }

    @Override
    public void onRefreshFailed(String message) {
        // Falls back to the generic error string when the message is null or empty.
        String errorMessage = TextUtils.isEmpty(message) ? getString(R.string.error_generic) : message;
        errorMessageView.setText(errorMessage);
        showError();
    }

    @Override
    public void showContent() {
        // Returns early when the fragment is not attached, so the getActivity and getView calls
        // below are skipped.
        if (!this.isAdded()) {
            return;
        }
        UiUtils.hideLoading(getActivity(), getView());
        super.showContent();
    }

    @Override
    public void showError() {
        if (!this.isAdded()) {
            return;
        }
        UiUtils.hideLoading(getActivity(), getView());
        super.showError();
    }

    @Override
    public void showLoading() {
        if (!this.isAdded()) {
            return;
        }
        // After the first load, the loader from UiUtils is animated in place of the content and
        // error views; the initial load uses the base behavior.
        if (!mInitialLoad) {
            LceAnimator.showLoading(UiUtils.showLoading(getActivity(), getView()), mContentView, mErrorView);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void showUpdatedProfile(MemberAttributes memberAttributes) {

        // Stops the progress shown in updateProfile before the success dialog appears.
        showProgress(false);
        
        // Captured for the lambda, whose OK action finishes the activity.
        ProfileEditFragment fragment = this;
        
        DialogUtils.showAlertWithNegative(getActivity(), "", getString(R.string.message_update_profile_successful), getString(R.string.ok),
                (dialogInterface, i) -> {
                    fragment.finishAfterUpdate(dialogInterface, i);
                }, false);
    }
}
