package com.solvarix.profile.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One profile attribute and its value as stored by the server.
 */
public class MemberAttribute
{
    @Expose
    @SerializedName("attribute")
    private String attribute;
    @Expose
    @SerializedName("value")
    private Object value;

    public String getAttribute()
    {
        return attribute;
    }

    public Object getValue()
    {
        return value;
    }
}
