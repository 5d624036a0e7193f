package app.update.config;

import android.app.NotificationChannel;

/**
 * Settings of the update notification: its id and channel (null = the default "appUpdate" channel).
 */
public class UpdateConfiguration {
    private int notifyId = 1011;
    private NotificationChannel notificationChannel;

    public int getNotifyId() {
        return notifyId;
    }

    public NotificationChannel getNotificationChannel() {
        return notificationChannel;
    }
}
