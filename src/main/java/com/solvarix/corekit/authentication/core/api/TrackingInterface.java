/*
 * Two tracking calls whose parameters go in the query string; each also takes a String body, which
 * TrackingController always fills with an empty string.
 */
package com.solvarix.corekit.authentication.core.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import com.solvarix.corekit.models.responses.SuccessResponse;

import java.util.Map;

import retrofit2.Call;

interface TrackingInterface {

    @PUT("api/profile/active")
    Call<SuccessResponse> trackUsage(@QueryMap Map<String, Object> options, @Body String ignore);

    /**
     * The notification id is substituted into the path.
     */
    @POST("api/notifications/{id}/track")
    Call<SuccessResponse> trackMessage(@Path("id") int id, @QueryMap Map<String, Object> usage_type_query, @Body String ignore);
}
