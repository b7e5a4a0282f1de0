package app.rewards;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Holds a message with its creation and update times and a visibility flag, as read from JSON.
 */
public class Note extends BaseData {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("created_at")
    @Expose
    private Date createdAt;
    @SerializedName("updated_at")
    @Expose
    private Date updatedAt;
    /**
     * As a primitive, a missing "visible" key reads as false rather than null.
     */
    @SerializedName("visible")
    @Expose
    private boolean visible;
}
