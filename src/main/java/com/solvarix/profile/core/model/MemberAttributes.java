package com.solvarix.profile.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of PUT api/profile: the attributes that were updated.
 */
public class MemberAttributes
{
    @Expose
    @SerializedName("member_attributes")
    private List<MemberAttribute> memberAttributes;

    public List<MemberAttribute> getMemberAttributes()
    {
        return memberAttributes;
    }
}
