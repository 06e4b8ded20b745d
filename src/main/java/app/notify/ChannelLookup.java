package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import n7.NotificationChannels;

/**
 * The expired-timer notification channel, or null when it does not exist.
 */
public final class ChannelLookup {
    public static NotificationChannel getChannel(NotificationManager manager) {
        return manager.getNotificationChannel(NotificationChannels.EXPIRED_CHANNEL_ID);
    }
}
