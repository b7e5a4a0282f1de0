/*
 * Gson fills these fields from the token endpoint's JSON by their serialized names, and callers
 * read them through the getters. The setters let code change a parsed answer or build one by hand.
 */
package com.solvarix.corekit.authentication.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The oauth/token answer: tokens, lifetime and the member's settings.
 */
public class Authentication {

    @Expose
    @SerializedName("access_token")
    private String accessToken;

    @Expose
    @SerializedName("refresh_token")
    private String refreshToken;

    /**
     * An absent expires_in leaves 0, and so does an absent created_at below, since both are
     * primitive longs.
     */
    @Expose
    @SerializedName("expires_in")
    private long expiresIn;

    @Expose
    @SerializedName("created_at")
    private long createdAt;

    /**
     * This is read through shouldResetPassword, and an answer without the key gives false.
     */
    @Expose
    @SerializedName("reset_password")
    private boolean resetPassword;

    /**
     * This stays null when the answer has no settings object.
     */
    @Expose
    @SerializedName("settings")
    private Settings settings;

    /**
     * transient keeps Gson from reading or writing it, so its value comes from setThirdPartyAuth
     * and is dropped when the object is serialized.
     */
    private transient boolean thirdPartyAuth;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public boolean shouldResetPassword() {
        return resetPassword;
    }

    public void setResetPassword(boolean resetPassword) {
        this.resetPassword = resetPassword;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setThirdPartyAuth(boolean thirdPartyAuth) {
        this.thirdPartyAuth = thirdPartyAuth;
    }
}
