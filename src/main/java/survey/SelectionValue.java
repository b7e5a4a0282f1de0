/*
 * Gson model of a selection's constraints and chosen values: whether it is unbounded, whether it
 * allows several choices, a UI hint and the values themselves.
 */
package survey;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectionValue extends BaseData {

    /**
     * Boxed Booleans keep an absent key as null, distinct from an explicit false.
     */
    @SerializedName("is_unbounded")
    @Expose
    private Boolean isUnbounded;
    @SerializedName("is_multi_select")
    @Expose
    private Boolean isMultiSelect;
    @SerializedName("ui_hint")
    @Expose
    private String uiHint;
    /**
     * The singular JSON key value holds a list of strings.
     */
    @SerializedName("value")
    @Expose
    private List<String> values;

}
