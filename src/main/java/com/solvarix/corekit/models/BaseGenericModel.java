package com.solvarix.corekit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response envelope {"data": T} whose data is parsed straight into T (T may be a list).
 */
public class BaseGenericModel<T> {

    @Expose
    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }
}
