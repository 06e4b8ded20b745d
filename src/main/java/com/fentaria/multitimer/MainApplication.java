/*
 * Process-wide setup that runs before any activity. It opens the Settings preferences and a single
 * SecurePrefs over the Data preferences, then applies the stored night-mode choice. Last, it
 * starts the Worker thread whose handler other classes post to through workerHandler. Code that
 * reads Settings2.prefs, Settings2.securePrefs or workerHandler depends on this having run first.
 */
package com.fentaria.multitimer;

import logging.AppLog;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.appcompat.app.AppCompatDelegate;

import app.config.SecurePrefs;

import app.timer.Settings2;

public class MainApplication extends Application {
    public static Handler workerHandler;

    @Override
    public final void onCreate() {
        String soundUri = Settings2.defaultRingtone;
        AppLog.info("Settings", "onCreate: sw:" + getResources().getConfiguration().smallestScreenWidthDp);
        Settings2.prefs = getSharedPreferences("Settings", MODE_PRIVATE);
        SecurePrefs securePrefs;
        // Synchronizing on the class stops two concurrent callers from each creating an instance.
        synchronized (SecurePrefs.class) {
            if (SecurePrefs.instance == null) {
                SecurePrefs.instance = new SecurePrefs(getApplicationContext(),
                        getApplicationContext().getSharedPreferences("Data", MODE_PRIVATE));
            }
            securePrefs = SecurePrefs.instance;
        }
        Settings2.securePrefs = securePrefs;
        int darkMode = Settings2.prefs.getInt("darkMode", -1);
        int darkModeFlag = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        // Stored 1 turns night mode on and stored 2 off. Anything else, including the missing
        // default of -1, follows the system.
        switch (darkMode) {
            case 1:
                darkModeFlag = AppCompatDelegate.MODE_NIGHT_YES;
                break;
            case 2:
                darkModeFlag = AppCompatDelegate.MODE_NIGHT_NO;
        }
        AppCompatDelegate.setDefaultNightMode(darkModeFlag);

        HandlerThread handlerThread = new HandlerThread("Worker");
        handlerThread.start();
        // getLooper blocks until the started thread has its looper ready.
        workerHandler = new Handler(handlerThread.getLooper());

        super.onCreate();
    }
}
