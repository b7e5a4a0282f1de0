/*
 * Retrofit declaration of the activity list endpoint, whose query string is built from a request's
 * parameter map.
 */
package com.solvarix.activities.core.api;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import com.solvarix.activities.core.model.Activities;
import com.solvarix.corekit.models.BaseModel;

import java.util.Map;

interface ActivitiesInterface {
    @GET("api/activities2")
    retrofit2.Call<BaseModel<Activities>> getActivities(@QueryMap Map<String, Object> query);

}
