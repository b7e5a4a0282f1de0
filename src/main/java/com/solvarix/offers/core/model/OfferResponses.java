/*
 * Parsed by Gson from a page answer; both fields have only getters.
 */
package com.solvarix.offers.core.model;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of offer responses with the total over all pages.
 */
public class OfferResponses extends BaseData {
    /**
     * The JSON key is "responses" while the field and getter say offers. Renaming the field leaves
     * parsing intact, but changing the key breaks it.
     */
    @SerializedName("responses")
    @Expose
    private List<OfferResponse> offers;
    @SerializedName("total_entries")
    @Expose
    private int totalEntries;

    public List<OfferResponse> getOffers() {
        return offers;
    }

    public int getTotalEntries() {
        return totalEntries;
    }
}
