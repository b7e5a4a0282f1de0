/*
 * Declares the Retrofit endpoints for offers, their responses, categories and the favorite,
 * dismiss and clip toggles. Each toggle uses one path, with POST to set it and DELETE to clear it.
 * Offer-specific calls take the id as a path segment. List filters are sent as repeated
 * array-style query keys, and all other parameters travel in a query map.
 */
package com.solvarix.offers.core.api;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.responses.SuccessResponse;
import com.solvarix.offers.core.model.Offer;
import com.solvarix.offers.core.model.OfferCategories;
import com.solvarix.offers.core.model.OfferResponse;
import com.solvarix.offers.core.model.OfferResponses;
import com.solvarix.offers.core.model.Offers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Package-private, so only classes in this package, such as the controller, can call it.
 */
interface OffersInterface {

    /**
     * The leading slash makes Retrofit resolve this path from the host root and ignore any path in
     * the base URL; every other endpoint here is relative to the base URL.
     */
    @GET("/public_offers.json")
    Call<List<Offer>> getPublicOffers();

    /**
     * Retrofit rejects a query map that holds a null key or value, so each entry passed to these
     * methods has to be non-null or the call fails.
     */
    @GET("api/offers/categories")
    Call<BaseModel<OfferCategories>> getOfferCategories(@QueryMap Map<String, Object> fields);

    /**
     * A list sends one categories[] pair per element, and a null list sends none.
     */
    @GET("api/offers")
    Call<BaseModel<Offers>> getOffers(@Query("categories[]") List<String> categories, @QueryMap Map<String, Object> fields);

    @GET("api/offers_with_responses")
    Call<BaseModel<Offers>> getOffersWithResponses(@Query("categories[]") List<String> categories, @QueryMap Map<String, Object> fields);

    /**
     * The two filters are independent lists, and either may be null to leave it out of the
     * request.
     */
    @GET("api/offers/responses")
    Call<BaseModel<OfferResponses>> getOfferResponses(@Query("categories[]") List<String> categories, @Query("processing_status[]") List<String> statuses, @QueryMap Map<String, Object> fields);

    @GET("api/offers/favorites")
    Call<BaseModel<Offers>> getFavoriteOffers(@Query("categories[]") List<String> categories, @QueryMap Map<String, Object> fields);

    @GET("api/offers/responses/{offer_id}")
    Call<BaseModel<OfferResponse>> getOfferResponse(@Path("offer_id") String id, @QueryMap Map<String, Object> fields);

    @GET("api/offers/{offer_id}")
    Call<BaseModel<Offer>> getOffer(@Path("offer_id") String id, @QueryMap Map<String, Object> fields);

    @POST("api/offers/{offer_id}/dismiss")
    Call<SuccessResponse> setOfferAsDismissed(@Path("offer_id") String id, @QueryMap Map<String, Object> fields);

    @DELETE("api/offers/{offer_id}/dismiss")
    Call<SuccessResponse> setOfferAsUndismissed(@Path("offer_id") String id, @QueryMap Map<String, Object> fields);

    /**
     * The only endpoint with a request body, which Retrofit converts from the String argument.
     */
    @POST("api/offers/{offer_id}/favorite")
    Call<SuccessResponse> setOfferAsFavorited(@Path("offer_id") String id, @QueryMap Map<String, Object> fields, @Body String body);

    @DELETE("api/offers/{offer_id}/favorite")
    Call<SuccessResponse> setOfferAsUnfavorited(@Path("offer_id") String id, @QueryMap Map<String, Object> fields);

    @POST("api/offers/{offer_id}/respond")
    Call<BaseModel<OfferResponse>> respondToOffer(@Path("offer_id") String id, @QueryMap Map<String, Object> fields);

    @POST("api/offers/{offer_id}/clip")
    Call<SuccessResponse> clipOffer(@Path("offer_id") String id, @QueryMap Map<String, Object> fields);

    @POST("api/offers/responses/{offer_id}/clip")
    Call<SuccessResponse> clipOfferResponse(@Path("offer_id") String id, @QueryMap Map<String, Object> fields);

    @DELETE("api/offers/{offer_id}/clip")
    Call<SuccessResponse> unclipOffer(@Path("offer_id") String id, @QueryMap Map<String, Object> fields);

    @DELETE("api/offers/responses/{offer_id}/clip")
    Call<SuccessResponse> unclipOfferResponse(@Path("offer_id") String id, @QueryMap Map<String, Object> fields);

}
