/*
 * Holds a postal address with a recipient name, a phone number and a country code, read from JSON
 * and attached to a PrizeInstance, along with the raw output of an address verifier.
 */
package app.rewards;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShippingAddress extends BaseData {
    @SerializedName("street_address")
    @Expose
    private String streetAddress;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("zip_code")
    @Expose
    private String zipCode;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    /**
     * These timestamps are plain strings, unlike the Date fields in the other types, so no date
     * parsing happens and any format is accepted.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * A raw JsonElement, so the verifier's reply is kept whole without a fixed schema.
     */
    @SerializedName("verifier_response")
    @Expose
    private JsonElement verifierResponse;
    @SerializedName("street_address2")
    @Expose
    private String streetAddress2;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
}
