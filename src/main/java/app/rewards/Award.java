/*
 * Describes one award record read from JSON by Gson, with its status and type, a loosely typed
 * payload, a validity window, and the times it was awarded and claimed.
 */
package app.rewards;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Award extends BaseData {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Kept as a raw JsonElement, so an object, array or primitive all parse without a fixed class,
     * and the caller must inspect its shape.
     */
    @SerializedName("object")
    @Expose
    private JsonElement object;
    @SerializedName("start_date")
    @Expose
    private Date startDate;
    @SerializedName("end_date")
    @Expose
    private Date endDate;
    @SerializedName("extra_json")
    @Expose
    private JsonElement extraJson;
    @SerializedName("awarded_at")
    @Expose
    private Date awardedAt;
    @SerializedName("claimed_at")
    @Expose
    private Date claimedAt;
}
