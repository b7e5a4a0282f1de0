/*
 * Shows the signed-in member's profile, lets the user edit its fields, mailing country and state,
 * and avatar, and offers three ways to delete the account. Network work goes through the
 * presenter, which reports back through the view callbacks here (showProfile, showUpdatedProfile,
 * showUpdatedAvatar and the failure methods). A save is a chain: updateProfile sends changed
 * fields, showUpdatedProfile then uploads a pending avatar if one exists, and showUpdatedAvatar
 * closes the flow. Shared flags (mProfileViewMode, mIsInEditMode, mIsLoading, mDidErrorOccur)
 * decide which menu actions onPrepareOptionsMenu shows. Picking an avatar runs from the avatar
 * click through the permission helper, onCameraStorageGranted and onActivityResult.
 */
package com.solvarix.profile.ui.profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.file.FilePart;
import app.common.DialogUtils;
import app.core.BaseApplication;
import app.core.Sdk;
import util.ImageCapture;
import app.util.ImageLoader;
import util.ImagePicker;
import util.UriUtils;
import util.UserPreferences;
import referral.ReferralUtils;

import permission.StoragePermissionHelper;

import com.solvarix.profile.core.api.ProfileBody;
import com.solvarix.profile.core.api.ProfileQuery;
import com.solvarix.profile.core.model.Avatar;
import com.solvarix.profile.core.model.MemberAttribute;
import com.solvarix.profile.core.model.MemberAttributes;
import com.solvarix.profile.core.model.Profile;
import com.solvarix.profile.ui.widgets.AvatarView;
import com.solvarix.profile.ui.widgets.ProfileCountryStateSelector;
import com.solvarix.profile.ui.widgets.ProfileFieldView;
import com.solvarix.profile.ui.widgets.ProfileFieldViews;
import com.solvarix.uikit.architecture.refreshable.RefreshableFragment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import res.ColorRes;
import res.IdRes;
import res.Layout;
import res.MenuRes;
import res.Strings;

/**
 * The type parameters let a subclass plug in its own view and presenter, and the protected methods
 * (field ids, hasChanges, showProgress, updateAvatar) give it hooks to override.
 */
public class ProfileFragment<V extends ProfileView, P extends ProfilePresenter<V>>
        extends RefreshableFragment<V, P> implements ProfileView, StoragePermissionHelper.Callback {
    static final String CODE = "code";

    static final String CURRENT_PASSWORD = "current_password";
    /**
     * Argument key for the screen mode: "view" is read-only, "edit" opens straight into editing,
     * and any other value (default "view_edit") starts read-only with an edit toggle.
     */
    public static final String VIEW_MODE = "view_mode";

    private Button mDeleteAccountPasswordButton;
    private Button mDeleteAccountOtpButton;

    private AvatarView mAvatarView;
    private List<ProfileFieldView> mProfileFieldViewList;
    private Profile mProfile;

    /**
     * Created on the first avatar click; its state is written in onSaveInstanceState and read back
     * in onActivityCreated when an instance exists.
     */
    private ImageCapture mImageIntent;

    /**
     * Request code for the image picker; onActivityResult ignores results with any other code.
     */
    private final int SELECT_PHOTO = 1001;
    private ProfileCountryStateSelector mProfileCountryStateSelector;
    /**
     * Set in onAttach and used for dialogs, preferences and change detection.
     */
    private Context mContext;

    /**
     * Child fragment without a view that runs the permission request; it exists only after
     * initCameraStorageHelper runs.
     */
    private StoragePermissionHelper mCameraStoragePermissionHelper;

    /**
     * One progress dialog, reused for every load and save.
     */
    private ProgressDialog mUpdateProgressDialog;
    private String mProfileViewMode;
    private boolean mDidErrorOccur;
    /**
     * Starts true so every menu action stays hidden until the first profile arrives in
     * showProfile.
     */
    private boolean mIsLoading = true;
    private boolean mIsInEditMode;

    /**
     * Looks the helper up by tag first, so a helper the child fragment manager restored after
     * recreation is reused instead of a second one being added. The add is committed
     * asynchronously.
     */
    private void initCameraStorageHelper() {
        mCameraStoragePermissionHelper = (StoragePermissionHelper) getChildFragmentManager().findFragmentByTag("StoragePermissionHelper");
        if (mCameraStoragePermissionHelper == null) {
            mCameraStoragePermissionHelper = new StoragePermissionHelper();
            getChildFragmentManager().beginTransaction().add(mCameraStoragePermissionHelper, "StoragePermissionHelper").commit();
        }
    }

    /**
     * Resolves the picked image to a file path. It tries the path lookup for the platform level,
     * then the data-column query, and finally the picker's default path, which also covers a
     * result whose Uri is null. Returns null or empty only if all of these fail.
     */
    private String setAvatarFromSelection(Intent data) {
        String imagePath = null;
        Uri imageUri = data.getData();
        if (imageUri != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imagePath = UriUtils.getPath(getActivity(), imageUri);
            } else {
                imagePath = UriUtils.getLegacyPath(getActivity(), imageUri);
            }
            if (TextUtils.isEmpty(imagePath)) {
                imagePath = UriUtils.getDataColumnPath(getContext(), imageUri);
            }
        }
        if (TextUtils.isEmpty(imagePath)) {
            imagePath = ImagePicker.defaultImagePath(mContext);
        }
        return imagePath;
    }

    /**
     * Does nothing but show an alert when hasChanges reports no edits. Otherwise it shows progress
     * and sends the field changes. If only the avatar changed, the field map is empty and it skips
     * straight to the avatar upload.
     */
    private void updateProfile() {
        if (hasChanges()) {
            showProgress(true);
            Map<String, String> updatedProfileFieldViews = ProfileFieldViews.getProfileFieldViewChanges(mContext,
                    mProfileFieldViewList, isMailingCountryUS());
            if (null != mProfileCountryStateSelector) {
                Map<String, String> countryStateChanges = ProfileFieldViews.getMailingStateCountryChanges(mContext, mProfileCountryStateSelector);
                if (!countryStateChanges.isEmpty()) {
                    // Values from the profile field views take precedence over the selector's
                    Map<String, String> combinedCountryStateFields = new HashMap<>(countryStateChanges);
                    // Example: fields yield {a=1} and the selector yields {a=2, b=3}; removing key
                    // a from the copy leaves {b=3}, so the merged map is {a=1, b=3}.
                    combinedCountryStateFields.keySet().removeAll(updatedProfileFieldViews.keySet());
                    updatedProfileFieldViews.putAll(combinedCountryStateFields);
                }
            }
            if (!updatedProfileFieldViews.isEmpty()) {
                ProfileQuery query = (ProfileQuery) new ProfileQuery.ProfileQueryBuilder()
                        .build();
                ProfileBody body = new ProfileBody.ProfileBodyBuilder()
                        .params(updatedProfileFieldViews)
                        .build();
                // The result arrives in showUpdatedProfile or showProfileUpdateFailed, and both
                // dismiss the progress dialog.
                getPresenter().updateProfile(query, body);
            } else {
                updateAvatar();
            }
        } else {
            DialogUtils.showSimpleAlert(getActivity(), "", getString(Strings.profile_no_changes));
        }
    }

    /**
     * Requires mProfile to be set. It first invalidates the options menu so onPrepareOptionsMenu
     * re-reads the edit flag. It then pushes that flag to every field, the selector and the
     * avatar, and refills them from mProfile, so any unsaved field edits are replaced by profile
     * values.
     */
    protected void bindViews() {
        getActivity().invalidateOptionsMenu();
        for (ProfileFieldView profileFieldView : mProfileFieldViewList) {
            profileFieldView.setIsInEditMode(isInEditMode());
        }
        ProfileFieldViews.populateProfileFieldViews(mProfile, mProfileFieldViewList);
        if (null != mProfileCountryStateSelector) {
            mProfileCountryStateSelector.setIsInEditMode(isInEditMode());
            ProfileFieldViews.populateMailingStateCountryView(getContext(), mProfile, mProfile.getMetadata(), mProfileCountryStateSelector);
        }
        if (mAvatarView != null) {
            mAvatarView.setIsInEditMode(isInEditMode());
            mAvatarView.initialize(mProfile, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click only starts the permission request; a grant continues in
                    // onCameraStorageGranted. It relies on the helper having been created in
                    // onCreateView ("edit" mode) or by the edit action.
                    if (null == mImageIntent) {
                        mImageIntent = new ImageCapture(getActivity());
                    }
                    mCameraStoragePermissionHelper.requestPermissions();
                }
            });
        }
    }

    /**
     * Deletes with no extra credential in the body. This is the direct-delete button's path.
     */
    public void deleteAccountUsingAccessToken() {
        ProfileBody body = new ProfileBody.ProfileBodyBuilder()
                .build();
        getPresenter().deleteAccount(body);
    }

    /**
     * Sends the one-time code the user typed into the OTP dialog, unvalidated and possibly empty.
     */
    public void deleteAccountUsingCode(String code) {
        ProfileBody body = new ProfileBody.ProfileBodyBuilder()
                .code(code)
                .build();
        getPresenter().deleteAccount(body);
    }

    /**
     * Sends the typed current password as the credential, unvalidated and possibly empty.
     */
    public void deleteAccountUsingPassword(String currentPassword) {
        ProfileBody body = new ProfileBody.ProfileBodyBuilder()
                .currentPassword(currentPassword)
                .build();
        getPresenter().deleteAccount(body);
    }

    /**
     * Returns false while no profile has loaded. Otherwise it returns true if any field differs,
     * an avatar Uri is pending, or the selector reports a state or country change.
     */
    protected boolean hasChanges() {
        boolean hasChanges = false;
        if (mProfile != null) {
            Map<String, String> profileDataChanges = ProfileFieldViews.getProfileFieldViewChanges(mContext, mProfileFieldViewList, isMailingCountryUS());
            Uri avatarDataChanges = ((mAvatarView != null) ? mAvatarView.getAvatarUri() : null);
            boolean countryStateSelectorChanges = null != mProfileCountryStateSelector && (mProfileCountryStateSelector.getStateDataChanges() != null || mProfileCountryStateSelector.getCountryDataChanges() != null);
            if (profileDataChanges.size() > 0 || avatarDataChanges != null || countryStateSelectorChanges) {
                hasChanges = true;
            }
        }
        return hasChanges;
    }

    /**
     * Case-insensitive match, so "us" also counts. Without a selector the result is false, and
     * that flag is passed to the field-change helpers.
     */
    protected boolean isMailingCountryUS() {
        if (mProfileCountryStateSelector != null) {
            return mProfileCountryStateSelector.getCountryCode().equalsIgnoreCase("US");
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores only onto an ImageCapture already held by this instance; nothing new is created
        // here.
        if (mImageIntent != null) {
            mImageIntent.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored and leaves the avatar unchanged.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == SELECT_PHOTO)) {
            String imagePath;
            if (data != null) {
                imagePath = setAvatarFromSelection(data);
            } else {
                imagePath = ImagePicker.defaultImagePath(mContext);
            }

            if (!TextUtils.isEmpty(imagePath)) {
                // Stores the picked image as a pending file Uri on the avatar view; nothing is
                // uploaded until the user saves.
                mAvatarView.setAvatarUri(Uri.fromFile(new File(imagePath)));
            } else {
                DialogUtils.showSimpleAlert(getActivity(), "", getResources().getString(Strings.image_selection_failed));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Returns true when it handled back itself and false to let the host act. With unsaved edits
     * it asks before discarding. In "view_edit" mode, discarding returns to read-only; in other
     * modes it finishes the activity. With no edits in "view_edit" mode it just leaves edit mode.
     */
    public boolean onBackPressed() {
        if (isInEditMode()) {
            if (hasChanges()) {
                DialogUtils.showTwoButtonAlertRes(getActivity(), Strings.discard_changes_title, Strings.discard_changes_message, Strings.discard, Strings.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rebinding reloads the fields from mProfile, which is what throws the
                        // unsaved edits away.
                        if (isInEditMode() && ((mProfileViewMode.equalsIgnoreCase("view_edit")))) {
                            setIsInEditMode(false);
                            bindViews();
                        } else getActivity().finish();
                    }
                }, null);
                return true;
            } else if (mProfileViewMode.equals("view_edit")) {
                setIsInEditMode(false);
                bindViews();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCameraStorageGranted() {
        // A null intent means no app can pick an image, so the user gets an alert instead.
        Intent pickIntent = ImagePicker.createPickIntent(mContext);
        if (pickIntent == null) {
            DialogUtils.showSimpleAlert(getActivity(), null, getString(Strings.no_image_picker));
        } else {
            startActivityForResult(pickIntent, SELECT_PHOTO);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(MenuRes.menu_profile, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the layout from getContentLayoutId; the lookups below rely on
        // that layout's ids.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        setHasOptionsMenu(true);
        mProfileFieldViewList = ProfileFieldViews.findProfileFieldViews(v, getProfileFieldViewIds());
        mAvatarView = v.findViewById(IdRes.avatar_view);
        Button deleteAccountPasswordButton = v.findViewById(IdRes.delete_account_password_button);
        Button deleteAccountOtpButton = v.findViewById(IdRes.delete_account_otp_button);
        Button deleteAccountDirectButton = v.findViewById(IdRes.delete_account_button);
        mProfileCountryStateSelector = v.findViewById(IdRes.country_state_selector);

        // Pull-to-refresh is turned off for this screen.
        mSwipeRefreshLayout.setEnabled(false);
        if (getArguments() != null) {
            mProfileViewMode = getArguments().getString(VIEW_MODE, "view_edit");
        } else mProfileViewMode = "view_edit";
        // "edit" mode makes the avatar editable at once, so the permission helper must exist
        // before the first avatar click.
        if (mProfileViewMode.equals("edit")) {
            initCameraStorageHelper();
        }
        // All three delete buttons share one handler, which branches on the clicked view's id.
        deleteAccountPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDeleteButtonClicked(view);
            }
        });

        deleteAccountOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDeleteButtonClicked(view);
            }
        });

        deleteAccountDirectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDeleteButtonClicked(view);
            }
        });

        return v;
    }

    /**
     * Asks for confirmation before choosing a route by button id. The password route opens the
     * password dialog. The OTP route requests a code before showing the code dialog, so sending
     * starts while the user waits. The direct route deletes at once. The dialog has no cancel
     * button; dismissing it does nothing.
     */
    public void onDeleteButtonClicked(final View view) {
        new AlertDialog.Builder(mContext)
                .setTitle(Strings.delete_account_title)
                .setMessage(Strings.delete_account_message)
                .setPositiveButton(Strings.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (view.getId() == IdRes.delete_account_password_button) {
                            showEnterCurrentPasswordModal();
                        } else if (view.getId() == IdRes.delete_account_otp_button) {
                            requestOtp();
                            showEnterOtpModal();
                        } else if (view.getId() == IdRes.delete_account_button) {
                            deleteAccountUsingAccessToken();
                        }
                    }
                })
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Edit also creates the permission helper, since "view_edit" mode skipped that in
        // onCreateView. Cancel reuses the back logic, including the discard prompt.
        if (IdRes.action_save == item.getItemId()) {
            updateProfile();
        } else if (IdRes.action_edit == item.getItemId()) {
            setIsInEditMode(true);
            initCameraStorageHelper();
            bindViews();
        } else if (IdRes.action_cancel == item.getItemId()) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides every action while loading or after a failed load. After that, "view" shows none
        // and "edit" shows only save. Other modes toggle between edit and save plus cancel.
        // Example: in "view_edit" after loading, only edit shows; tapping it sets the flag and
        // rebinds, and the menu then shows save and cancel.
        if (mDidErrorOccur || mIsLoading) {
            menu.findItem(IdRes.action_save).setVisible(false);
            menu.findItem(IdRes.action_cancel).setVisible(false);
            menu.findItem(IdRes.action_edit).setVisible(false);
        } else {
            switch (mProfileViewMode) {
                case "view":
                    menu.findItem(IdRes.action_save).setVisible(false);
                    menu.findItem(IdRes.action_cancel).setVisible(false);
                    menu.findItem(IdRes.action_edit).setVisible(false);
                    break;
                case "edit":
                    menu.findItem(IdRes.action_save).setVisible(true);
                    menu.findItem(IdRes.action_cancel).setVisible(false);
                    menu.findItem(IdRes.action_edit).setVisible(false);
                    break;
                default:
                    if (isInEditMode()) {
                        menu.findItem(IdRes.action_save).setVisible(true);
                        menu.findItem(IdRes.action_cancel).setVisible(true);
                        menu.findItem(IdRes.action_edit).setVisible(false);
                    } else {
                        menu.findItem(IdRes.action_save).setVisible(false);
                        menu.findItem(IdRes.action_cancel).setVisible(false);
                        menu.findItem(IdRes.action_edit).setVisible(true);
                    }
                    break;
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mImageIntent != null) {
            mImageIntent.saveState(outState);
        }
    }

    @Override
    public void showDeleteAccountSuccess() {
        // Restarts into the app's login action only when the SDK still reports a session;
        // otherwise nothing happens here.
        if (Sdk.getInstance().isLoggedIn()) {
            ((BaseApplication) requireActivity().getApplication()).restartWithAction
                    (ReferralUtils.qualifiedName(mContext, "LOGIN"));
        }
    }

    /**
     * Reuses the delete dialog layout with the resend link hidden, since a password needs no
     * resend.
     */
    public void showEnterCurrentPasswordModal() {
        View layout = View.inflate(mContext, Layout.dialog_delete_account, null);
        final EditText editText = layout.findViewById(IdRes.input_edit_text);
        TextView resend = layout.findViewById(IdRes.resend_text_view);
        resend.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(Strings.delete_account_title);
        builder.setMessage(Strings.enter_current_password);
        builder.setView(layout);
        builder.setPositiveButton(Strings.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String currentPassword = editText.getText().toString();
                deleteAccountUsingPassword(currentPassword);
            }
        });
        builder.setNegativeButton(Strings.cancel, null);
        builder.show();
    }

    public void showEnterOtpModal() {
        View layout = View.inflate(mContext, Layout.dialog_delete_account, null);
        final EditText editText = layout.findViewById(IdRes.input_edit_text);
        final TextView resend = layout.findViewById(IdRes.resend_text_view);
        resend.setVisibility(View.VISIBLE);
        // Each tap disables the link and starts a 30-second countdown that ticks every 10 ms, then
        // requests a new code. The link stays disabled for the whole countdown, so taps cannot
        // start overlapping timers.
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resend.setEnabled(false);
                resend.setTextColor(getResources().getColor(ColorRes.resend_disabled));
                new CountDownTimer(30000, 10) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Shows whole seconds left; for example, 29,500 ms gives 29,500 / 1000 =
                        // 29, and % 60 keeps it at 29.
                        resend.setText(resend.getContext().getString(Strings.resend_code_countdown, Long.toString((millisUntilFinished / 1000) % 60)));
                    }

                    @Override
                    public void onFinish() {
                        resend.setEnabled(true);
                        resend.setText(Strings.resend_code);
                        resend.setTextColor(resend.getResources().getColor(ColorRes.resend_enabled));
                    }
                }.start();
                requestOtp();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(Strings.delete_account_title);
        builder.setMessage(Strings.enter_otp);
        builder.setView(layout);
        builder.setPositiveButton(Strings.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String otpCode = editText.getText().toString();
                deleteAccountUsingCode(otpCode);
            }
        });
        builder.setNegativeButton(Strings.cancel, null);
        builder.show();
    }

    /**
     * Clears the loading and error flags so the menu can show actions. It caches first and last
     * name in preferences under keys read from string resources. It enters edit mode only in
     * "edit" view mode, then rebinds.
     */
    @Override
    public void showProfile(Profile profile) {
        showProgress(false);
        mProfile = profile;
        UserPreferences.saveFirstName(mContext, profile.getAsString(getString(Strings.first_name_key)));
        UserPreferences.saveLastName(mContext, profile.getAsString(getString(Strings.last_name_key)));
        mIsLoading = false;
        mDidErrorOccur = false;
        setIsInEditMode(mProfileViewMode.equals("edit"));
        bindViews();
    }

    @Override
    public void showProfileNotAvailable(String message) {
        showProgress(false);
        // Setting the error flag before invalidating makes onPrepareOptionsMenu hide every action.
        mDidErrorOccur = true;
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void showProfileUpdateFailed(String message) {
        showProgress(false);
        DialogUtils.showSimpleAlert(getActivity(), "", getString(Strings.profile_update_failed));
    }

    /**
     * Creates the dialog on first use and makes it non-cancelable, so the user cannot dismiss it
     * while a request runs.
     */
    protected void showProgress(boolean show) {
        if (mUpdateProgressDialog == null) {
            mUpdateProgressDialog = new ProgressDialog(mContext);
            mUpdateProgressDialog.setMessage(getString(Strings.updating_profile));
            mUpdateProgressDialog.setCancelable(false);
        }
        if (show) {
            mUpdateProgressDialog.show();
        } else {
            mUpdateProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed here so the dialog window does not outlive the fragment.
        if (mUpdateProgressDialog != null) {
            mUpdateProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void showUpdatedAvatar(Avatar result) {
        // Clearing the pending Uri stops hasChanges from counting the avatar and stops a later
        // save from uploading it again. Storing the new URL in mProfile lets bindViews show it.
        // This path leaves edit mode in every view mode.
        showProgress(false);
        if (mAvatarView != null) {
            mAvatarView.setAvatarUri(null);
        }
        mProfile.set("avatar_url", result.getAvatarUrl());

        setIsInEditMode(false);
        getActivity().invalidateOptionsMenu();
        bindViews();
        DialogUtils.showSimpleAlert(getActivity(), "", getString(Strings.profile_updated));
    }

    @Override
    public void showUpdatedProfile(MemberAttributes updatedAttributes) {
        // Writes each returned attribute into the cached profile, so the next bind shows the saved
        // values.
        for (MemberAttribute updatedAttribute : updatedAttributes.getMemberAttributes()) {
            mProfile.set(updatedAttribute.getAttribute(), updatedAttribute.getValue());
        }
        // A pending avatar keeps the progress dialog up and continues the save with the upload;
        // otherwise the save ends here, and edit mode stays on only in "edit" view mode.
        if (mAvatarView.getAvatarUri() != null) {
            updateAvatar();
        } else {
            showProgress(false);
            DialogUtils.showSimpleAlert(getActivity(), "", getString(Strings.profile_updated));
            getActivity().invalidateOptionsMenu();
            setIsInEditMode(mProfileViewMode.equals("edit"));
            bindViews();
        }
    }

    /**
     * Does nothing without a pending avatar Uri. Otherwise it loads the image as a 160 by 160
     * bitmap, converts it to bytes and sends it as an "image/png" part. Load failures and null
     * bitmaps go to showUpdateAvatarFailed, which dismisses the progress dialog.
     */
    protected void updateAvatar() {
        if (mAvatarView != null && mAvatarView.getAvatarUri() != null) {
            ImageLoader.with(mContext, ImageLoader.Type.BITMAP).load(mAvatarView.getAvatarUri())
                    .into(new ImageLoader.ImageTarget(new ImageLoader.ImageLoadListener() {
                        @Override
                        public void onLoadFailed() {
                            showUpdateAvatarFailed(getString(Strings.image_selection_failed));
                        }

                        @Override
                        public void onResourceReady(Bitmap resource) {
                            if (resource != null) {
                                FilePart imagePart = new FilePart("image/png", UriUtils.toBytes(getActivity(), resource));
                                getPresenter().updateAvatar(imagePart);
                            } else {
                                showUpdateAvatarFailed(getString(Strings.image_selection_failed));
                            }
                        }
                    }, 160, 160));
        }
    }

    @Override
    protected P createPresenter() {
        // Takes the query from the "primary_params" argument, or null without arguments. The
        // unchecked cast to P means a subclass whose P is another presenter type must override
        // this.
        ProfileQuery query = (getArguments() != null)
                ? getArguments().<ProfileQuery>getParcelable("primary_params")
                : null;
        return (P) new ProfilePresenter(query);
    }

    @Override
    protected int getContentLayoutId() {
        return Layout.fragment_profile;
    }

    /**
     * Ids of the field views collected in onCreateView; only views found under these ids take part
     * in binding and change detection. A subclass can override this to change the set.
     */
    protected int[] getProfileFieldViewIds() {
        return new int[]{
                IdRes.t,
                IdRes.x,
                IdRes.C,
                IdRes.J,
                IdRes.I,
                IdRes.l,
                IdRes.a,
                IdRes.e,
                IdRes.L,
                IdRes.z,
                IdRes.i,
                IdRes.child_first_name_edit_text,
                IdRes.child_first_2_name_edit_text,
                IdRes.child_first_3_name_edit_text,
                IdRes.child_first_4_name_edit_text,
                IdRes.h,
                IdRes.child_birthday_edit_text,
                IdRes.child_2_birthday_edit_text,
                IdRes.child_3_birthday_edit_text,
                IdRes.child_4_birthday_edit_text,
                IdRes.g,
                IdRes.a0,
                IdRes.w,
                IdRes.A,
                IdRes.H,
                IdRes.D,
                IdRes.F,
                IdRes.s,
                IdRes.p,
                IdRes.mail_offers_boolean_view,
                IdRes.K,
                IdRes.W,
                IdRes.Q,
                IdRes.P,
                IdRes.S,
                IdRes.receive_personalized_offer,
                IdRes.O,
                IdRes.R,
                IdRes.T
        };
    }

    @Override
    public int getScreenName() {
        return Strings.profile_screen_name;
    }

    protected boolean isInEditMode() {
        return mIsInEditMode;
    }

    @Override
    public void onCameraStorageDenied() {
        // Shows the denial text supplied by the permission helper.
        DialogUtils.showSimpleAlert(getActivity(), "", mCameraStoragePermissionHelper.getPermissionDeniedMessage());
    }

    /**
     * Used both when the OTP route is confirmed and on each resend tap.
     */
    public void requestOtp() {
        getPresenter().requestOtpCode();
    }

    protected void setIsInEditMode(boolean inEditMode) {
        mIsInEditMode = inEditMode;
    }

    @Override
    public void showDeleteAccountFailDialog(String result) {
        DialogUtils.showSimpleAlert(getActivity(), "", result);
    }

    @Override
    public void showRequestOtpFailDialog(String result) {
        DialogUtils.showSimpleAlert(getActivity(), "", result);
    }

    @Override
    public void showRequestOtpSuccess() {
        // Confirms with a toast that a code was sent; no dialog is shown.
        DialogUtils.showToast(mContext, getString(Strings.otp_sent));
    }

    @Override
    public void showUpdateAvatarFailed(String error) {
        // Also ends the save, because this is the last step of the chain when the upload fails.
        showProgress(false);
        DialogUtils.showSimpleAlert(getActivity(), getString(Strings.avatar_update_failed), error);
    }

}
