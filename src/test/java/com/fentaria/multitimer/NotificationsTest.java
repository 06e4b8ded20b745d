/*
 * Drives the app through start, leaving, returning, exit and boot broadcasts under Robolectric,
 * and checks the notification channels, notifications and alarms that result. The helpers advance
 * the main clock, then drain the worker looper and the main looper again, so work the worker posts
 * back to the main thread also runs. The receivers read the "Notifications" preferences, where the
 * background text and the deferred due time are kept, and AdState.appRunning decides whether they
 * act at all. Notification id 1 is the expired alert and id 2 the background notice.
 */
package com.fentaria.multitimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import app.config.ConfigSync;
import app.timer.AdState;
import app.timer.Settings2;
import app.timer.Timer;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Notifications: channels, the expired alert, the background notification, the deferred alarm, boot. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * Id of the high-importance alert channel; the channel an upgrade from an older build drops
     * has the same id without the final 2.
     */
    static final String EXPIRED = "com.fentaria.multitimer.notification2";
    final Context context = RuntimeEnvironment.getApplication();
    final ShadowNotificationManager notifications = shadowOf(context.getSystemService(NotificationManager.class));
    final ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
    /**
     * The state a boot restores from: backgroundContentText for the ongoing notice and
     * deferredTimeDue for the alarm time.
     */
    final SharedPreferences prefs = context.getSharedPreferences("Notifications", 0);

    /**
     * Advances the main clock by ms, then idles the worker and the main looper once more so
     * replies posted from the worker run too; run(0) only drains work already queued.
     */
    static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(MainApplication.workerHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Timer.create appends, so the last entry is the new timer; zero seconds gives the count-up
     * timer used below.
     */
    static Timer running(int seconds) {
        Timer.create(seconds, 0, null);
        Timer timer = Timer.getTimer(Timer.timers.size() - 1);
        timer.start();
        return timer;
    }

    /** Leaves the app (onPause, onStop) as the system does. */
    static void leave(MainActivity main) {
        // Pause and stop go through Instrumentation, so the activity's own callbacks run in system
        // order without finishing it; run(0) lets the notification work they post finish.
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(main);
        in.callActivityOnStop(main);
        run(0);
    }

    /**
     * The reverse of leave: restart, start and resume in the order the system uses, then the
     * loopers are drained so the clean-up on return is done before any check.
     */
    static void comeBack(MainActivity main) {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnRestart(main);
        in.callActivityOnStart(main);
        in.callActivityOnResume(main);
        run(0);
    }

    /** Starts the app on a device whose default notification sound plays (ring volume on). */
    MainActivity startWithSound() {
        // Registers a 60 s length for the default ringtone so ShadowMediaPlayer knows the data
        // source and can load and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(Settings2.defaultRingtone)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        context.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        return AppStartTest.start();
    }

    @Test
    public void startCreatesBothChannels() {
        AppStartTest.start();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The alert channel must be IMPORTANCE_HIGH; the background channel is checked by its
        // localized name.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel(EXPIRED).getImportance());
        assertEquals(context.getString(R.string.notificationBackgroundChannelName),
                manager.getNotificationChannel(app.notify.NotificationChannels.BACKGROUND_CHANNEL_ID).getName());
        assertTrue(AdState.appRunning);
    }

    @Test
    public void startAfterAnUpgradeFromBefore119DropsTheOldAlertChannel() {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new android.app.NotificationChannel(
                "com.fentaria.multitimer.notification", "old", NotificationManager.IMPORTANCE_HIGH));
        // lastRunAPK is stored encoded like every SecurePrefs value; 118 is the last run recorded
        // before this start.
        Settings2.securePrefs.prefs.edit().putString("lastRunAPK", Settings2.securePrefs.encode("118")).commit();
        AppStartTest.launch();
        assertNull(manager.getNotificationChannel("com.fentaria.multitimer.notification"));
        assertNotNull(manager.getNotificationChannel(EXPIRED));
    }

    @Test
    public void timerExpiringInTheBackgroundAlertsUntilAcknowledged() {
        MainActivity main = startWithSound();
        Timer timer = running(2);
        leave(main);
        // Three seconds pass the 2 s timer's expiry while the app is in the background; status 2
        // is the expired, alerting state.
        run(3000);
        assertEquals(2, timer.status);
        Notification alert = notifications.getNotification(1);
        assertEquals(EXPIRED, alert.getChannelId());
        assertEquals(main.getString(R.string.notificationExpiredMessage),
                alert.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the alert opens MainActivity, read from the PendingIntent's saved intent.
        assertEquals(MainActivity.class.getName(),
                shadowOf(alert.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(ConfigSync.ringtone.isPlaying());
        assertEquals(Notification.GROUP_ALERT_SUMMARY, alert.getGroupAlertBehavior()); // silent: the app sounds
        // Returning cancels the alert; the ringtone is checked as stopped only after reset.
        comeBack(main);
        assertNull(notifications.getNotification(1));
        timer.reset();
        assertFalse(ConfigSync.ringtone.isPlaying());
    }

    @Test
    public void leavingWithRunningTimersPostsTheOngoingNoticeAndTheEarliestExpiry() {
        MainActivity main = AppStartTest.start();
        running(90);
        running(30);
        // Read before leave: run(0) does not move the clock, so the alarm for the earlier 30 s
        // timer is due exactly 30000 ms after this, and only one alarm is set for both timers.
        long now = ShadowSystem.currentTimeMillis();
        leave(main);
        Notification background = notifications.getNotification(2);
        assertEquals(app.notify.NotificationChannels.BACKGROUND_CHANNEL_ID, background.getChannelId());
        String text = main.getString(R.string.notificationBackgroundMessage);
        // The notice text is also saved so a boot can restore it; returning removes it together
        // with the notices and the alarm.
        assertEquals(text, prefs.getString("backgroundContentText", null));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(now + 30000, alarms.peekNextScheduledAlarm().triggerAtTime);
        comeBack(main);
        assertEquals(0, notifications.size());
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertNull(prefs.getString("backgroundContentText", null));
    }

    @Test
    public void deferredAlarmAfterExitPostsTheExpiredNotice() {
        MainActivity main = AppStartTest.start();
        ArrayList<Timer> timers = new ArrayList<>();
        timers.add(running(30));
        // After exitApp appRunning is false, which lets the deferred receiver post the alert when
        // the alarm fires.
        main.exitApp(timers);
        run(0);
        assertFalse(AdState.appRunning);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        // fireAlarm delivers the alarm's PendingIntent at once, without advancing the clock to its
        // time.
        alarms.fireAlarm(alarm);
        run(0);
        Notification alert = notifications.getNotification(1);
        assertEquals(main.getString(R.string.notificationExpiredMessage),
                alert.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void bootRestoresTheBackgroundNoticeAndTheAlarm() {
        AdState.appRunning = false; // a fresh process after the reboot
        // Mirrors what leave saves: the notice text and an alarm due a minute ahead, which the
        // boot receiver rebuilds from the prefs.
        long due = ShadowSystem.currentTimeMillis() + 60000;
        prefs.edit().putString("backgroundContentText", "running").putLong("deferredTimeDue", due).commit();
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        run(0);
        Notification background = notifications.getNotification(2);
        assertEquals("running", background.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(due, alarms.getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void anExpiryWhileResumedSoundsOnlyAndLeavingThenPostsTheAlertInstead() {
        MainActivity main = AppStartTest.start();
        running(2);
        running(60);
        // The 2 s timer expires while the activity is resumed, so only the app's ringtone sounds
        // and nothing is posted; on leave the alert for it goes up, with no background notice and
        // no alarm even though the 60 s timer still runs.
        run(3000);
        assertTrue(ConfigSync.ringtonePlaying);
        assertEquals(0, notifications.size());
        leave(main);
        assertNotNull(notifications.getNotification(1));
        assertNull(notifications.getNotification(2));
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void leavingWithOnlyACountUpPostsTheNoticeWithoutAnAlarmAndWithNothingRunningNothing() {
        MainActivity main = AppStartTest.start();
        // A count-up timer keeps the background notice but has no expiry to set an alarm for.
        Timer up = running(0);
        leave(main);
        assertNotNull(notifications.getNotification(2));
        assertEquals(0, alarms.getScheduledAlarms().size());
        comeBack(main);
        // Once it is paused nothing runs, so leaving posts neither notice nor alarm.
        up.pause();
        leave(main);
        assertEquals(0, notifications.size());
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void receiversDoNothingWhileTheAppRunsAndBootIgnoresOtherActions() {
        // The prefs hold state the receivers would restore or post, so an empty result shows they
        // did nothing.
        prefs.edit().putString("backgroundContentText", "running").putLong("deferredTimeDue", 1)
                .putString("deferredContentText", "expired").commit();
        // While appRunning is true, both the boot broadcast and the deferred receiver do nothing.
        AdState.appRunning = true;
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        new Notifications$DeferredNotification().onReceive(context, new Intent());
        run(0);
        AdState.appRunning = false;
        // With appRunning false, the boot receiver is called directly with LOCKED_BOOT_COMPLETED
        // and still does nothing.
        new Notifications$BootReceiver().onReceive(context, new Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED));
        run(0);
        assertEquals(0, notifications.size());
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void withBackgroundSoundOffLeavingMutesTheAlertAndTheNoticeSounds() {
        MainActivity main = startWithSound();
        // With backgroundSound off the app stays silent after leave and the alert has
        // GROUP_ALERT_ALL, so the notification itself sounds; after returning, the app's ringtone
        // plays within a second.
        Settings2.prefs.edit().putBoolean("backgroundSound", false).commit();
        running(2);
        leave(main);
        run(3000);
        assertFalse(ConfigSync.ringtone.isPlaying());
        assertEquals(Notification.GROUP_ALERT_ALL, notifications.getNotification(1).getGroupAlertBehavior());
        comeBack(main);
        run(1000);
        assertTrue(ConfigSync.ringtone.isPlaying());
    }
}
