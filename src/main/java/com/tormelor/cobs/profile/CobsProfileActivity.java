/*
 * Profile landing screen that shows the user's avatar, name and contact details through
 * CobsProfileAvatarView, along with three menu options. ProfileDataPresenter supplies data through
 * showProfile or showProfileNotAvailable. The loading, content and error state methods swap a
 * loading icon on root_view and show the illustration only in the content state. Personal info
 * opens the editor for a result, and a RESULT_OK answer under this screen's request code makes the
 * presenter refresh.
 */
package com.tormelor.cobs.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.DialogUtils;
import app.support.UiUtils;
import app.util.UiHelper;

import com.solvarix.profile.core.model.Profile;
import com.solvarix.profile.ui.profile.ProfileDataPresenter;
import com.solvarix.profile.ui.profile.ProfileDataView;
import com.solvarix.uikit.architecture.lce.LceAnimator;
import com.solvarix.uikit.architecture.refreshable.RefreshableActivity;
import com.tormelor.cobs.R;
import com.tormelor.cobs.widget.CobsProfileAvatarView;

import referral.ReferralUtils;

import java.util.ArrayList;

public class CobsProfileActivity extends RefreshableActivity<ProfileDataView, ProfileDataPresenter<ProfileDataView>>
        implements ProfileDataView, View.OnClickListener {

    /**
     * Tags the edit screen launch, so onActivityResult refreshes only for results that come from
     * it.
     */
    private final int requestCode = 1000;
    private TextView personalInfoOption;
    private TextView historyOption;
    private TextView changePasswordOption;
    private CobsProfileAvatarView avatarView;

    @Override
    protected ProfileDataPresenter<ProfileDataView> createPresenter() {
        return new ProfileDataPresenter<>();
    }

    @Override
    public int getScreenName() {
        return R.string.screen_profile_landing;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_profile_landing;
    }

    /**
     * Copies text sizes from sizing views in the layout onto the option rows, the name, and the
     * email and phone lines; called after each bind.
     */
    private void updateTextSizes() {
        UiUtils.setTextSizes(((TextView) findViewById(R.id.option_size)).getTextSize(), personalInfoOption, historyOption, changePasswordOption);
        UiUtils.setTextSizes(((TextView) findViewById(R.id.name_size_text_view)).getTextSize(), (TextView) findViewById(R.id.name_text_view));
        UiUtils.setTextSizes(((TextView) findViewById(R.id.email_size_text_view)).getTextSize(), (TextView) findViewById(R.id.email_text_view), (TextView) findViewById(R.id.contact_number_text_view));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or a result under another request code, leaves the shown data as it
        // is.
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode) {
                getPresenter().refreshData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.option_personal_info:
                Intent i = new Intent(CobsProfileActivity.this, CobsProfileEditActivity.class);
                // Asks the edit screen to open in edit mode through the "view_mode" extra.
                i.putExtra("view_mode", "edit");
                startActivityForResult(i, requestCode);
                break;
            case R.id.option_history:
                // History and change password are started by an action string from
                // ReferralUtils.qualifiedName, so the screen that opens depends on what that
                // string resolves to.
                startActivity(new Intent(ReferralUtils.qualifiedName(getApplicationContext(), "ACTIVITY_LIST")));
                break;
            case R.id.option_change_password:
                startActivity(new Intent(ReferralUtils.qualifiedName(getApplicationContext(), "RESET_PASSWORD")));
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        avatarView = findViewById(R.id.avatar_view);

        personalInfoOption = findViewById(R.id.option_personal_info);
        personalInfoOption.setOnClickListener(this);
        historyOption = findViewById(R.id.option_history);
        historyOption.setOnClickListener(this);
        changePasswordOption = findViewById(R.id.option_change_password);
        changePasswordOption.setOnClickListener(this);
    }

    @Override
    public void showContent() {
        // Shows the illustration only with content; showError and showLoading hide it.
        UiUtils.hideLoading(this, findViewById(R.id.root_view));
        findViewById(R.id.profile_illustration).setVisibility(View.VISIBLE);
        super.showContent();
    }

    @Override
    public void showError() {
        UiUtils.hideLoading(this, findViewById(R.id.root_view));
        findViewById(R.id.profile_illustration).setVisibility(View.GONE);
        super.showError();
    }

    @Override
    public void showLoading() {
        ImageView loadingIcon = UiUtils.showLoading(this, findViewById(R.id.root_view));
        findViewById(R.id.profile_illustration).setVisibility(View.GONE);
        // Crossfades to the loading icon itself instead of calling the superclass's showLoading.
        LceAnimator.crossfade(loadingIcon, contentView, errorView);
    }

    @Override
    public void showProfile(Profile profile) {
        // Skips binding when the activity is already destroyed or no profile was given.
        if (!UiHelper.isActivityDestroyed(this) && profile != null) {
            bindAvatar(profile);
            updateTextSizes();
        }
    }

    @Override
    public void showProfileNotAvailable(String message) {
        if (this.errorView != null) {
            DialogUtils.showSnackbar(this.errorView, message);
        }
        // Binds a profile built from an empty list and switches to the content state, so the
        // screen shows content instead of the error view.
        showProfile(new Profile(new ArrayList<>()));
        showContent();
    }

    /**
     * Load and refresh failures, and the Facebook connect callbacks, are deliberately ignored on
     * this screen.
     */
    @Override
    public void onLoadFailed(String s) {

    }

    @Override
    public void onRefreshFailed(String s) {

    }

    @Override
    public void showFacebookConnectError(String s) {

    }

    @Override
    public void showFacebookConnected() {
    }

    private void bindAvatar(Profile profile) {
        avatarView.bind(profile);
    }
}
