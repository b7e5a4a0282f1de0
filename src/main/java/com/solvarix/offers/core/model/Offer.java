/*
 * Gson fills every field from an offer object by its serialized name. The class offers only
 * getters, so a parsed offer is read-only to its callers.
 */
package com.solvarix.offers.core.model;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * An offer as the offers endpoints return it.
 */
public class Offer extends BaseData {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("subheading")
    @Expose
    private String subheading;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("details")
    @Expose
    private String details;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * Both url and internalUrl are kept as plain strings with no checking.
     */
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("internal_url")
    @Expose
    private String internalUrl;
    /**
     * How the date string becomes a Date depends on the date format of the Gson instance that
     * parses the answer. Either date is null when its key is absent.
     */
    @SerializedName("start_date")
    @Expose
    private Date startDate;
    @SerializedName("end_date")
    @Expose
    private Date endDate;
    /**
     * This stays text even when it holds a number, so callers compare or format it as a string.
     */
    @SerializedName("metric_amount")
    @Expose
    private String metricAmount;
    @SerializedName("metric_name")
    @Expose
    private String metricName;
    /**
     * This is primitive, so an offer without the key reads as not favorited.
     */
    @SerializedName("favorited")
    @Expose
    private boolean favorited;


    public int getId() {
        return id;
    }
    public String getHeading() {
        return heading;
    }

    public String getSubheading() {
        return subheading;
    }

    public String getBody() {
        return body;
    }

    public String getDetails() {
        return details;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getInternalUrl() {
        return internalUrl;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getMetricAmount() {
        return metricAmount;
    }

    public String getMetricName() {
        return metricName;
    }

    public boolean isFavorited() {
        return favorited;
    }
}
