package a0;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * NotificationManagerCompat under the name its callers use: field b = the platform
 * NotificationManager, b(id, n) = notify(id, n).
 */
public final class c0_2 {
    public final NotificationManagerCompat compat;
    public final NotificationManager b;

    public c0_2(Context context) {
        this.compat = NotificationManagerCompat.from(context);
        this.b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public final void b(int id, Notification notification) {
        compat.notify(id, notification);
    }
}
