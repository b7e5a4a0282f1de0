/*
 * Wraps one page of awards from a list response, taking the items from the "awards" key and
 * extending PaginatedListData.
 */
package app.rewards;

import com.solvarix.corekit.models.data.PaginatedListData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AwardList extends PaginatedListData {
    @SerializedName("awards")
    @Expose
    private List<Award> awards;
}
