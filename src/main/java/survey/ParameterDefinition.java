/*
 * Gson model describing one named parameter: its label, type, default, current value, flags and a
 * nested ParameterDomain.
 */
package survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParameterDefinition {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * The JSON key is default, which is a Java keyword, so the field is named defaultValue.
     */
    @SerializedName("default")
    @Expose
    private String defaultValue;
    /**
     * Boxed Boolean, so an absent read_only key stays null rather than false; optional follows the
     * same rule.
     */
    @SerializedName("read_only")
    @Expose
    private Boolean readOnly;
    /**
     * Typed as Object, so expression and ttl keep whatever JSON shape arrives, in Gson's generic
     * map, list, number or string form.
     */
    @SerializedName("expression")
    @Expose
    private Object expression;
    @SerializedName("ttl")
    @Expose
    private Object ttl;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("optional")
    @Expose
    private Boolean optional;
    @SerializedName("domain")
    @Expose
    private ParameterDomain domain;

}
