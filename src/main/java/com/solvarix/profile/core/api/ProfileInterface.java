/*
 * Declares the Retrofit endpoints under api/profile, and Retrofit turns each method into a Call
 * that ProfileApi enqueues. Query options always travel as a @QueryMap. Write calls carry their
 * payload as form fields via @FormUrlEncoded with @FieldMap, as a multipart part for the avatar,
 * or as a raw @Body for the referral code. Retrofit's @DELETE cannot carry a body, so both deletes
 * use @HTTP with hasBody set so that their form fields can still be sent.
 */
package com.solvarix.profile.core.api;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import com.solvarix.corekit.models.BaseGenericModel;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.data.BaseData;
import com.solvarix.corekit.models.responses.SuccessResponse;
import com.solvarix.profile.core.model.Avatar;
import com.solvarix.profile.core.model.Identity;
import com.solvarix.profile.core.model.MemberAttributes;
import com.solvarix.profile.core.model.Metadata;
import com.solvarix.profile.core.model.Profile;

import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

interface ProfileInterface
{
    /**
     * Get the profile for current logged user.
     */
    @GET("api/profile")
    Call<Profile> getProfile(@QueryMap Map<String, Object> options);

    /**
     * Returns the field descriptions that Profile uses to type-check attribute reads and to filter
     * writes; ProfileApi clears this same path when refresh is requested.
     */
    @GET("api/profile/describe")
    Call<BaseGenericModel<List<Metadata>>> getProfileMetadata(@QueryMap Map<String, Object> options);


    /**
     * Send request to OTP for the current logged user
     */
    @POST("api/profile/otp")
    Call<SuccessResponse> requestOtpCode(@QueryMap Map<String, Object> options);

    /**
     * Send request to change password for the current logged user
     */
    @FormUrlEncoded
    @PUT("api/profile/change_password")
    Call<BaseModel<BaseData>> changePassword(@QueryMap Map<String, Object> options, @FieldMap Map<String, Object> body);

    /**
     * Send request to update profile for the current logged user
     */
    @FormUrlEncoded
    @PUT("api/profile")
    Call<BaseModel<MemberAttributes>> updateProfile(@QueryMap Map<String, Object> options, @FieldMap Map<String, Object> body);

    /**
     * Delete an account for the current logged user.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "api/profile", hasBody = true)
    Call<SuccessResponse> deleteAccount(@QueryMap Map<String, Object> options, @FieldMap Map<String, Object> body);

    /**
     * Track 'active' for the current logged user
     */
    @PUT("api/profile/active")
    Call<BaseModel<BaseData>> trackActive(@QueryMap Map<String, Object> options);

    /**
     * Update an avatar for the current logged user
     */
    @Multipart
    @POST("api/profile/avatar")
    Call<BaseModel<Avatar>> updateAvatar(@QueryMap Map<String, Object> options, @Part MultipartBody.Part file);


    /**
     * The referral code is the whole request body, so how the String is serialised depends on the
     * converter configured on the Retrofit instance.
     */
    @PUT("api/profile/referral_code")
    Call<SuccessResponse> submitReferralCode(@QueryMap Map<String, Object> options, @Body String referralCode);


    @GET("api/profile/identities")
    Call<BaseModel<List<Identity>>> getConnectedIdentities(@QueryMap Map<String, Object> params);

    /**
     * The provider segment is substituted into the path, so "facebook" yields
     * api/profile/connect/facebook, and the identity token goes in the form fields.
     */
    @FormUrlEncoded
    @POST("api/profile/connect/{provider}")
    Call<SuccessResponse> connectIdentity(@Path("provider") String provider, @QueryMap Map<String, Object> params, @FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "api/profile/connect/{provider}", hasBody = true)
    Call<SuccessResponse> disconnectIdentity(@Path("provider") String provider, @QueryMap Map<String, Object> params, @FieldMap Map<String, Object> options);

}
