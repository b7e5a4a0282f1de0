/*
 * Address record that Gson maps from the server's JSON and that validateAddress returns. Each
 * field carries @Expose, so it is included even when Gson is set to require that annotation, and
 * @SerializedName maps the snake_case keys. Implementing Serializable lets an instance go into an
 * Intent or Bundle, and the String, Date and boolean fields all serialize with it. toString joins
 * the main address parts into one line for display.
 */
package com.solvarix.locations.core.model;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Address extends BaseData implements Serializable {

    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("country_code")
    private String countryCode;
    @Expose
    @SerializedName("created_at")
    private Date createdAt;
    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("street_address")
    private String streetAddress;
    @Expose
    @SerializedName("street_address2")
    private String streetAddress2;
    @Expose
    @SerializedName("updated_at")
    private Date updatedAt;
    @Expose
    private boolean verified;
    @Expose
    @SerializedName("zip_code")
    private String zipCode;

    @Override
    public String toString() {
        // Parts are joined by single spaces, and a null part prints as "null". For example, "1
        // Main St", "Springfield", "IL", "US" and "62701" give "1 Main St Springfield IL US
        // 62701". The second street line and the phone number are left out.
        return getStreetAddress() + " " + getCity() + " " + getState() + " "
                + getCountryCode() + " " + getZipCode();
    }

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getState() {
        return state;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getStreetAddress2() {
        return streetAddress2;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public void setStreetAddress2(String streetAddress2) {
        this.streetAddress2 = streetAddress2;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

}
