package app.timer;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import logging.Logger2;

import com.fentaria.multitimer.MainActivity;
import com.fentaria.multitimer.R;

/*
Shows the timer-expired notification and stores its text for deferred display.
 */
public final class TimerExpiredNotifier implements Runnable {
    public final Context context;
    public final String contentText;
    public final boolean ongoing;

    public TimerExpiredNotifier(Context context, String contentText, boolean ongoing) {
        this.context = context;
        this.contentText = contentText;
        this.ongoing = ongoing;
    }

    @Override
    public final void run() {
        Context context = this.context;
        // Posted on this channel id; it must match a channel created elsewhere.
        a0.p_2 notificationBuilder = new a0.p_2(context, "com.fentaria.multitimer.notification2");
        Notification notification = notificationBuilder.p;
        notification.icon = R.mipmap.ic_notification;
        notificationBuilder.e = a0.p_2.c(context.getString(R.string.app_name));
        String contentText = this.contentText;
        notificationBuilder.f = a0.p_2.c(contentText);
        notificationBuilder.h = 1;
        Uri sound = Settings.System.DEFAULT_NOTIFICATION_URI;
        notification.sound = sound;
        // -1 is STREAM_DEFAULT. Usage 5 is USAGE_NOTIFICATION and content type 4 is
        // CONTENT_TYPE_SONIFICATION.
        notification.audioStreamType = -1;
        notification.audioAttributes = (new AudioAttributes.Builder()).setContentType(4).setUsage(5).build();

        notificationBuilder.m = 1;
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP reuses a running MainActivity instead of stacking a new one.
        intent.setFlags(536870912);
        // FLAG_IMMUTABLE exists only from API 23.
        int flags = Build.VERSION.SDK_INT >= 23 ? 67108864 : 0;
        notificationBuilder.g = PendingIntent.getActivity(context, 0, intent, flags);
        notificationBuilder.d(16);
        notificationBuilder.q = this.ongoing;
        notificationBuilder.d(2);

        try {
            a0.c0_2 notificationManager = new a0.c0_2(context);
            // Clears notification 2 before posting the expired notice as 1.
            notificationManager.b.cancel(null, 2);
            notificationManager.b(1, notificationBuilder.a());
        } catch (Exception e) {
            Logger2.log("Notifications", "showTimerExpired failed: " + e.getMessage());
            e.printStackTrace();
        }

        SharedPreferences prefs = context.getSharedPreferences("Notifications", 0);
        SharedPreferences.Editor editor = prefs.edit();
        long timeDue = System.currentTimeMillis();
        editor.putLong("deferredTimeDue", timeDue);
        editor.putString("deferredContentText", contentText);
        editor.apply();
    }
}
