/*
 * Copies a push message's sender and data map into typed fields. Text values are taken as given,
 * and each is null when its key is absent. The four id keys are parsed into ints by toInt. The
 * subclass adds the inline reply fields on top of these.
 */
package com.solvarix.fcm.models;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * The fields of a push message's data payload. It travels between the service, NotificationIntent and
 * NotificationReceiver as JSON, so every field is a plain value.
 */
public class NotificationDetails {
    private String from;
    private String type;
    private String message;
    private String title;
    private String badge;
    private int messageId;
    private int messageResponseId;
    private int primaryId;
    /**
     * Carried so the action-button copy (RichNotification) knows which record its job acts on.
     */
    protected int targetId;
    private String category;
    private String imageUrl;
    private String action;
    private String extraJson;
    private String emsOpen;
    private String eventSubtype;
    private String clickLinkUrl;

    /**
     * For the copies read back from JSON.
     */
    protected NotificationDetails() {
    }

    /**
     * Only the keys listed here are read, and any other key in the data map is dropped.
     */
    public NotificationDetails(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // The sender comes from RemoteMessage.getFrom rather than from the data map.
        this.from = remoteMessage.getFrom();
        this.type = data.get("type");
        this.message = data.get("message");
        this.title = data.get("title");
        this.badge = data.get("badge");
        this.messageId = toInt(data.get("message_id"));
        this.messageResponseId = toInt(data.get("message_response_id"));
        this.primaryId = toInt(data.get("primary_id"));
        this.targetId = toInt(data.get("target_id"));
        this.category = data.get("category");
        this.imageUrl = data.get("image_url");
        this.action = data.get("action");
        // extra_json stays a raw string, and nothing here parses it.
        this.extraJson = data.get("extra_json");
        this.emsOpen = data.get("ems_open");
        this.eventSubtype = data.get("event_subtype");
        this.clickLinkUrl = data.get("click_link_url");
    }

    /**
     * Missing or non-numeric ids read as 0.
     */
    private static int toInt(String value) {
        // parseInt throws NumberFormatException for null, empty, decimal and out-of-range text
        // alike. So "42" gives 42, while "4.2" and "3000000000" both give 0.
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getFrom() {
        return from;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getBadge() {
        return badge;
    }

    public int getMessageId() {
        return messageId;
    }

    public int getMessageResponseId() {
        return messageResponseId;
    }

    public int getPrimaryId() {
        return primaryId;
    }

    public String getCategory() {
        return category;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAction() {
        return action;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public String getEmsOpen() {
        return emsOpen;
    }

    public String getEventSubtype() {
        return eventSubtype;
    }

    public String getClickLinkUrl() {
        return clickLinkUrl;
    }
}
