/*
 * Gson-mapped description of what an activity refers to, held as three strings. Each one stays
 * null when its key is missing.
 */
package com.solvarix.activities.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What an activity refers to: its context type and "<id>-<kind>" integration id.
 */
public class ActivityDetails {
    @SerializedName("context")
    @Expose
    private String context;
    /**
     * Kept as a single string; nothing here splits it.
     */
    @SerializedName("integration_id")
    @Expose
    private String integrationId;
    @SerializedName("sl_location")
    @Expose
    private String slLocation;

    public String getContext() {
        return context;
    }

    public String getIntegrationId() {
        return integrationId;
    }

    public String getSlLocation() {
        return slLocation;
    }
}
