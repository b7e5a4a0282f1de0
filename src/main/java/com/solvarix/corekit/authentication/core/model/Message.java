package com.solvarix.corekit.authentication.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A message from the server, e.g. after a confirmation e-mail was sent.
 */
public class Message {

    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
