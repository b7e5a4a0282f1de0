package com.solvarix.profile.ui.profile;

import app.file.FilePart;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.profile.core.api.ProfileBody;
import com.solvarix.profile.core.api.ProfileQuery;
import com.solvarix.profile.core.model.Avatar;
import com.solvarix.profile.core.model.MemberAttributes;

/**
 * Profile Presenter class that handles getting and setting Profile data.
 *
 * @param <T> Profile's view class that will consume data
 */
public class ProfilePresenter<T extends ProfileView3> extends ProfilePresenter2<T>
{
    public ProfilePresenter()
    {
    }

    public ProfilePresenter(ProfileQuery params)
    {
        super(params);
    }

    /**
     * A success carrying no avatar is shown as a failure.
     */
    protected void onUpdateAvatarSuccess(Avatar avatar)
    {
        if (avatar != null) getView().showUpdatedAvatar(avatar);
        else getView().showUpdateAvatarFailed("Update avatar failed.");
    }

    protected void onUpdateProfileSuccess(MemberAttributes attributes)
    {
        // Null attributes are reported as a failed update with an empty message.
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

    /**
     * A null query becomes an empty one. file must be non-null.
     */
    public void updateAvatar(FilePart file, ProfileQuery params)
    {
        if (params == null) {
            params = new ProfileQuery.ProfileQueryBuilder().build();
        }

        // The multipart field is named "avatar".
        getProfileAPI().updateAvatar(params, file.createPart("avatar"), getUpdateAvatarSuccessListener());
    }

    /**
     * Set an updated profile map of attributes for the current profile
     */
    public void updateProfile(ProfileQuery params, ProfileBody body)
    {
        // Both arguments default to empty, so the PUT is still sent with no fields.
        if (params == null) {
            params = new ProfileQuery.ProfileQueryBuilder().build();
        }

        if (body == null) {
            body = new ProfileBody.ProfileBodyBuilder().getRequest();
        }

        getProfileAPI().updateProfile(params, body, getUpdateProfileListener());
    }
}
