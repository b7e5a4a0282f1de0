/*
 * Declares the Retrofit endpoints for places, addresses, place categories and place events. Every
 * method returns an unexecuted Call whose body is decoded into a BaseModel wrapping the payload
 * type. The interface is package-private, so only code in this package, such as PlacesController,
 * can create it. Each @QueryMap entry becomes a query-string pair, and Retrofit rejects a map that
 * holds a null value.
 */
package com.solvarix.locations.core.api;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.locations.core.model.Address;
import com.solvarix.locations.core.model.Addresses;
import com.solvarix.locations.core.model.Categories;
import com.solvarix.locations.core.model.ClientEvents;
import com.solvarix.locations.core.model.Place;
import com.solvarix.locations.core.model.Places;

import java.util.List;
import java.util.Map;

interface PlacesInterface {

    @GET("/api/places")
    Call<BaseModel<Places>> getPlaces(
            @QueryMap Map<String, Object> params);

    @GET("/api/addresses")
    Call<BaseModel<Addresses>> getAddresses(
            @QueryMap Map<String, Object> params);

    @GET("/api/places/categories")
    Call<BaseModel<Categories>> getPlaceCategories(
            @QueryMap Map<String, Object> params);

    /**
     * Each list element becomes its own repeated parameter, so ["food","bar"] yields
     * categories[]=food&categories[]=bar. A null list leaves the parameter out, and PlacesQuery
     * returns null for empty lists for this reason.
     */
    @GET("/api/places/nearby")
    Call<BaseModel<Places>> getNearbyPlaces(
            @QueryMap Map<String, Object> params, @Query("categories[]") List<String> categories,
            @Query("subcategories[]") List<String> subcategories);

    /**
     * placeId is URL-encoded into the {place_id} segment, so "42" requests /api/places/42.
     */
    @GET("/api/places/{place_id}")
    Call<BaseModel<Place>> getPlace(
            @Path(
                    "place_id"
            ) String placeId,
            @QueryMap Map<String, Object> params);

    /**
     * Both path segments are filled from the arguments, so placeId "7" with action "checkins"
     * requests /api/places/7/events/checkins.
     */
    @GET("/api/places/{place_id}/events/{action}")
    Call<BaseModel<ClientEvents>> getPlaceEvents(
            @Path(
                    "place_id"
            ) String placeId,
            @Path(
                    "action"
            ) String action,
            @QueryMap Map<String, Object> params
    );

    @POST("/api/addresses")
    @FormUrlEncoded
    Call<BaseModel<Address>> validateAddress(
            @QueryMap Map<String, Object> params, @FieldMap Map<String, Object> fields
    );
}
