/*
 * Retrofit endpoint that fetches one order by id from api/orders/{id}. Each map entry is sent as a
 * query parameter, and the reply comes wrapped in BaseModel.
 */
package com.tormelor.cobs.orders.api;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import com.solvarix.corekit.models.BaseModel;
import com.tormelor.cobs.orders.model.CobsOrder;

import java.util.Map;

import retrofit2.Call;

public interface CobsOrdersInterface {

    @GET("api/orders/{id}")
    Call<BaseModel<CobsOrder>> getOrder(@Path("id") String id, @QueryMap Map<String, Object> params);

}
