/*
 * When run, saves the absolute due time of a deferred notification (now plus delayMillis) and its
 * text in the private "Notifications" preferences, then asks AdState to schedule it after the same
 * delay.
 */
package app.timer;

import android.content.Context;

public final class DeferredNotificationRunnable implements Runnable {
    public final long delayMillis;
    public final Context context;
    public final String contentText;

    public DeferredNotificationRunnable(long delayMillis, Context context, String contentText) {
        this.delayMillis = delayMillis;
        this.context = context;
        this.contentText = contentText;
    }

    @Override
    public final void run() {
        // Example: a delay of 60000 at clock time 1000000 stores 1060000, an absolute time that
        // can be compared against the clock later.
        long deferredTimeDue = System.currentTimeMillis() + delayMillis;
        var notificationPrefs = context.getSharedPreferences(
            "Notifications",
            Context.MODE_PRIVATE
        );
        var editor = notificationPrefs.edit();
        editor.putLong("deferredTimeDue", deferredTimeDue);
        editor.putString("deferredContentText", contentText);
        // apply() writes asynchronously, so scheduling does not wait for the preferences to reach
        // disk.
        editor.apply();
        AdState.scheduleNotification(context, delayMillis);
    }
}
