/*
 * Lists the screen callbacks a profile presenter drives: loading, content and error states, the
 * profile itself or its unavailability, and the outcome of linking a Facebook identity, alongside
 * the RefreshableView callbacks it redeclares.
 */
package com.solvarix.profile.ui.profile;

import android.view.View;

import com.solvarix.profile.core.model.Profile;
import com.solvarix.uikit.architecture.refreshable.RefreshableView;

public interface ProfileDataView extends RefreshableView
{
    void setErrorViewClickListener(View.OnClickListener listener);
    @Override
    void showContent();
    void showError();
    void showFacebookConnectError(String message);

    void showFacebookConnected();
    void showLoading();

    void showProfile(Profile profile);

    void showProfileNotAvailable(String message);


    @Override
    void onFinishRefresh(boolean showSnackbar);

    @Override
    void onLoadFailed(String errorMessageFormat);

    @Override
    void onLoadSuccess();

    @Override
    void onRefreshFailed(String errorMessageFormat);
}
