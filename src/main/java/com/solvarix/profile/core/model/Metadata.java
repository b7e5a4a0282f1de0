/*
 * Gson fills one field description from the describe answer. Fields with a fixed set of values
 * also get a nested Domain, and everything is read through getters.
 */
package com.solvarix.profile.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Description of one profile field, as listed by api/profile/describe.
 */
public class Metadata
{
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Both flags are primitive, so a description without them reads as optional and editable.
     */
    @Expose
    @SerializedName("required")
    private boolean required;
    @Expose
    @SerializedName("read_only")
    private boolean readOnly;
    /**
     * An absent max_length reads as 0.
     */
    @Expose
    @SerializedName("max_length")
    private int maxLength;
    /**
     * This is null when the description has no domain object.
     */
    @Expose
    @SerializedName("domain")
    private Domain domain;

    public String getName()
    {
        return name;
    }

    public String getLabel()
    {
        return label;
    }

    public String getType()
    {
        return type;
    }

    public boolean isRequired()
    {
        return required;
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    public int getMaxLength()
    {
        return maxLength;
    }

    public Domain getDomain()
    {
        return domain;
    }

    /**
     * The allowed values of a field: a list of one-entry maps, key to display text.
     */
    public static class Domain
    {
        /**
         * Each map is read with entrySet().iterator().next(). Domain is static, so Gson can create
         * it without an enclosing Metadata.
         */
        @Expose
        @SerializedName("list")
        private List<Map<String, String>> list;

        public List<Map<String, String>> getList()
        {
            return list;
        }
    }
}
