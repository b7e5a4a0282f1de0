package notification;

import com.solvarix.fcm.models.RichNotificationDetails;

/**
 * The "rich_notif_details" JSON as NotificationReceiver reads it back.
 */
public class RichNotification extends RichNotificationDetails {

    public int getTargetId() {
        return targetId;
    }

    /**
     * The RemoteInput key the inline reply was stored under.
     */
    public String getReplyKey() {
        return super.getReplyKey();
    }
}
