/*
 * Lists the callbacks through which the presenter reports profile loading, refresh, OTP requests,
 * account deletion, avatar upload and profile updates. Most actions pair a success callback with a
 * failure callback that carries an error string.
 */
package com.solvarix.profile.ui.profile;

import android.view.View;

import com.solvarix.profile.core.model.Avatar;
import com.solvarix.profile.core.model.MemberAttributes;
import com.solvarix.profile.core.model.Profile;
import com.solvarix.uikit.architecture.refreshable.RefreshableView;

/**
 * Contract driven by ProfilePresenter. On success it receives showProfile and then showContent. A
 * failed refresh gets onRefreshFailed and then showProfileNotAvailable.
 */
public interface ProfileView extends RefreshableView {

    void showContent();

    void showError();

    void showLoading();

    void showRequestOtpSuccess();

    void showRequestOtpFailDialog(String error);

    void showDeleteAccountSuccess();

    void showDeleteAccountFailDialog(String error);

    void showProfile(Profile profile);

    void showProfileNotAvailable(String error);

    @Override
    void onLoadSuccess();

    @Override
    void onLoadFailed(String error);

    @Override
    void onRefreshFailed(String error);

    /**
     * onFinishRefresh takes the outcome as true or false, alongside onRefreshFailed's message.
     */
    @Override
    void onFinishRefresh(boolean isSuccess);

    /**
     * Receives the listener that the error view runs when tapped.
     */
    void setErrorViewClickListener(View.OnClickListener onClickListener);

    void showUpdatedAvatar(Avatar avatar);

    void showUpdateAvatarFailed(String error);

    void showUpdatedProfile(MemberAttributes attributes);

    void showProfileUpdateFailed(String error);
}
