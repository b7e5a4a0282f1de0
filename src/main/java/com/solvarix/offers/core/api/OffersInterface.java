package com.solvarix.offers.core.api;

import ae.a_2;
import ae.f_2;
import ae.o_2;
import ae.s_2;
import ae.t_2;
import ae.u_2;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.responses.SuccessResponse;
import com.solvarix.offers.core.model.Offer;
import com.solvarix.offers.core.model.OfferCategories;
import com.solvarix.offers.core.model.OfferResponse;
import com.solvarix.offers.core.model.OfferResponses;
import com.solvarix.offers.core.model.Offers;

import java.util.List;
import java.util.Map;

import yd.b_2;

/**
 * Endpoint declarations for the offers module. OffersController builds the implementation from
 * this interface.
 */
interface OffersInterface {

    /**
     * This is the only path with a leading slash. It resolves from the host root, while the
     * relative "api/..." paths resolve against the base URL's own path.
     */
    @f_2("/public_offers.json")
    b_2<List<Offer>> getPublicOffers();

    @f_2("api/offers/categories")
    b_2<BaseModel<OfferCategories>> getOfferCategories(@u_2 Map<String, Object> fields);

    /**
     * The key name includes the literal "[]". It is sent as written, so it must keep matching what
     * the server parses.
     */
    @f_2("api/offers")
    b_2<BaseModel<Offers>> getOffers(@t_2("categories[]") List<String> categories, @u_2 Map<String, Object> fields);

    @f_2("api/offers_with_responses")
    b_2<BaseModel<Offers>> getOffersWithResponses(@t_2("categories[]") List<String> categories, @u_2 Map<String, Object> fields);

    @f_2("api/offers/responses")
    b_2<BaseModel<OfferResponses>> getOfferResponses(@t_2("categories[]") List<String> categories, @t_2("processing_status[]") List<String> statuses, @u_2 Map<String, Object> fields);

    @f_2("api/offers/favorites")
    b_2<BaseModel<Offers>> getFavoriteOffers(@t_2("categories[]") List<String> categories, @u_2 Map<String, Object> fields);

    /**
     * The name offer_id appears both in the path and on the parameter annotation, and the two must
     * stay identical.
     */
    @f_2("api/offers/responses/{offer_id}")
    b_2<BaseModel<OfferResponse>> getOfferResponse(@s_2("offer_id") String id, @u_2 Map<String, Object> fields);

    @f_2("api/offers/{offer_id}")
    b_2<BaseModel<Offer>> getOffer(@s_2("offer_id") String id, @u_2 Map<String, Object> fields);

    /**
     * Dismiss, favorite and clip each share one path between two methods. Only the request
     * annotation tells the setting call from the clearing one.
     */
    @o_2("api/offers/{offer_id}/dismiss")
    b_2<SuccessResponse> setOfferAsDismissed(@s_2("offer_id") String id, @u_2 Map<String, Object> fields);

    @ae.b_2("api/offers/{offer_id}/dismiss")
    b_2<SuccessResponse> setOfferAsUndismissed(@s_2("offer_id") String id, @u_2 Map<String, Object> fields);

    /**
     * This is the only endpoint here with a body parameter. The controller passes a fixed string
     * for it.
     */
    @o_2("api/offers/{offer_id}/favorite")
    b_2<SuccessResponse> setOfferAsFavorited(@s_2("offer_id") String id, @u_2 Map<String, Object> fields, @a_2 String body);

    @ae.b_2("api/offers/{offer_id}/favorite")
    b_2<SuccessResponse> setOfferAsUnfavorited(@s_2("offer_id") String id, @u_2 Map<String, Object> fields);

    @o_2("api/offers/{offer_id}/respond")
    b_2<BaseModel<OfferResponse>> respondToOffer(@s_2("offer_id") String id, @u_2 Map<String, Object> fields);

    @o_2("api/offers/{offer_id}/clip")
    b_2<SuccessResponse> clipOffer(@s_2("offer_id") String id, @u_2 Map<String, Object> fields);

    @o_2("api/offers/responses/{offer_id}/clip")
    b_2<SuccessResponse> clipOfferResponse(@s_2("offer_id") String id, @u_2 Map<String, Object> fields);

    @ae.b_2("api/offers/{offer_id}/clip")
    b_2<SuccessResponse> unclipOffer(@s_2("offer_id") String id, @u_2 Map<String, Object> fields);

    @ae.b_2("api/offers/responses/{offer_id}/clip")
    b_2<SuccessResponse> unclipOfferResponse(@s_2("offer_id") String id, @u_2 Map<String, Object> fields);

}
