/*
 * Pairs the offer a member responded to with its processing status, an optional certificate and
 * the last usage date.
 */
package com.solvarix.offers.core.model;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import app.rewards.Certificate;

/**
 * A member's response to an offer. The id is the response id, not the offer id.
 * processing_status is "pending", "clipped" or "cancelled".
 */
public class OfferResponse extends BaseData {
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * The nested offer carries the offer id, which getOffer().getId() returns.
     */
    @SerializedName("offer")
    @Expose
    private Offer offer;
    @SerializedName("processing_status")
    @Expose
    private String processingStatus;
    @SerializedName("certificate")
    @Expose
    private Certificate certificate;
    /**
     * This is parsed into a Date by the parsing Gson's date format, and is null when absent.
     */
    @SerializedName("usage_end_date")
    @Expose
    private Date usageEndDate;


    public int getId() {
        return id;
    }
    public Offer getOffer() {
        return offer;
    }

    public String getProcessingStatus() {
        return processingStatus;
    }

    /**
     * This is the only setter, so the status can change locally after parsing while every other
     * field stays as parsed.
     */
    public void setProcessingStatus(String processingStatus) {
        this.processingStatus = processingStatus;
    }

    public Certificate getCertificate() {
        return certificate;
    }

    public Date getUsageEndDate() {
        return usageEndDate;
    }
}
