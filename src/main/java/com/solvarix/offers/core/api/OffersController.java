/*
 * Turns an OfferQuery into asynchronous calls on the Retrofit offer interface. The token becomes
 * the offer id path segment, and the category list and parameter map become query parameters. The
 * caller's listener receives the result through enqueue. The read methods can first drop cached
 * responses whose key matches the endpoint path, while the respond, favorite and clip methods
 * never touch the cache.
 */
package com.solvarix.offers.core.api;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.Controller;
import com.solvarix.corekit.models.module.Listener;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.corekit.models.responses.SuccessResponse;
import com.solvarix.offers.core.model.Offer;
import com.solvarix.offers.core.model.OfferResponse;
import com.solvarix.offers.core.model.OfferResponses;
import com.solvarix.offers.core.model.Offers;

public class OffersController extends Controller {

    /**
     * Created once per controller through the inherited factory and shared by every method.
     */
    private final OffersInterface api = createRetrofitInterface(OffersInterface.class);

    public void getOffers(OfferQuery query, boolean clearCache, ListenerModel<BaseModel<Offers>, Offers> responseBaseListener) {
        if (clearCache) {
            // The key matches the @GET path in the interface, so a forced refresh depends on the
            // two strings staying in step.
            removeResponsesFromCache("api/offers");
        }
        api.getOffers(query.getCategories(), query.getParams()).enqueue(responseBaseListener);
    }

    public void getOfferResponses(OfferQuery query, boolean clearCache, ListenerModel<BaseModel<OfferResponses>, OfferResponses> responseBaseListener) {
        if (clearCache) {
            removeResponsesFromCache("api/offers/responses");
        }
        api.getOfferResponses(query.getFields(), query.getCategories(), query.getParams()).enqueue(responseBaseListener);
    }

    public void getOfferResponse(OfferQuery query, boolean clearCache, ListenerModel<BaseModel<OfferResponse>, OfferResponse> responseBaseListener) {
        String token = query.getToken();
        if (clearCache) {
            // For token 42 this clears "api/offers/responses/42", which is only that offer's
            // cached response.
            removeResponsesFromCache("api/offers/responses/" + token);
        }
        // A null token makes the call fail, because Retrofit rejects null @Path values.
        api.getOfferResponse(token, query.getParams()).enqueue(responseBaseListener);
    }

    public void getOffer(OfferQuery query, boolean clearCache, ListenerModel<BaseModel<Offer>, Offer> responseBaseListener) {
        String token = query.getToken();
        if (clearCache) {
            // Same pattern for a single offer: token 42 clears "api/offers/42".
            removeResponsesFromCache("api/offers/" + token);
        }
        api.getOffer(token, query.getParams()).enqueue(responseBaseListener);
    }

    public void respondToOffer(OfferQuery query, ListenerModel<BaseModel<OfferResponse>, OfferResponse> responseBaseListener) {
        String token = query.getToken();
        api.respondToOffer(token, query.getParams()).enqueue(responseBaseListener);
    }

    public void favoriteOffer(OfferQuery query, Listener<SuccessResponse> responseListener) {
        String token = query.getToken();
        // The interface declares a @Body parameter for this POST, so a body argument has to be
        // supplied here.
        api.setOfferAsFavorited(token, query.getParams(), "").enqueue(responseListener);
    }

    public void unfavoriteOffer(OfferQuery query, Listener<SuccessResponse> responseListener) {
        String token = query.getToken();
        api.setOfferAsUnfavorited(token, query.getParams()).enqueue(responseListener);
    }

    public void clipOffer(OfferQuery query, Listener<SuccessResponse> listener) {
        String token = query.getToken();
        api.clipOffer(token, query.getParams()).enqueue(listener);
    }

    public void unclipOffer(OfferQuery query, Listener<SuccessResponse> listener) {
        String token = query.getToken();
        api.unclipOffer(token, query.getParams()).enqueue(listener);
    }

    /**
     * Hits api/offers/responses/{id}/clip, unlike clipOffer, which hits api/offers/{id}/clip.
     */
    public void clipOfferResponse(OfferQuery query, Listener<SuccessResponse> listener) {
        String token = query.getToken();
        api.clipOfferResponse(token, query.getParams()).enqueue(listener);
    }

    public void unclipOfferResponse(OfferQuery query, Listener<SuccessResponse> listener) {
        String token = query.getToken();
        api.unclipOfferResponse(token, query.getParams()).enqueue(listener);
    }

}
