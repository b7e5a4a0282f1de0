/*
 * Holds a coupon's code and its barcode data as read from JSON.
 */
package app.rewards;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coupon extends BaseData {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("barcode")
    @Expose
    private String barcode;
    /**
     * Read from its own key alongside barcode and stored as an uninterpreted string.
     */
    @SerializedName("barcode_std")
    @Expose
    private String barcodeStd;
}
