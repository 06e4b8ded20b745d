/*
 * Posts the background notification for kind 3 and does nothing for other kinds. It builds a
 * silent, auto-cancelling notification whose tap opens MainActivity, posts it as id 2, then stores
 * its text in the "Notifications" preferences that ContextTask kind 3 clears.
 */
package app.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.fentaria.multitimer.MainActivity;
import com.fentaria.multitimer.R;

import app.notify.NotificationChannels;

/**
 * A notification action; the kind picks it.
 * 3: showTimersBackground: the "timers running" notification (id 2) on the background channel.
 *    Its text is stored so that Notifications$BootReceiver can show it again after a reboot.
 */
public final class NotificationTask implements Runnable {
    public final Context context;
    public final int kind;
    public final String contentText;

    public NotificationTask(Context context, int kind, String contentText) {
        this.context = context;
        this.kind = kind;
        this.contentText = contentText;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                Intent intent = new Intent(context, MainActivity.class);
                // SINGLE_TOP reuses MainActivity if it is already at the top, instead of stacking
                // another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Notification notification = new NotificationCompat.Builder(context, NotificationChannels.BACKGROUND_CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_notification)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(contentText)
                        .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                        .setAutoCancel(true)
                        .setSilent(true)
                        .build();
                // A failure to post is printed and nothing more. The text below is still stored
                // either way.
                try {
                    NotificationManagerCompat.from(context).notify(2, notification);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The key is written with apply(), which saves in the background without blocking
                // the caller.
                context.getSharedPreferences("Notifications", Context.MODE_PRIVATE).edit()
                        .putString("backgroundContentText", contentText).apply();
                break;
            }
            default:
                break;
        }
    }
}
