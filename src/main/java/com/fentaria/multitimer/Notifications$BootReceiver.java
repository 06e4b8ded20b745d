/*
 * Reacts to the boot broadcast only when the app itself is not running. It reads the Notifications
 * preferences, posts a NotificationTask with the saved background text to the worker handler, and
 * reschedules the deferred notification from its saved due time.
 */
package com.fentaria.multitimer;

import logging.AppLog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.ui.NotificationTask;

import app.timer.AdState;

public class Notifications$BootReceiver extends BroadcastReceiver {

    // Restores the background notification and the deferred alarm after the device has booted.
    @Override
    public final void onReceive(Context context, Intent intent) {

        AppLog.info("Notifications", "BootReceiver:onReceive");

        // A running app, a null action or any other action is ignored. The action match ignores
        // case.
        if (!AdState.appRunning && intent.getAction() != null) {
            if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
                SharedPreferences sharedData = context.getSharedPreferences("Notifications", Context.MODE_PRIVATE);
                String backgroundMessage = sharedData.getString("backgroundContentText", null);
                if (backgroundMessage != null) {
                    AppLog.info("Notifications", "showTimersBackground");
                    MainApplication.workerHandler.post(new NotificationTask(context, 3, backgroundMessage));
                }

                long timeDue = sharedData.getLong("deferredTimeDue", 0);
                if (timeDue > 0) {
                    // A due time already past gives a negative delay, which is passed on
                    // unchanged. For example, a time due 1000 ms ago gives -1000.
                    long delay = timeDue - System.currentTimeMillis();
                    AdState.scheduleNotification(context, delay);
                }
            }
        }
    }

}
