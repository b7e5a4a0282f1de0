/*
 * Root Gson model of the summary response, the payload that SummaryInterface wraps in BaseModel
 * and SummaryController delivers to its listener. It groups member data, badges, metrics keyed by
 * name, permissions and tier progress, each nested object being its own model class. Getters
 * return the stored references directly, so a caller that changes a returned list or map changes
 * this object too.
 */
package com.solvarix.summary.core.model;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Class represents a summary response object
 */
public class Summary extends BaseData {

    /**
     * A primitive, so it reads false when the key is missing from the JSON.
     */
    @SerializedName("address_verification_enabled")
    @Expose
    private boolean addressVerificationEnabled;
    /**
     * Has no initializer, so it stays null when the key is absent, unlike the lists in Tiers,
     * which start empty.
     */
    @SerializedName("member_badges")
    @Expose
    private List<MemberBadge> memberBadges;
    /**
     * Keyed by the property names of the JSON object, each value parsed as a Metric; stays null
     * when the key is absent.
     */
    @Expose
    private Map<String, Metric> metrics;
    @Expose
    private Permissions permissions;
    /**
     * The JSON key member maps to this differently named field; if the key and the annotation stop
     * matching, Gson skips the key and the field stays null.
     */
    @SerializedName("member")
    @Expose
    private SummaryMember summaryMember;
    /**
     * The JSON key is tier, singular, and its Tiers value holds both the current tier and the list
     * of tiers.
     */
    @SerializedName("tier")
    @Expose
    private Tiers tiers;

    /**
     * 
     * @return
     *     The memberBadges
     */
    public List<MemberBadge> getMemberBadges() {
        return memberBadges;
    }

    /**
     * 
     * @return
     *     The metrics
     */
    public Map<String, Metric> getMetrics() {
        return metrics;
    }

    /**
     * 
     * @return
     *     The permissions
     */
    public Permissions getPermissions() {
        return permissions;
    }

    /**
     * 
     * @return
     *     The summaryMember
     */
    public SummaryMember getSummaryMember() {
        return summaryMember;
    }

    /**
     * 
     * @return
     *     The tiers
     */
    public Tiers getTiers() {
        return tiers;
    }

    /**
     * 
     * @return
     *     The address_verification_enabled
     */
    public boolean isAddressVerificationEnabled() {
        return addressVerificationEnabled;
    }

    /**
     * 
     * @param addressVerificationEnabled
     *     The address_verification_enabled
     */
    public void setAddressVerificationEnabled(boolean addressVerificationEnabled) {
        this.addressVerificationEnabled = addressVerificationEnabled;
    }

    /**
     * 
     * @param memberBadges
     *     The member_badges
     */
    public void setMemberBadges(List<MemberBadge> memberBadges) {
        this.memberBadges = memberBadges;
    }

    /**
     * 
     * @param metrics
     *     The metrics
     */
    public void setMetrics(Map<String, Metric> metrics) {
        this.metrics = metrics;
    }

    /**
     * 
     * @param permissions
     *     The permissions
     */
    public void setPermissions(Permissions permissions) {
        this.permissions = permissions;
    }

    /**
     * 
     * @param summaryMember
     *     The member
     */
    public void setSummaryMember(SummaryMember summaryMember) {
        this.summaryMember = summaryMember;
    }

    /**
     * 
     * @param tiers
     *     The tiers
     */
    public void setTiers(Tiers tiers) {
        this.tiers = tiers;
    }

}
