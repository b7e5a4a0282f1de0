/*
 * Gson model of a selectable list: the selected values, the plain options, detailed ListOption
 * entries and untyped user entries.
 */
package survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectionList {
    @SerializedName("selected")
    @Expose
    private List<String> selectedValues;

    /**
     * The JSON key is options; it stays null rather than empty when the key is absent.
     */
    @Expose
    private List<String> options = null;

    @SerializedName("list_with_details")
    @Expose
    private List<ListOption> listWithDetails = null;

    @SerializedName("user")
    @Expose
    private List<Object> users = null;


}
