/*
 * Gson model for the permissions object of a summary, holding two string values that are passed
 * through without any checking.
 */
package com.solvarix.summary.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Permissions {

    /**
     * The SerializedName values equal the field names, so renaming a Java field does not change
     * its JSON key.
     */
    @SerializedName("connections")
    @Expose
    private String connections;
    @SerializedName("members")
    @Expose
    private String members;

    /**
     * 
     * @return
     *     The connections
     */
    public String getConnections() {
        return connections;
    }

    /**
     * 
     * @return
     *     The members
     */
    public String getMembers() {
        return members;
    }

    /**
     * 
     * @param connections
     *     The connections
     */
    public void setConnections(String connections) {
        this.connections = connections;
    }

    /**
     * 
     * @param members
     *     The members
     */
    public void setMembers(String members) {
        this.members = members;
    }

}
