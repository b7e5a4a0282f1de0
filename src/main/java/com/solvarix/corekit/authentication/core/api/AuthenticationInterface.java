/*
 * Retrofit declarations for login, token refresh and revocation, sign-up, device registration,
 * confirmation emails and changes to the profile or password. Methods marked @FormUrlEncoded send
 * each @FieldMap entry as a form field in the body, while @QueryMap entries go into the URL's
 * query string.
 */
package com.solvarix.corekit.authentication.core.api;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

import com.solvarix.corekit.authentication.core.model.Authentication;
import com.solvarix.corekit.authentication.core.model.Message;
import com.solvarix.corekit.authentication.core.model.RegistrationData;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.responses.SuccessResponse;

import java.util.Map;

import retrofit2.Call;

interface AuthenticationInterface {

    /**
     * login and refreshToken post to the same oauth/token path and differ only in the fields the
     * caller puts in the form.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<Authentication> login(@FieldMap Map<String, Object> options);

    @DELETE("api/devices")
    Call<SuccessResponse> deRegisterFcmId(@QueryMap Map<String, Object> options, @FieldMap Map<String, Object> authentication);

    @FormUrlEncoded
    @POST("oauth/token")
    Call<Authentication> refreshToken(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("api/sign_up")
    Call<SuccessResponse> signup(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("api/confirmations")
    Call<BaseModel<Message>> resendEmail(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @PUT("api/profile/change_password")
    Call<BaseModel<Object>> changePassword(@QueryMap Map<String, Object> options, @FieldMap Map<String, Object> password);

    @FormUrlEncoded
    @PUT("api/profile")
    Call<SuccessResponse> updateProfile(@QueryMap Map<String, Object> options, @FieldMap Map<String, Object> update);

    /**
     * Device registration returns its data wrapped in BaseModel, unlike sign-up, revoke and the
     * other calls that return a plain SuccessResponse.
     */
    @FormUrlEncoded
    @POST("api/devices")
    Call<BaseModel<RegistrationData>> registerFcmId(@QueryMap Map<String, Object> options, @FieldMap Map<String, Object> registration);

    @FormUrlEncoded
    @POST("oauth/revoke")
    Call<SuccessResponse> revoke(@QueryMap Map<String, Object> options, @FieldMap Map<String, Object> revoke);

    /**
     * requestPasswordReset and resetPassword take only form fields, with no query map.
     */
    @FormUrlEncoded
    @POST("api/passwords")
    Call<BaseModel<Message>> requestPasswordReset(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("api/passwords/reset")
    Call<SuccessResponse> resetPassword(@FieldMap Map<String, Object> options);
}
