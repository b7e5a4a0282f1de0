/*
 * Gson fills the fields of a 4xx error body by their serialized names. The setters let code build
 * an error without any body.
 */
package com.solvarix.corekit.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * Error envelope {"code", "name", "message", "member", "errors"} of a 4xx answer.
 */
public class ErrorResponse {

    @Expose
    @SerializedName("code")
    private int code;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * This is a generic object, so Gson turns nested objects into maps and lists, and every JSON
     * number into a Double.
     */
    @Expose
    @SerializedName("member")
    private HashMap<String, Object> member;

    /**
     * Maps each field name to its messages, and stays null when the body has no errors key.
     */
    @Expose
    @SerializedName("errors")
    private HashMap<String, List<String>> errors;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public HashMap<String, Object> getMember() {
        return member;
    }

    public HashMap<String, List<String>> getErrors() {
        return errors;
    }
}
