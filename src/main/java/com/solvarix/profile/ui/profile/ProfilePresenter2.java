package com.solvarix.profile.ui.profile;

import com.solvarix.corekit.models.BaseGenericModel;
import com.solvarix.corekit.models.module.Listener;
import com.solvarix.corekit.models.responses.SuccessResponse;
import com.solvarix.profile.core.api.ProfileApi;
import com.solvarix.profile.core.api.ProfileBody;
import com.solvarix.profile.core.api.ProfileQuery;
import com.solvarix.profile.core.model.Metadata;
import com.solvarix.profile.core.model.Profile;
import com.solvarix.uikit.architecture.refreshable.RefreshablePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads profile metadata first and only then the profile, attaching the metadata to the profile
 * before showing it. It also handles OTP requests and account deletion.
 */
public class ProfilePresenter2<V extends ProfileView3> extends RefreshablePresenter<V> {

    private ProfileApi mProfileAPI;
    private ProfileQuery mParams;
    private List<Metadata> mProfileMetadata;

    public ProfilePresenter2() {
        this(null);
    }

    /**
     * A null query is replaced by a default-built one, so mParams is never null after
     * construction.
     */
    public ProfilePresenter2(ProfileQuery params) {
        mParams = params;
        if (mParams == null) {
            mParams = new ProfileQuery.ProfileQueryBuilder().build();
        }
    }

    /**
     * Created lazily on first use. Subclasses can override this to supply a different ProfileApi.
     */
    protected ProfileApi getProfileAPI() {
        if (mProfileAPI == null) {
            mProfileAPI = new ProfileApi();
        }
        return mProfileAPI;
    }

    @Override
    public void loadData() {
        // Only metadata is requested here. The profile request follows from
        // onMetadataDownloadSuccess, so a metadata failure means the profile is never fetched.
        getProfileAPI().getProfileMetadata(mParams, false, getMetadataReceivedListener());
    }

    protected void loadProfile() {
        getProfileAPI().getProfile(mParams, true, getProfileReceivedListener());
    }

    @Override
    public void refreshData() {
        // Failure handlers check isRefreshing() to choose between onRefreshFailed and
        // onLoadFailed.
        super.refreshData();
        getView().showLoading();
        getProfileAPI().getProfileMetadata(mParams, true, getMetadataReceivedListener());
    }

    protected void requestOtpCode() {
        getProfileAPI().requestOtpCode(mParams, getRequestOtpListener());
    }

    protected void deleteAccount(ProfileBody body) {
        getProfileAPI().deleteAccount(mParams, body, getDeleteAccountListener());
    }

    protected Listener<BaseGenericModel<List<Metadata>>> getMetadataReceivedListener() {
        return new Listener<BaseGenericModel<List<Metadata>>>() {
            @Override
            public void success(BaseGenericModel<List<Metadata>> object) {
                onMetadataDownloadSuccess(object.getData());
            }

            @Override
            public void failure(String error) {
                onMetadataDownloadFailure(error);
            }
        };
    }

    protected Listener<Profile> getProfileReceivedListener() {
        return new Listener<Profile>() {
            @Override
            public void success(Profile object) {
                onProfileDownloadSuccess(object);
            }

            @Override
            public void failure(String error) {
                onProfileDownloadFailure(error);
            }
        };
    }

    protected Listener<SuccessResponse> getRequestOtpListener() {
        return new Listener<SuccessResponse>() {
            @Override
            public void success(SuccessResponse object) {
                onRequestOtpSuccess(object);
            }

            @Override
            public void failure(String error) {
                onRequestOtpFailure(error);
            }
        };
    }

    protected Listener<SuccessResponse> getDeleteAccountListener() {
        return new Listener<SuccessResponse>() {
            @Override
            public void success(SuccessResponse object) {
                onDeleteAccountSuccess(object);
            }

            @Override
            public void failure(String error) {
                onDeleteAccountFailure(error);
            }
        };
    }

    protected void onMetadataDownloadSuccess(List<Metadata> metadata) {
        if (metadata != null) {
            // A copy is kept, so later changes to the delivered list do not reach the metadata
            // attached to profiles.
            mProfileMetadata = new ArrayList<>(metadata);
            loadProfile();
        } else {
            // A null metadata list is treated as a load failure, and the profile is not requested.
            onLoadFailed("Profile Metadata is currently not available");
        }
    }

    protected void onMetadataDownloadFailure(String error) {
        // During a refresh the failure goes to onRefreshFailed, which also shows the not-available
        // state. Otherwise it is reported as an initial load failure.
        if (isRefreshing()) {
            onRefreshFailed(error);
            return;
        }

        onLoadFailed(error);
    }

    @Override
    public void onRefreshFailed(String message) {
        super.onRefreshFailed(message);
        getView().showProfileNotAvailable(message);
    }

    protected void onProfileDownloadSuccess(Profile profile) {
        // The profile is shown only once metadata from an earlier success is held. A missing
        // profile or missing metadata fails the load with an empty message.
        if (mProfileMetadata != null && profile != null) {
            profile.setMetadata(mProfileMetadata);
            getView().showProfile(profile);
            getView().showContent();
        } else {
            onLoadFailed("");
        }
    }

    protected void onProfileDownloadFailure(String error) {
        if (isRefreshing()) {
            onRefreshFailed(error);
            return;
        }

        onLoadFailed(error);
    }

    protected void onRequestOtpSuccess(SuccessResponse response) {
        // A null response is reported through onLoadFailed, not the OTP failure dialog.
        if (response != null) {
            getView().showRequestOtpSuccess();
        } else {
            onLoadFailed("");
        }
    }

    protected void onRequestOtpFailure(String error) {
        getView().showRequestOtpFailDialog(error);
    }

    protected void onDeleteAccountSuccess(SuccessResponse response) {
        // Unlike the OTP handler, this does not check the response for null.
        getView().showDeleteAccountSuccess();
    }

    protected void onDeleteAccountFailure(String error) {
        getView().showDeleteAccountFailDialog(error);
    }
}
