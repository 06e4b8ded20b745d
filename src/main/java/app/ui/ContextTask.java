/*
 * Runs one of two context jobs chosen by kind, and does nothing for any other kind. Kind 3 clears
 * notifications 1 and 2 and the stored texts, then cancels the deferred alarm. Kind 4 stops rating
 * prompts and opens the store page.
 */
package app.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationManagerCompat;

import com.fentaria.multitimer.Notifications$DeferredNotification;

import app.timer.BaseTimerActivity;
import app.timer.Settings2;
import logging.AppLog;

/**
 * A context action; the kind picks it.
 * 3: cancelNotifications: removes notifications 1 and 2, the stored notification texts and the
 *    deferred alarm (the app is in the foreground again).
 * 4: rate the app: no more rating prompts, and the store page opens.
 */
public final class ContextTask implements Runnable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                NotificationManagerCompat notifications = NotificationManagerCompat.from(context);
                notifications.cancel(1);
                notifications.cancel(2);
                // This is the same "Notifications" preference file that NotificationTask fills
                // with the background text.
                context.getSharedPreferences("Notifications", Context.MODE_PRIVATE).edit().clear().apply();
                Intent intent = new Intent(context, Notifications$DeferredNotification.class);
                // FLAG_NO_CREATE returns the matching PendingIntent only if one exists, otherwise
                // null, so nothing is created just to cancel it. The intent and request code 0
                // must match the ones used to schedule the alarm.
                PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);
                if (pending != null) {
                    ((android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
                    // Cancelling the PendingIntent as well means a later FLAG_NO_CREATE lookup
                    // finds nothing.
                    pending.cancel();
                }
                break;
            }
            case 4: {
                // The prompts are stopped before the store opens, so they stay off even if
                // startActivity fails.
                Settings2.saveRatingCount(-1);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                    // NEW_TASK is needed when the context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception ex) {
                    AppLog.warn("Rating", "rateApp failed: " + ex.getMessage());
                    BaseTimerActivity.hideProgress();
                }
                break;
            }
            default:
                break;
        }
    }
}
