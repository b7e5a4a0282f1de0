/*
 * Carries the member's one location-sharing flag from the token answer.
 */
package com.solvarix.corekit.authentication.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Member settings handed out with the token.
 */
public class Settings {

    /**
     * This starts true, and Gson builds the object through the default constructor, so an answer
     * without the key keeps true.
     */
    @Expose
    @SerializedName("send_location_anonymously")
    private boolean sendLocationAnonymously = true;

    public boolean isSendLocationAnonymously() {
        return sendLocationAnonymously;
    }

    public void setSendLocationAnonymously(boolean sendLocationAnonymously) {
        this.sendLocationAnonymously = sendLocationAnonymously;
    }
}
