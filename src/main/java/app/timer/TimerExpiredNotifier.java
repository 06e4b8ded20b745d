/*
 * Posts a high-priority notification with the given text, whose tap brings MainActivity forward,
 * and then saves that text and the current time in the Notifications preferences. As a Runnable it
 * does this when run, using the context, text and silent flag given to the constructor.
 */
package app.timer;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.notify.NotificationChannels;
import logging.AppLog;

import com.fentaria.multitimer.MainActivity;
import com.fentaria.multitimer.R;

/*
Shows the timer-expired notification and stores its text for deferred display.
 */
public final class TimerExpiredNotifier implements Runnable {
    public final Context context;
    public final String contentText;
    /**
     * When true, the notification is posted without sound or vibration.
     */
    public final boolean silent;

    public TimerExpiredNotifier(Context context, String contentText, boolean silent) {
        this.context = context;
        this.contentText = contentText;
        this.silent = silent;
    }

    @Override
    public final void run() {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, NotificationChannels.EXPIRED_CHANNEL_ID);
        notificationBuilder.setSmallIcon(R.mipmap.ic_notification);
        notificationBuilder.setContentTitle(context.getString(R.string.app_name));
        notificationBuilder.setContentText(contentText);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // The default stream, with the sonification content type and the notification usage.
        notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        Intent intent = new Intent(context, MainActivity.class);
        // SINGLE_TOP reuses a MainActivity already at the top of the task instead of stacking
        // another.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_IMMUTABLE is passed from API 23, where it exists; older versions get no flags.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 0, intent, flags));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSilent(this.silent);
        // Ongoing keeps the notification from being swiped away, while auto-cancel still removes
        // it when tapped.
        notificationBuilder.setOngoing(true);

        try {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Notification id 2 is cancelled before id 1 is posted.
            notificationManager.cancel(null, 2);
            notificationManager.notify(1, notificationBuilder.build());
        } catch (Exception e) {
            // A posting failure is logged, and the preferences below are still written.
            AppLog.log("Notifications", "showTimerExpired failed: " + e.getMessage());
            e.printStackTrace();
        }

        SharedPreferences prefs = context.getSharedPreferences("Notifications", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The stored due time is the moment run executes, saved together with the text.
        long timeDue = System.currentTimeMillis();
        editor.putLong("deferredTimeDue", timeDue);
        editor.putString("deferredContentText", contentText);
        editor.apply();
    }
}
