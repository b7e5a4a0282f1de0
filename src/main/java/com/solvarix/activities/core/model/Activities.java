/*
 * One page of activities as Gson reads it, together with the server's total count across all
 * pages.
 */
package com.solvarix.activities.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvarix.corekit.models.data.BaseData;

import java.util.List;

/**
 * One page of activities with the server's total count.
 */
public class Activities extends BaseData {
    @SerializedName("activities")
    @Expose
    private List<Activity> activities;
    /**
     * This can be larger than the size of the list on this page; it stays 0 when the key is
     * absent.
     */
    @SerializedName("total_entries")
    @Expose
    private int totalEntries;

    public List<Activity> getActivities() {
        return activities;
    }

    public int getTotalEntries() {
        return totalEntries;
    }
}
