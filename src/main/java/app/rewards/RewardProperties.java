/*
 * Holds per-reward settings read from JSON: shipping-address requirement and verification,
 * in-store redemption, and coupon and barcode values.
 */
package app.rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardProperties {
    /**
     * These settings are strings, not booleans; Gson stores a JSON true or false here as the text
     * "true" or "false".
     */
    @SerializedName("require_shipping_address")
    @Expose
    private String requireShippingAddress;
    @SerializedName("verify_shipping_address")
    @Expose
    private String verifyShippingAddress;
    @SerializedName("in_store_redemption")
    @Expose
    private String inStoreRedemption;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    @SerializedName("barcode")
    @Expose
    private String barcode;
    @SerializedName("barcode_std")
    @Expose
    private String barcodeStd;
}
