package a0;

import android.app.NotificationManager;

/**
 * Channel migration for installs older than version 119: the first expired-alert channel was
 * replaced by "com.fentaria.multitimer.notification2".
 */
public final class r_2 {
    public static void o(NotificationManager manager) {
        manager.deleteNotificationChannel("com.fentaria.multitimer.notification");
    }
}
