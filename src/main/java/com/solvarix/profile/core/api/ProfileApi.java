/*
 * Wraps a Retrofit-generated ProfileInterface so screens can issue profile requests with
 * callbacks. Each method unpacks a ProfileQuery, and where needed a ProfileBody, into plain maps
 * via getParams, then enqueues the call with the caller's listener. The two read methods take a
 * refresh flag. When it is set, they call removeResponsesFromCache with the endpoint path before
 * the request is enqueued.
 */
package com.solvarix.profile.core.api;

import com.solvarix.corekit.models.BaseGenericModel;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.Controller;
import com.solvarix.corekit.models.module.Listener;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.corekit.models.responses.SuccessResponse;
import com.solvarix.profile.core.model.Avatar;
import com.solvarix.profile.core.model.MemberAttributes;
import com.solvarix.profile.core.model.Metadata;
import com.solvarix.profile.core.model.Profile;

import okhttp3.MultipartBody;

import java.util.List;

public class ProfileApi extends Controller
{
    /**
     * Created during field initialisation, so each ProfileApi instance holds its own service proxy
     * for all of its calls.
     */
    private final ProfileInterface service = createRetrofitInterface(ProfileInterface.class);

    public void getProfile(ProfileQuery query, boolean refresh, Listener<Profile> callback)
    {
        if (refresh) {
            // This path string mirrors the @GET path of getProfile in ProfileInterface, and the
            // two must change together or refresh targets a different path than the request uses.
            removeResponsesFromCache("api/profile");
        }
        service.getProfile(query.getParams()).enqueue(callback);
    }

    public void getProfileMetadata(ProfileQuery query, boolean refresh, Listener<BaseGenericModel<List<Metadata>>> callback)
    {
        if (refresh) {
            // Same rule as above, kept in step with the @GET path of getProfileMetadata.
            removeResponsesFromCache("api/profile/describe");
        }
        service.getProfileMetadata(query.getParams()).enqueue(callback);
    }

    public void connectIdentity(String provider, ProfileQuery query, ProfileBody body, Listener<SuccessResponse> callback)
    {
        service.connectIdentity(provider, query.getParams(), body.getParams()).enqueue(callback);
    }

    public void deleteAccount(ProfileQuery query, ProfileBody body, Listener<SuccessResponse> callback)
    {
        service.deleteAccount(query.getParams(), body.getParams()).enqueue(callback);
    }

    public void requestOtpCode(ProfileQuery query, Listener<SuccessResponse> callback)
    {
        service.requestOtpCode(query.getParams()).enqueue(callback);
    }

    public void updateAvatar(ProfileQuery query, MultipartBody.Part file, ListenerModel<BaseModel<Avatar>, Avatar> callback)
    {
        service.updateAvatar(query.getParams(), file).enqueue(callback);
    }

    public void updateProfile(ProfileQuery query, ProfileBody body, ListenerModel<BaseModel<MemberAttributes>, MemberAttributes> ApiJsonListener)
    {
        service.updateProfile(query.getParams(), body.getParams()).enqueue(ApiJsonListener);
    }
}
