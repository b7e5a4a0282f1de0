/*
 * Retrofit service used by SummaryController: one GET to api/summary, with each map entry sent as
 * a query parameter.
 */
package com.solvarix.summary.core.api;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.summary.core.model.Summary;

import java.util.Map;

import retrofit2.Call;

interface SummaryInterface {
    @GET("api/summary")
    Call<BaseModel<Summary>> getSummary(@QueryMap Map<String,Object> params);
}
