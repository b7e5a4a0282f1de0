/*
 * Represents a certificate read from JSON by Gson, with a display text, an external site and link,
 * a validity window, and ten numbered extra code slots. Only the primary code has an accessor
 * here; Gson fills the other fields by reflection during deserialization.
 */
package app.rewards;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Certificate extends BaseData {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("external_site")
    @Expose
    private String externalSite;
    @SerializedName("external_url")
    @Expose
    private String externalUrl;
    @SerializedName("display_text")
    @Expose
    private String displayText;
    @SerializedName("start_date")
    @Expose
    private Date startDate;
    @SerializedName("end_date")
    @Expose
    private Date endDate;
    /**
     * Slots code1 to code10 map one to one onto JSON keys of the same names; any key missing from
     * the JSON leaves its slot null.
     */
    @SerializedName("code1")
    @Expose
    private String code1;
    @SerializedName("code2")
    @Expose
    private String code2;
    @SerializedName("code3")
    @Expose
    private String code3;
    @SerializedName("code4")
    @Expose
    private String code4;
    @SerializedName("code5")
    @Expose
    private String code5;
    @SerializedName("code6")
    @Expose
    private String code6;
    @SerializedName("code7")
    @Expose
    private String code7;
    @SerializedName("code8")
    @Expose
    private String code8;
    @SerializedName("code9")
    @Expose
    private String code9;
    @SerializedName("code10")
    @Expose
    private String code10;

    /**
     * Returns the value of the "code" key, not any numbered slot; null when the key was absent.
     */
    public String getCode() {
        return code;
    }
}
