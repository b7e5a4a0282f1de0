/*
 * One history entry as Gson maps it from JSON keys. Any field missing from the response stays
 * null.
 */
package com.solvarix.activities.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvarix.corekit.models.data.BaseData;

import java.util.Date;

/**
 * One entry of the member's activity history.
 */
public class Activity extends BaseData {
    /**
     * Kept as text exactly as it arrives; it is not parsed into a number.
     */
    @SerializedName("metric_amount")
    @Expose
    private String metricAmount;
    /**
     * Gson builds the Date using whatever date format its Gson instance is set up with.
     */
    @SerializedName("timestamp")
    @Expose
    private Date timeStamp;
    @SerializedName("type_label")
    @Expose
    private String typeLabel;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("type_name")
    @Expose
    private String typeName;
    /**
     * Nested object; it is null when the entry has no details key.
     */
    @SerializedName("details")
    @Expose
    private ActivityDetails details;

    public String getMetricAmount() {
        return metricAmount;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public String getLabel() {
        return label;
    }

    public String getTypeName() {
        return typeName;
    }

    public ActivityDetails getDetails() {
        return details;
    }
}
