/*
 * Coordinates a profile screen with ProfileApi. The first load may reuse cached metadata, while a
 * refresh shows loading and clears that cache. In both cases the profile is fetched, with its own
 * cache cleared, once metadata has arrived. Failures during a refresh go to onRefreshFailed, which
 * this class extends to show the profile as unavailable; other failures go to onLoadFailed. OTP
 * requests and account deletion use the presenter's stored query, while avatar and profile updates
 * take a per-call query. Each request builds a fresh listener that forwards to an overridable
 * handler, and that handler updates the view.
 */
package com.solvarix.profile.ui.profile;

import app.file.FilePart;

import com.solvarix.corekit.models.BaseGenericModel;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.Listener;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.corekit.models.responses.SuccessResponse;
import com.solvarix.profile.core.api.ProfileApi;
import com.solvarix.profile.core.api.ProfileBody;
import com.solvarix.profile.core.api.ProfileQuery;
import com.solvarix.profile.core.model.Avatar;
import com.solvarix.profile.core.model.MemberAttributes;
import com.solvarix.profile.core.model.Metadata;
import com.solvarix.profile.core.model.Profile;
import com.solvarix.uikit.architecture.refreshable.RefreshablePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile Presenter class that handles getting and setting Profile data.
 * Loads profile metadata first and only then the profile, attaching the metadata to the profile
 * before showing it. It also handles OTP requests and account deletion.
 *
 * @param <T> Profile's view class that will consume data
 */
public class ProfilePresenter<T extends ProfileView> extends RefreshablePresenter<T> {

    private ProfileApi mProfileAPI;
    private ProfileQuery mParams;
    /**
     * Holds a copy of the last metadata received. It stays null until the first metadata response,
     * and the profile callback refuses to show a profile without it.
     */
    private List<Metadata> mProfileMetadata;

    public ProfilePresenter() {
        this(null);
    }

    public ProfilePresenter(ProfileQuery params) {
        mParams = params;
        if (mParams == null) {
            // A null query becomes an empty built one, so the stored query used by the load, OTP
            // and delete calls is never null.
            mParams = new ProfileQuery.ProfileQueryBuilder().build();
        }
    }

    protected ProfileApi getProfileAPI() {
        if (mProfileAPI == null) {
            mProfileAPI = new ProfileApi();
        }
        return mProfileAPI;
    }

    @Override
    public void loadData() {
        // refresh is false here, so an initial load can be answered from cached metadata, whereas
        // the request in loadProfile always passes true.
        getProfileAPI().getProfileMetadata(mParams, false, getMetadataReceivedListener());
    }

    protected void loadProfile() {
        getProfileAPI().getProfile(mParams, true, getProfileReceivedListener());
    }

    @Override
    public void refreshData() {
        super.refreshData();
        getView().showLoading();
        getProfileAPI().getProfileMetadata(mParams, true, getMetadataReceivedListener());
    }

    protected void requestOtpCode() {
        getProfileAPI().requestOtpCode(mParams, getRequestOtpListener());
    }

    protected void deleteAccount(ProfileBody body) {
        // body is passed straight through and must not be null, since ProfileApi calls getParams
        // on it.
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
            // The list is copied so that later changes to the response's list do not reach the
            // stored metadata.
            mProfileMetadata = new ArrayList<>(metadata);
            loadProfile();
        } else {
            // A successful response without data counts as a load failure even during a refresh,
            // unlike the failure callback, which checks isRefreshing.
            onLoadFailed("Profile Metadata is currently not available");
        }
    }

    protected void onMetadataDownloadFailure(String error) {
        // During a refresh the failure goes only to onRefreshFailed; the return keeps onLoadFailed
        // from also firing.
        if (isRefreshing()) {
            onRefreshFailed(error);
            return;
        }

        onLoadFailed(error);
    }

    @Override
    public void onRefreshFailed(String message) {
        super.onRefreshFailed(message);
        // Overrides the base handler so every refresh failure, from either request, also tells the
        // view the profile is unavailable.
        getView().showProfileNotAvailable(message);
    }

    protected void onProfileDownloadSuccess(Profile profile) {
        // Both must be present, because typed getters on a profile without metadata throw. A
        // profile that arrives before any metadata is reported through onLoadFailed with an empty
        // message rather than shown.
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
        if (response != null) {
            getView().showRequestOtpSuccess();
        } else {
            // A null response is reported as a load failure with an empty message rather than
            // through the OTP failure dialog.
            onLoadFailed("");
        }
    }

    protected void onRequestOtpFailure(String error) {
        getView().showRequestOtpFailDialog(error);
    }

    protected void onDeleteAccountSuccess(SuccessResponse response) {
        // The response content is not examined; reaching this handler is enough to report success.
        getView().showDeleteAccountSuccess();
    }

    protected void onDeleteAccountFailure(String error) {
        getView().showDeleteAccountFailDialog(error);
    }

    protected void onUpdateAvatarSuccess(Avatar avatar)
    {
        // A null avatar in a successful reply is shown as a failure with a fixed message.
        if (avatar != null) getView().showUpdatedAvatar(avatar);
        else getView().showUpdateAvatarFailed("Update avatar failed.");
    }

    protected void onUpdateProfileSuccess(MemberAttributes attributes)
    {
        // Likewise, null attributes are reported as an update failure with an empty message.
        if (attributes != null) getView().showUpdatedProfile(attributes);
        else getView().showProfileUpdateFailed("");
    }

    protected void onUpdateAvatarFailure(String message)
    {
        getView().showUpdateAvatarFailed(message);
    }

    protected void onUpdateProfileFailure(String message)
    {
        getView().showProfileUpdateFailed(message);
    }

    protected ListenerModel<BaseModel<Avatar>, Avatar> getUpdateAvatarSuccessListener()
    {
        // The generic types and Avatar.class let success receive the Avatar itself rather than the
        // BaseModel wrapper the service call returns.
        return new ListenerModel<BaseModel<Avatar>, Avatar>(Avatar.class)
        {
            @Override
            public void success(Avatar response)
            {
                onUpdateAvatarSuccess(response);
            }

            @Override
            public void failure(String message)
            {
                onUpdateAvatarFailure(message);
            }
        };
    }


    protected ListenerModel<BaseModel<MemberAttributes>, MemberAttributes> getUpdateProfileListener()
    {
        return new ListenerModel<BaseModel<MemberAttributes>, MemberAttributes>(MemberAttributes.class)
        {
            @Override
            public void success(MemberAttributes response)
            {
                onUpdateProfileSuccess(response);
            }

            @Override
            public void failure(String message)
            {
                onUpdateProfileFailure(message);
            }
        };
    }

    /**
     * Set an avatar for the profile and update it on the server
     *
     * @param file avatar file
     */
    public void updateAvatar(FilePart file)
    {
        updateAvatar(file, null);
    }

    public void updateAvatar(FilePart file, ProfileQuery params)
    {
        if (params == null) {
            // Unlike the OTP and delete calls, updates default to a fresh empty query rather than
            // the presenter's stored one.
            params = new ProfileQuery.ProfileQueryBuilder().build();
        }

        // file must not be null, and its part is named avatar, which is the multipart field name
        // the upload sends.
        getProfileAPI().updateAvatar(params, file.createPart("avatar"), getUpdateAvatarSuccessListener());
    }

    /**
     * Set an updated profile map of attributes for the current profile
     */
    public void updateProfile(ProfileQuery params, ProfileBody body)
    {
        if (params == null) {
            params = new ProfileQuery.ProfileQueryBuilder().build();
        }

        if (body == null) {
            // A missing body becomes a newly created ProfileBody, so ProfileApi never calls
            // getParams on null.
            body = new ProfileBody.ProfileBodyBuilder().getRequest();
        }

        getProfileAPI().updateProfile(params, body, getUpdateProfileListener());
    }
}
