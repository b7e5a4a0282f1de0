/*
 * Loads places through a Retrofit interface that the base Controller creates, and passes each
 * asynchronous result to the caller's ListenerModel. Both load methods take their query values,
 * list filters and place id from a PlacesQuery. When bypassCache is true, they first ask the base
 * controller to drop stored responses for the target URL, and only then enqueue the call.
 */
package com.solvarix.locations.core.api;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.Controller;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.locations.core.model.Place;
import com.solvarix.locations.core.model.Places;

import java.io.File;

import retrofit2.Call;

public class PlacesController extends Controller {

    private final static String NEARBY_PLACES_URL = "/api/places/nearby";
    private final static String GET_PLACE_URL = "/api/places";
    private final PlacesInterface placesApi = createRetrofitInterface(
            PlacesInterface.class
    );

    public void loadNearbyPlaces(PlacesQuery query,
                                 boolean bypassCache,
                                 ListenerModel<BaseModel<Places>, Places> listenerModel) {
        if (bypassCache) {
            // The eviction key is the bare nearby URL, with none of the query's parameters.
            removeResponsesFromCache(NEARBY_PLACES_URL);
        }

        Call<BaseModel<Places>> call =
                placesApi.getNearbyPlaces(query.getParams(), query.getCategories(), query.getSubcategories());
        // The call is queued asynchronously, and listenerModel gets the response or the failure as
        // its Retrofit callback.
        call.enqueue(listenerModel);
    }

    public void loadPlace(PlacesQuery query,
                          boolean bypassCache,
                          ListenerModel<BaseModel<Place>, Place> listenerModel) {
        // The token holds whatever setId or setPrimaryId last stored.
        String placeId = query.getToken();

        // With placeId "42" the evicted key is "/api/places/42". File.separator is "/" on Android,
        // so this key follows the getPlace path pattern.
        if (bypassCache) {
            // Remove all previous responses based on the target url and
            // the place id
            removeResponsesFromCache(
                    GET_PLACE_URL + File.separator + placeId
            );
        }

        Call<BaseModel<Place>> call =
                placesApi.getPlace(placeId, query.getParams());
        call.enqueue(listenerModel);
    }

}
