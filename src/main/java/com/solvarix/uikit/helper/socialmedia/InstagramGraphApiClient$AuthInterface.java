/*
 * Retrofit service that exchanges an authorization code for an access token. getAccessToken sends
 * a form-encoded POST to oauth/access_token, relative to the client's base URL, with five form
 * fields and returns an unexecuted Call.
 */
package com.solvarix.uikit.helper.socialmedia;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import facebook.AuthTokenPayload;

public interface InstagramGraphApiClient$AuthInterface {

    @FormUrlEncoded
    @POST("oauth/access_token")
    Call<AuthTokenPayload> getAccessToken(
            @Field("app_id") String appId,
            @Field("app_secret") String appSecret,
            @Field("code") String code,
            @Field("grant_type") String grantType,
            @Field("redirect_uri") String redirectUrl
    );
}
