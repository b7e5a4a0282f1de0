/*
 * Declares the Retrofit HTTP endpoints for orders. Each method returns an unexecuted Call that the
 * caller must execute or enqueue. Every method takes an options map that is appended as URL query
 * parameters.
 */
package com.solvarix.orders.core.api;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.responses.SuccessResponse;
import com.solvarix.orders.core.model.Order;
import com.solvarix.orders.core.model.Orders;
import com.solvarix.orders.core.model.Retroclaim;

import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.Call;

interface OrdersInterface {
    @POST("api/orders")
    Call<SuccessResponse> postOrder(@QueryMap Map<String, Object> options, @Body RequestBody orderBody);

    /**
     * FieldMap requires FormUrlEncoded. The fields map goes into a form-encoded request body, not
     * the query string.
     */
    @FormUrlEncoded
    @POST("api/orders/claim")
    Call<BaseModel<Retroclaim>> retroclaim(@QueryMap Map<String, Object> options, @FieldMap Map<String, Object> fields);

    @GET("api/orders")
    Call<BaseModel<Orders>> getOrders(@QueryMap Map<String, Object> options);

    /**
     * The id argument fills the {id} path segment.
     */
    @GET("api/orders/{id}")
    Call<BaseModel<Order>> getOrder(@Path("id") String id, @QueryMap Map<String, Object> options);
}
