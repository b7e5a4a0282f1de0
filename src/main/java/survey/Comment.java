/*
 * Gson model carrying a comment's creation and update timestamps and the commenter's avatar
 * string.
 */
package survey;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Comment extends BaseData {


    /**
     * Both dates are parsed with the Gson instance's configured date format.
     */
    @SerializedName("created_at")
    @Expose
    private Date createdAt;
    @SerializedName("updated_at")
    @Expose
    private Date updatedAt;
    @SerializedName("commenter_avatar")
    @Expose
    private String commenterAvatar;

}
