/*
 * Parsed by Gson from a page answer. offers is null when its key is absent, and totalEntries is 0.
 */
package com.solvarix.offers.core.model;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of offers with the total over all pages.
 */
public class Offers extends BaseData {
    /**
     * Unlike in OfferResponses, the key here matches the field name.
     */
    @SerializedName("offers")
    @Expose
    private List<Offer> offers;
    @SerializedName("total_entries")
    @Expose
    private int totalEntries;

    public List<Offer> getOffers() {
        return offers;
    }

    public int getTotalEntries() {
        return totalEntries;
    }
}
