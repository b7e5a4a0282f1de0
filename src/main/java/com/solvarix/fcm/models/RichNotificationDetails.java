package com.solvarix.fcm.models;

/**
 * A notification's details plus how its inline reply is read back; sent to NotificationReceiver as
 * "rich_notif_details" and read there as notification.RichNotification.
 */
public class RichNotificationDetails extends NotificationDetails {
    private String replyKey;
    private int replyType;

    public void setReplyKey(String replyKey) {
        this.replyKey = replyKey;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    protected String getReplyKey() {
        return replyKey;
    }
}
