/*
 * A tracking code read from JSON, with its own id, the id and type of the item it traces, and
 * timestamps; Reward carries one.
 */
package app.rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TrackingCode {
    /**
     * A primitive int, so an absent id reads as 0, and a value beyond int range fails parsing.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("traceable_id")
    @Expose
    private int traceableId;
    @SerializedName("traceable_type")
    @Expose
    private String traceableType;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("created_at")
    @Expose
    private Date createdAt;
    @SerializedName("updated_at")
    @Expose
    private Date updatedAt;
}
