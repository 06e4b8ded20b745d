package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.core.app.NotificationManagerCompat;

/**
 * The app's two notification channels: "expired" (the timer-expired alert, id 1) and
 * "background" (timers running in the background, id 2). API 26+ only.
 */
public final class NotificationChannels {
    public static final String EXPIRED_CHANNEL_ID = "com.fentaria.multitimer.notification2";
    public static final String BACKGROUND_CHANNEL_ID = "com.fentaria.multitimer.background";

    public static NotificationChannel createExpiredChannel(String name) {
        return new NotificationChannel(EXPIRED_CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createBackgroundChannel(String name) {
        return new NotificationChannel(BACKGROUND_CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static void configure(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void applyDefaults(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    /**
     * Installs older than version 119 had an expired-alert channel under another id, which
     * EXPIRED_CHANNEL_ID replaced.
     */
    public static void deleteOldExpiredChannel(NotificationManagerCompat manager) {
        manager.deleteNotificationChannel("com.fentaria.multitimer.notification");
    }
}
