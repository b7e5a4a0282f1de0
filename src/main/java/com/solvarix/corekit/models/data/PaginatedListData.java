package com.solvarix.corekit.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A page of a list; total_entries counts the whole list.
 */
public class PaginatedListData extends BaseData {

    @Expose
    @SerializedName("total_entries")
    private int totalEntries;

    public int getTotalEntries() {
        return totalEntries;
    }
}
