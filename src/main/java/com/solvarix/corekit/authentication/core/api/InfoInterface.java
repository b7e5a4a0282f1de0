/*
 * Declares the single GET call to api/info, whose data is an untyped map wrapped in BaseModel.
 */
package com.solvarix.corekit.authentication.core.api;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import com.solvarix.corekit.models.BaseModel;

import java.util.Map;

import retrofit2.Call;

interface InfoInterface {

    @GET("api/info")
    Call<BaseModel<Map<String, Object>>> getInfo(@QueryMap Map<String, Object> options);
}
