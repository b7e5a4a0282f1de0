package com.solvarix.orders.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The place an order was made at, as embedded in the order.
 */
public class Place
{
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("label")
    private String label;

    public String getId()
    {
        return id;
    }

    public String getLabel()
    {
        return label;
    }
}
