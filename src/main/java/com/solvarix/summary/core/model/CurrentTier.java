/*
 * Gson model for the tier a member currently holds, nested in Tiers under current_tier; all three
 * values are kept as plain strings.
 */
package com.solvarix.summary.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentTier {

    /**
     * Kept as the raw JSON text; unlike SummaryMember's confirmedDate it is not converted to a
     * Date, so callers must parse it themselves.
     */
    @SerializedName("expiration_date")
    @Expose
    private String expirationDate;
    /**
     * label and name carry no SerializedName, so their JSON keys are the Java field names and
     * renaming a field changes the key.
     */
    @Expose
    private String label;
    @Expose
    private String name;

    /**
     * 
     * @return
     *     The expirationDate
     */
    public String getExpirationDate() {
        return expirationDate;
    }

    /**
     * 
     * @return
     *     The label
     */
    public String getLabel() {
        return label;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param expirationDate
     *     The expiration_date
     */
    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * 
     * @param label
     *     The label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

}
