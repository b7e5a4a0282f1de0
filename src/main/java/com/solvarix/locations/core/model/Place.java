/*
 * Gson fills the fields from a place object, and the class has only getters, so a parsed place is
 * read-only to its callers. It holds the place's own details, a server-given distance, and opening
 * hours in two forms.
 */
package com.solvarix.locations.core.model;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one place (store) as the places endpoints return it. It is also written with a
 * plain Gson into preferences and intent extras.
 */
public class Place extends BaseData {

    /**
     * Unlike orders.core.model.Place, whose id is a String, this id is an int that reads as 0 when
     * absent.
     */
    @Expose
    private int id;
    @Expose
    private String label;
    @Expose
    private String name;
    @Expose
    @SerializedName("integration_id")
    private String integrationId;
    @Expose
    private String address;
    @Expose
    private String city;
    @Expose
    private String state;
    @Expose
    @SerializedName("zip_code")
    private String zipCode;
    @Expose
    private String phone;
    /**
     * These are primitive doubles, so an answer without coordinates reads as 0.0, 0.0 rather than
     * failing.
     */
    @Expose
    private double latitude;
    @Expose
    private double longitude;
    /**
     * This is a boxed Double, so an absent distance stays null. Unboxing it into a double then
     * throws NullPointerException, so check it before use.
     */
    @Expose
    private Double distance;
    @Expose
    @SerializedName("distance_unit")
    private String distanceUnit;
    /**
     * This is a single string, kept beside the per-day list below. The two are parsed
     * independently, so either one may be null.
     */
    @Expose
    @SerializedName("operating_hours")
    private String operatingHours;
    @Expose
    @SerializedName("operating_hours_detailed")
    private List<OperatingHoursDetailed> operatingHoursDetailed;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getIntegrationId() {
        return integrationId;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getPhone() {
        return phone;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Double getDistance() {
        return distance;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public String getOperatingHours() {
        return operatingHours;
    }

    public List<OperatingHoursDetailed> getOperatingHoursDetailed() {
        return operatingHoursDetailed;
    }
}
