/*
 * Carries the avatar_url string from the upload answer; it is null when the key is absent.
 */
package com.solvarix.profile.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of POST api/profile/avatar.
 */
public class Avatar
{
    @Expose
    @SerializedName("avatar_url")
    private String avatarUrl;

    public String getAvatarUrl()
    {
        return avatarUrl;
    }
}
