/*
 * Gson model of one submitted response: the attachment URL, gallery and approval flags,
 * timestamps, the metric value, the poll result, tags and comments.
 */
package survey;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SubmissionData extends BaseData {

    @SerializedName("attachment_url")
    @Expose
    private String attachmentUrl;
    /**
     * The key show_in_gallery is kept as a String, not a boolean, so any text the server sends is
     * stored unchanged.
     */
    @SerializedName("show_in_gallery")
    @Expose
    private String showInGallery;
    @SerializedName("approval_status")
    @Expose
    private String approvalStatus;
    @SerializedName("created_at")
    @Expose
    private Date createdAt;
    @SerializedName("updated_at")
    @Expose
    private Date updatedAt;
    @SerializedName("metric_name")
    @Expose
    private String metricName;
    /**
     * Primitive double, so an absent metric_amount reads as 0.0.
     */
    @SerializedName("metric_amount")
    @Expose
    private double metricAmount;
    /**
     * Untyped elements stay in Gson's generic map, list or number form.
     */
    @SerializedName("poll_result")
    @Expose
    private List<Object> pollResult;

    /**
     * The keys are tags and comments; both default to empty lists when absent, because the
     * implicit constructor runs their initializers.
     */
    @Expose
    private List<String> tags = new ArrayList<>();
    @Expose
    private List<Comment> comments = new ArrayList<>();

}
