package com.solvarix.corekit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Response envelope {"data": {...}}. The data object is kept as a map; ListenerModel converts it
 * into the data type T.
 */
public class BaseModel<T> {

    @Expose
    @SerializedName("data")
    private HashMap<String, Object> data;

    public HashMap<String, Object> getData() {
        return data;
    }
}
