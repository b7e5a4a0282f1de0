package com.solvarix.upgradecheck.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of api/upgrade_check: what the app should do about its version, and where to get the new
 * one.
 */
public class UpgradeAction {

    @Expose
    @SerializedName("upgrade_action")
    private String upgradeAction;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("url")
    private String url;

    public String getUpgradeAction() {
        return upgradeAction;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
