/*
 * Handles its broadcast only while the app is not running. It shows the expired notification with
 * the text saved under deferredContentText in the Notifications preferences.
 */
package com.fentaria.multitimer;

import logging.AppLog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.timer.AdState;

public class Notifications$DeferredNotification extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        AppLog.info("Notifications", "DeferredNotification:onReceive");

        if (!AdState.appRunning) {
            try {
                SharedPreferences sharedData = context.getSharedPreferences("Notifications", Context.MODE_PRIVATE);
                String deferredMessage = sharedData.getString("deferredContentText", null);

                // When no text is saved, nothing is shown. Any exception is logged, so the
                // receiver still returns normally.
                if (deferredMessage != null) {
                    AdState.notifyExpired(context, deferredMessage, false);
                }
            } catch (Exception ex) {
                AppLog.warn("Notifications", "DeferredNotification:onReceiveError: " + ex.getMessage());
                ex.printStackTrace();
            }
        }
    }
}
