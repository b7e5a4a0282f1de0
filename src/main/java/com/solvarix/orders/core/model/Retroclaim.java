/*
 * Holds the result of a claim call, which Gson fills from the JSON keys named in SerializedName.
 * When Gson is set to require Expose, only the Expose-marked fields are read or written.
 */
package com.solvarix.orders.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Retroclaim {

    @SerializedName("claim_stub")
    @Expose
    private String claimStub;
    /**
     * Gson parses this with its configured date format, and a missing key leaves it null.
     */
    @SerializedName("claimed_at")
    @Expose
    private Date claimedAt;
    /**
     * Unlike Order's metric amount, this value is a primitive double, so a missing key leaves it
     * at 0.0.
     */
    @SerializedName("metric_amount")
    @Expose
    private double metricAmount;
    @SerializedName("metric_name")
    @Expose
    private String metricName;

    public String getClaimStub() {
        return claimStub;
    }

    public Date getClaimedAt() {
        return claimedAt;
    }

    public double getMetricAmount() {
        return metricAmount;
    }

    public String getMetricName() {
        return metricName;
    }

    public void setClaimStub(String claimStub) {
        this.claimStub = claimStub;
    }

    public void setClaimedAt(Date claimedAt) {
        this.claimedAt = claimedAt;
    }

    public void setMetricAmount(double metricAmount) {
        this.metricAmount = metricAmount;
    }

    public void setMetricName(String metricName) {
        this.metricName = metricName;
    }
}
