/*
 * Gson model for the member block of a summary response, reached through Summary.getSummaryMember.
 * Fields mix plain strings, primitives, one parsed Date and one untyped value; primitives read
 * false or zero when their keys are missing, while object fields stay null. Only confirmed_at is
 * converted to a Date, so its JSON form must match the date format the Gson instance uses, while
 * member_since stays raw text.
 */
package com.solvarix.summary.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class SummaryMember {

    @SerializedName("avatar_url")
    @Expose
    private String avatarUrl;
    /**
     * Gson parses this into a Date; a value its date adapter cannot read makes parsing of the
     * whole response fail rather than just leaving this field null.
     */
    @SerializedName("confirmed_at")
    @Expose
    private Date confirmedDate;
    /**
     * Primitive, so an absent key reads as false.
     */
    @SerializedName("email_confirmation_required")
    @Expose
    private boolean emailConfirmationRequired;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("locale_code")
    @Expose
    private String localeCode;
    /**
     * Typed as String; Gson also accepts a JSON number here and stores its text, so an id sent as
     * 42 is read as "42".
     */
    @SerializedName("member_id")
    @Expose
    private String memberId;
    /**
     * Left as raw text, unlike confirmedDate; callers must parse it themselves.
     */
    @SerializedName("member_since")
    @Expose
    private String memberSince;
    /**
     * Defaults to 0 when the key is absent, which cannot be told apart from a sent zero.
     */
    @Expose
    private int rank;
    /**
     * Both this and visitor are primitives that read false when their keys are missing.
     */
    @Expose
    private boolean referred;
    /**
     * Typed as Object, so Gson fills it with whatever shape the JSON holds: an object becomes a
     * map, an array a list, and a number a Double. Callers must check the runtime type before
     * casting.
     */
    @SerializedName("sl_segments")
    @Expose
    private Object slSegments;
    @Expose
    private boolean visitor;

    /**
     * 
     * @return
     *     The avatarUrl
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * 
     * @return
     *     The confirmedDate
     */
    public Date getConfirmedDate() {
        return confirmedDate;
    }

    /**
     * 
     * @return
     *     The emailConfirmationRequired
     */
    public boolean isEmailConfirmationRequired() {
        return emailConfirmationRequired;
    }

    /**
     * 
     * @return
     *     The firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * 
     * @return
     *     The lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * 
     * @return
     *     The localeCode
     */
    public String getLocaleCode() {
        return localeCode;
    }

    /**
     * 
     * @return
     *     The memberId
     */
    public String getMemberId() {
        return memberId;
    }

    /**
     * 
     * @return
     *     The memberSince
     */
    public String getMemberSince() {
        return memberSince;
    }

    /**
     * 
     * @return
     *     The rank
     */
    public int getRank() {
        return rank;
    }

    /**
     * 
     * @return
     *     The referred
     */
    public boolean isReferred() {
        return referred;
    }

    /**
     * 
     * @return
     *     The slSegments
     */
    public Object getSlSegments() {
        return slSegments;
    }

    /**
     * 
     * @return
     *     The visitor
     */
    public boolean isVisitor() {
        return visitor;
    }

    /**
     * 
     * @param avatarUrl
     *     The avatar_url
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * 
     * @param confirmedDate
     *     The confirmed_at
     */
    public void setConfirmedDate(Date confirmedDate) {
        this.confirmedDate = confirmedDate;
    }

    /**
     * 
     * @param emailConfirmationRequired
     *     The email_confirmation_required
     */
    public void setEmailConfirmationRequired(boolean emailConfirmationRequired) {
        this.emailConfirmationRequired = emailConfirmationRequired;
    }

    /**
     * 
     * @param firstName
     *     The first_name
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * 
     * @param lastName
     *     The last_name
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * 
     * @param localeCode
     *     The locale_code
     */
    public void setLocaleCode(String localeCode) {
        this.localeCode = localeCode;
    }

    /**
     * 
     * @param memberId
     *     The member_id
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * 
     * @param memberSince
     *     The member_since
     */
    public void setMemberSince(String memberSince) {
        this.memberSince = memberSince;
    }

    /**
     * 
     * @param rank
     *     The rank
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * 
     * @param referred
     *     The referred
     */
    public void setReferred(boolean referred) {
        this.referred = referred;
    }

    /**
     * 
     * @param slSegments
     *     The sl_segments
     */
    public void setSlSegments(Object slSegments) {
        this.slSegments = slSegments;
    }

    /**
     * 
     * @param visitor
     *     The visitor
     */
    public void setVisitor(boolean visitor) {
        this.visitor = visitor;
    }

}
