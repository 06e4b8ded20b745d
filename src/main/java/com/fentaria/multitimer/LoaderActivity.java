/*
 * Splash screen that MainActivity launches for a result while app state is set up. onCreate binds
 * the layout and fades the loader in. loadData waits for the config sync, then loads features,
 * settings, notification channels, the ringtone, ad credits, consent, timers and the database, and
 * finally posts a LoaderTask once the minimum display time is up. finishLoading closes the screen
 * with RESULT_OK once ads have loaded or the maximum display time has passed. Every wait is
 * measured from startTime, and each retry is a LoaderTask posted on MainApplication.workerHandler.
 */
package com.fentaria.multitimer;


import logging.AppLog;

import androidx.viewbinding.ViewBindings;

import android.app.NotificationChannel;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import app.timer.RepeatingTask;

import app.binding.ViewBindingHolder;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.ui.AdEnvironment;
import androidx.appcompat.app.AppCompatActivity;

import app.common.Feature;


import app.notify.NotificationChannels;
import events.AppCallbacks;

import consent.ConsentHolder;

import app.config.ConfigSync;
import app.config.DatabaseHelper;
import app.config.DbCloseable;
import app.config.IntegerPreference;

import app.timer.AdConfig;
import app.timer.AdState;
import app.timer.BaseTimerActivity;
import app.timer.DbHandle;
import app.timer.LoaderTask;
import app.timer.Settings2;
import app.timer.Timer;
import app.timer.TimerList;
import app.timer.ViewVisibilityQueue;

import com.google.android.ump.ConsentInformation;


public class LoaderActivity extends AppCompatActivity {

    /**
     * Set in onCreate, so a loader that closes any other way than through finishLoading reports
     * cancelled.
     */
    public static final int DEFAULT_RESULT = RESULT_CANCELED;
    /**
     * Reference point for all waits in this class. With the default 0, every remaining time comes
     * out negative, so no wait happens.
     */
    public long startTime = 0;
    public boolean firstRun = false;

    // Closes the loader once its minimum display time has passed, unless ads are already loaded.
    public static void finishLoading(LoaderActivity activity) {
        // The cast needs LOADING_MAX_SHOW_TIME to hold a Long. Example: a maximum of 5000 ms with
        // 4200 ms elapsed leaves 800, so the next LoaderTask is posted after 250 ms; at 4900 ms
        // elapsed it is posted after 100 ms.
        long remaining = ((Long) AdConfig.LOADING_MAX_SHOW_TIME.value - (System.currentTimeMillis() - activity.startTime));
        if (!AdState.adsLoaded && remaining > 0) {
            MainApplication.workerHandler.postDelayed(new LoaderTask(activity, 3), Math.min(250, remaining));
        } else {
            // Reached once ads are loaded or no time remains. RESULT_OK replaces the cancelled
            // default.
            activity.setResult(RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppLog.info("LoaderActivity", "OnCreate");
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent. Each required child is then looked up in turn,
        // and missingId tracks the one being checked, so the exception below names the first
        // absent view.
        View root = getLayoutInflater().inflate(R.layout.activity_loader, null, false);
        int missingId = R.id.copyright;
        TextView copyright = (TextView) ViewBindings.findChildViewById(root, R.id.copyright);
        if (copyright != null) {
            missingId = R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.imageView);
            if (imageView != null) {
                missingId = R.id.loaderLayout;
                LinearLayout loaderLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.loaderLayout);
                if (loaderLayout != null) {
                    missingId = R.id.progressBar;
                    CircularProgressIndicator progressBar =
                            (CircularProgressIndicator) ViewBindings.findChildViewById(root, R.id.progressBar);
                    if (progressBar != null) {
                        missingId = R.id.textView2;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(root, R.id.textView2);
                        if (textView2 != null) {
                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                            ViewBindingHolder binding = new ViewBindingHolder(rootLayout, copyright, imageView,
                                    loaderLayout, progressBar, textView2, 2);
                            setContentView(rootLayout);
                            setResult(DEFAULT_RESULT);
                            // Only on a fresh start. After recreation the loader stays fully
                            // opaque and no FadeInListener is attached.
                            if (savedInstanceState == null) {
                                // fade-in transition
                                ((LinearLayout) binding.fourthView).setAlpha(0.0f);
                                ((LinearLayout) binding.fourthView).animate()
                                        .alpha(1.0f)
                                        .setDuration(1000)
                                        .setListener(new FadeInListener(this, 1, binding));
                            }
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. getResourceName turns missingId into its
        // name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Runs the startup work once the config sync allows it. Every path ends by posting a
     * LoaderTask on the worker handler: either a retry while waiting, or the next stage after the
     * minimum display time.
     */
    public final void loadData() {
        // Until the config sync has finished, waits in steps of at most 250 ms until CONFIG_WAIT_TIME
        // has passed since startTime. A finished sync skips the wait.
        long delayTime = ((Long) AdConfig.CONFIG_WAIT_TIME.value - (System.currentTimeMillis() - startTime));
        boolean syncFinished = ConfigSync.syncFinished;
        if (!syncFinished && delayTime > 0) {
            // Example: a wait time of 3000 ms with 2900 ms elapsed gives delayTime 100, so the
            // retry is posted after 100 ms instead of 250.
            MainApplication.workerHandler.postDelayed(new LoaderTask(this, 1), Math.min(250, delayTime));
        } else {
            AppLog.info(ConfigSync.logTag, "onLoad");
            SharedPreferences featurePrefs = getSharedPreferences(ConfigSync.prefsName, MODE_PRIVATE);
            // Each Feature reads its value from the preferences named ConfigSync.prefsName before
            // its trigger bit is checked.
            for (Feature feature : ConfigSync.configSettings) {
                feature.load(featurePrefs);
                // popupAdTriggers gains the actionBit of each integer preference whose value is
                // true. Bits are never cleared here.
                if ((feature instanceof IntegerPreference) && ((Boolean) ((IntegerPreference) feature).value)) {
                    // Example: triggers 0b0010 with actionBit 0b0100 give 0b0110.
                    int triggers = ConfigSync.popupAdTriggers;
                    ConfigSync.popupAdTriggers = triggers | ((IntegerPreference) feature).actionBit;
                }
            }

            String defaultRingtone = Settings2.defaultRingtone;
            AppLog.info("Settings", "onLoad");
            // Defaults to 0 when nothing was stored, and the check below then skips the channel
            // cleanup.
            int oldApkVersionCode = Settings2.securePrefs.getInt("lastRunAPK", 0);
            Settings2.maxColumns = getResources().getInteger(R.integer.maxGridColumns);
            Settings2.privacyRequired = false;

            AppLog.info("Notifications", "onCreate");
            AdState.appRunning = true;
            NotificationManagerCompat channelHelper = NotificationManagerCompat.from(this);
            // Deletes the old expired channel only when upgrading from a stored version between 1
            // and 118, and only on API 26 and above, where channels exist.
            if (0 < oldApkVersionCode && oldApkVersionCode < 119 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannels.deleteOldExpiredChannel(channelHelper);
            }
            int sdkVersion = Build.VERSION.SDK_INT;
            // Both channels are built, described, configured and registered in the same order. A
            // failure while registering one is logged and does not stop the other.
            if (sdkVersion >= Build.VERSION_CODES.O) { //android api 26
                NotificationChannel channel = NotificationChannels.createExpiredChannel(
                        getString(R.string.notificationExpiredChannelName));
                channel.setDescription(getString(R.string.notificationExpiredChannelDescription));
                NotificationChannels.configure(channel);
                NotificationChannels.applyDefaults(channel);
                if (sdkVersion >= Build.VERSION_CODES.O) {
                    try {
                        channelHelper.createNotificationChannel(channel);
                    } catch (Exception e) {
                        AppLog.warn("Notifications", "failed to create channel: " + e.getMessage());
                        e.printStackTrace();
                    }
                }
                channel = NotificationChannels.createBackgroundChannel(
                        getString(R.string.notificationBackgroundChannelName));
                channel.setDescription(getString(R.string.notificationBackgroundChannelDescription));
                NotificationChannels.configure(channel);
                NotificationChannels.applyDefaults(channel);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        channelHelper.createNotificationChannel(channel);
                    }
                } catch (Exception e) {
                    AppLog.warn("Notifications", "failed to create channel: " + e.getMessage());
                    e.printStackTrace();
                }
            }

            // Falls back to Settings2.defaultRingtone when no sound was saved. If that is null
            // too, the ringtone fields and ConfigSync.handler are left unchanged.
            String lastRingtone = Settings2.prefs.getString("notificationSound", Settings2.defaultRingtone);
            if (lastRingtone != null) {
                ConfigSync.stopRingtone();
                ConfigSync.ringtoneUri = lastRingtone;
                // An unresolvable URI leaves ringtoneUri null. Otherwise ringtoneTitle holds the
                // ringtone's title.
                ConfigSync.ringtone = RingtoneManager.getRingtone(this, Uri.parse(ConfigSync.ringtoneUri));
                if (ConfigSync.ringtone == null)
                    ConfigSync.ringtoneUri = null;
                else ConfigSync.ringtoneTitle = ConfigSync.ringtone.getTitle(this);
                ConfigSync.handler = new Handler(Looper.getMainLooper());
            }

            AppLog.info("Credits", "onLoad");
            // load number of available ad credits (user data):
            AdState.rewardCount = Settings2.securePrefs.getInt("numCredits", (Integer) AdConfig.STARTING_NUM_CREDITS.value);

            // A missing consentFlag gives null, which never causes a reset.
            String lastConsentKey = Settings2.securePrefs.getString("consentFlag", null);
            // Reset the consent information when another key was stored and no credits are left.
            boolean consentReset = ((lastConsentKey != null && !lastConsentKey.equals("com.fentaria.multitimer")) && AdState.rewardCount == 0);

            // Stays 0 unless a credit is deducted below, in which case it holds the time of that
            // deduction.
            AdState.creditTimestamp = 0;
            if (AdState.rewardCount > 0) {
                long now = System.currentTimeMillis();
                long lastCredit = Settings2.securePrefs.getLong("lastCreditUpdated", 0);
                // one credit is used up once its validity duration since the last update has passed
                if (now >= (Long) AdConfig.CREDIT_DEDUCTION_PERIOD.value + lastCredit) {
                    Settings2.saveCredits(--AdState.rewardCount);
                    AdState.creditTimestamp = now;
                }
            }

            // Uses the count after any deduction, so losing the last credit here clears rewarded.
            AdState.rewarded = (AdState.rewardCount > 0);

            BaseTimerActivity.refreshTimers();

            // The flag is static, so it is reset here to keep a value from an earlier run in the
            // same process from counting as loaded.
            AdState.adsLoaded = false;
            AdState.environment = new AdEnvironment(BaseTimerActivity.current);
            // Consent uses BaseTimerActivity.current, which MainActivity sets in its constructor,
            // not this loader.
            ConsentHolder consentManager = new ConsentHolder(BaseTimerActivity.current, new AppCallbacks(20));
            // The reset must come before checkConsent, so the check starts without any stored
            // consent.
            if (consentReset) {
                ((ConsentInformation) consentManager.third).reset();
            }
            consentManager.checkConsent(BaseTimerActivity.current);

            int timerCount = TimerList.count;
            AppLog.info("Database", "onCreate");
            Handler workerHandler = MainApplication.workerHandler;
            AppCallbacks dbCallback = new AppCallbacks(22);
            // The helper is stored in DbCloseable's statics and opened once. The TargetTask kept
            // as closeRunnable is then posted on the worker handler after ConfigSync.dbCloseDelay.
            DatabaseHelper dbHelper = new DatabaseHelper(this, dbCallback);
            DbCloseable.dbHelper = dbHelper;
            DbCloseable.handler = workerHandler;
            DbCloseable.closeRunnable = new app.timer.TargetTask(6, dbHelper);
            dbHelper.getWritableDatabase();
            workerHandler.postDelayed(DbCloseable.closeRunnable, ConfigSync.dbCloseDelay);
            // The queue's task is removed before it is reposted, so repeated loads leave only one
            // pending task, which first runs after 500 ms.
            ViewVisibilityQueue.items.clear();
            Handler queueHandler = ViewVisibilityQueue.handler;
            RepeatingTask queueTask = ViewVisibilityQueue.task;
            queueHandler.removeCallbacks(queueTask);
            queueHandler.postDelayed(queueTask, 500);
            // The prefix is read from resources only once per process. Later loads keep the value
            // already set.
            if (Timer.defaultPrefix == null) {
                Timer.defaultPrefix = getString(R.string.defaultTimerPrefix);
            }
            // Timer state is cleared and a new ticker is created on every load. Its first run
            // happens here, on the calling thread.
            Timer.alertingCount = 0;
            Timer.timers.clear();
            Timer.uiHandler = new Handler(Looper.getMainLooper());
            (Timer.ticker = new RepeatingTask(3)).run();

            AppLog.info("Database", "onLoad");
            // DbHandle is closed when the block ends. Each group of statements has its own try, so
            // a failure in the Preset cleanup does not skip the plan cleanup.
            try (DbCloseable dbCloseable = new DbHandle()) {
                SQLiteDatabase db = DbCloseable.dbHelper.getWritableDatabase();
                try {
                    // Purges soft-deleted presets and gives presets without an ordering their id
                    // as their ordering.
                    db.execSQL("DELETE FROM Preset WHERE deleted = 1");
                    db.execSQL("UPDATE Preset SET ordering = id WHERE ordering IS NULL");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                try {
                    // PlanTimer rows of deleted plans go before the Plans rows, because the
                    // subquery needs those plans to still exist.
                    db.execSQL("DELETE FROM PlanTimer WHERE deleted = 1");
                    db.execSQL("DELETE FROM PlanTimer WHERE planId IN (SELECT id FROM Plans WHERE deleted = 1)");
                    db.execSQL("DELETE FROM Plans WHERE deleted = 1");
                    db.execSQL("UPDATE Plans SET ordering = id WHERE ordering IS NULL");
                    db.execSQL("UPDATE PlanTimer SET ordering = id WHERE ordering IS NULL");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // Example: a minimum of 2000 ms with 1500 ms elapsed posts the LoaderTask after 500
            // ms. A negative delay posts it without waiting.
            long delayDueTime = ((Long) AdConfig.LOADING_MIN_SHOW_TIME.value - (System.currentTimeMillis() - startTime));
            MainApplication.workerHandler.postDelayed(new LoaderTask(this, 2), delayDueTime);
        }
    }
}
