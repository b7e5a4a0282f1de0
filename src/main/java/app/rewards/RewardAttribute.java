/*
 * Describes one attribute of a reward, with its name, label, data type, hint and AttributeOption
 * choices, read from JSON.
 */
package app.rewards;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardAttribute extends BaseData {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("data_type")
    @Expose
    private String dataType;
    @SerializedName("hint")
    @Expose
    private String hint;
    /**
     * Stays null, not empty, when the JSON has no "attribute_options" key.
     */
    @SerializedName("attribute_options")
    @Expose
    private List<AttributeOption> attributeOptions = null;
}
