package app.notify;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * NotificationManagerCompat.from(context): isEnabled() = areNotificationsEnabled(); field
 * notificationManager = the system NotificationManager.
 */
public final class NotificationStatus {
    public final NotificationManagerCompat compat;
    public final NotificationManager notificationManager;

    public NotificationStatus(Context context) {
        compat = NotificationManagerCompat.from(context);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public boolean isEnabled() {
        return compat.areNotificationsEnabled();
    }
}
