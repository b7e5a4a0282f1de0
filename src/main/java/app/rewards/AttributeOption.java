/*
 * Holds one selectable option of a reward attribute, filled by Gson from the JSON keys named in
 * the annotations.
 */
package app.rewards;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttributeOption extends BaseData {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("label")
    @Expose
    private String label;
    /**
     * The leading underscore lets this field take the JSON key "default", since default is a Java
     * keyword; an absent key leaves it false.
     */
    @SerializedName("default")
    @Expose
    private boolean _default;
    @SerializedName("hint")
    @Expose
    private String hint;
}
