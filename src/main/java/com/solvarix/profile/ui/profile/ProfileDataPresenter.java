/*
 * Drives a profile screen through two chained requests. loadData and refreshData both fetch
 * metadata with refresh set. The metadata callback stores the list and only then requests the
 * profile, and the profile callback attaches that stored list before handing the profile to the
 * view. Any failure along the chain reports onRefreshFailed and shows the profile as unavailable.
 * The presenter also links a Facebook login token through the connect endpoint, and logs out of
 * the Facebook SDK when linking fails.
 */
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
import com.facebook.login.LoginManager;

import java.util.List;

public class ProfileDataPresenter<T extends ProfileDataView> extends RefreshablePresenter<T>
{
    /**
     * Written by the metadata callback before loadProfile runs, so the profile callback can attach
     * it.
     */
    private List<Metadata> mMetadata;

    private ProfileQuery mParams;
    private ProfileApi mProfileAPI;

    public ProfileDataPresenter()
    {
        this(null);
    }

    public ProfileDataPresenter(ProfileQuery params)
    {
        mParams = params;
        if (mParams == null) {
            // A null query is replaced with an empty built one, so the stored query passed to
            // ProfileApi is never null.
            mParams = new ProfileQuery.ProfileQueryBuilder().build();
        }
    }

    public void connectToFacebook(String token)
    {
        connectToFacebook(token, null, null);
    }

    public void connectToFacebook(String token, ProfileQuery params, ProfileBody body)
    {
        if (params == null) {
            params = new ProfileQuery.ProfileQueryBuilder().build();
        }

        if (body == null) {
            // getRequest returns the builder's own instance, so the token set below goes into this
            // new body.
            body = new ProfileBody.ProfileBodyBuilder().getRequest();
        }

        // When the caller passes a body, the token is added to that object itself, not to a copy.
        body.setToken(token);

        getProfileAPI().connectIdentity("facebook", params, body, getConnectCallback());
    }

    protected ProfileApi getProfileAPI()
    {
        // Created lazily on first use and reused afterwards, so all requests from this presenter
        // share one ProfileApi; subclasses can override this to supply another.
        if (mProfileAPI == null) {
            mProfileAPI = new ProfileApi();
        }

        return mProfileAPI;
    }

    protected void onConnectSuccess()
    {
        getView().showFacebookConnected();
    }

    protected void onConnectFailure(String message)
    {
        // Logging out first clears the SDK session for the failed link before the error is shown.
        logoutFacebook();
        getView().showFacebookConnectError(message);
    }

    protected void onMetadataDownloadFailure(String message)
    {
        onRefreshFailed(message);
        getView().showProfileNotAvailable(message);
    }

    protected void onMetadataDownloadSuccess(List<Metadata> metadata)
    {
        if (metadata != null) {
            mMetadata = metadata;
            loadProfile();
        } else {
            // A successful response with no data is treated as a failure with an empty message.
            onMetadataDownloadFailure("");
        }
    }

    protected void onProfileDownloadFailure(String message)
    {
        onRefreshFailed(message);
        getView().showProfileNotAvailable(message);
    }

    protected void onProfileDownloadSuccess(Profile profile)
    {
        if (profile != null) {
            onRefreshSuccess(null);
            // setMetadata copies mMetadata, so the shown profile keeps its own list even if a
            // later load replaces this field.
            profile.setMetadata(mMetadata);
            getView().showProfile(profile);
        } else {
            onProfileDownloadFailure("");
        }
    }

    @Override
    public void refreshData()
    {
        super.refreshData();
        getProfileAPI().getProfileMetadata(mParams, true, getMetadataReceivedListener());
    }

    protected Listener<SuccessResponse> getConnectCallback()
    {
        return new Listener<SuccessResponse>()
        {
            @Override
            public void success(SuccessResponse response)
            {
                onConnectSuccess();
            }

            @Override
            public void failure(String message)
            {
                onConnectFailure(message);
            }
        };
    }

    protected Listener<BaseGenericModel<List<Metadata>>> getMetadataReceivedListener()
    {
        return new Listener<BaseGenericModel<List<Metadata>>>() {
            @Override
            public void success(BaseGenericModel<List<Metadata>> response) {
                onMetadataDownloadSuccess(response.getData());
            }

            @Override
            public void failure(String message) {
                onMetadataDownloadFailure(message);
            }
        };
    };

    protected Listener<Profile> getProfileReceivedListener()
    {
        return new Listener<Profile>()
        {
            @Override
            public void success(Profile response)
            {
                onProfileDownloadSuccess(response);
            }

            @Override
            public void failure(String message)
            {
                onProfileDownloadFailure(message);
            }
        };
    }

    @Override
    public void loadData()
    {
        getProfileAPI().getProfileMetadata(mParams, true, getMetadataReceivedListener());
    }


    protected void loadProfile()
    {
        getProfileAPI().getProfile(mParams, true, getProfileReceivedListener());
    }

    /**
     * Logs the user out of Facebook
     */
    protected void logoutFacebook()
    {
        LoginManager.getInstance().logOut();
    }
}
