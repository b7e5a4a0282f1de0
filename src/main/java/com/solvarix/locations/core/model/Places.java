/*
 * Gson fills this from a places page. places is null when its key is absent, and totalEntries is
 * 0.
 */
package com.solvarix.locations.core.model;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of places. centerpoint is [latitude, longitude] of the searched point.
 */
public class Places extends BaseData {

    @Expose
    private List<Place> places;
    @Expose
    @SerializedName("total_entries")
    private int totalEntries;
    /**
     * A missing key leaves this list null, so check it before indexing.
     */
    @Expose
    private List<Double> centerpoint;

    public List<Place> getPlaces() {
        return places;
    }

    public int getTotalEntries() {
        return totalEntries;
    }

    public List<Double> getCenterpoint() {
        return centerpoint;
    }
}
