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
        // The lock ensures only one SecurePrefs instance is ever created.
        synchronized (SecurePrefs.class) {
            if (SecurePrefs.instance == null) {
                SecurePrefs.instance = new SecurePrefs(getApplicationContext(),
                        getApplicationContext().getSharedPreferences("Data", MODE_PRIVATE));
            }
            securePrefs = SecurePrefs.instance;
        }
        Settings2.securePrefs = securePrefs;
        int darkMode = Settings2.prefs.getInt("darkMode", -1);
        int darkModeFlag = -1;
        // Stored 1 becomes 2 and stored 2 becomes 1. Anything else, including the missing default
        // of -1, becomes -1.
        switch (darkMode) {
            case 1:
                darkModeFlag = 2;
                break;
            case 2:
                darkModeFlag = 1;
        }
        AppCompatDelegate.setDefaultNightMode(darkModeFlag);

        // The worker thread starts before any activity can post to workerHandler and is never
        // quit.
        HandlerThread handlerThread = new HandlerThread("Worker");
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());

        super.onCreate();
    }
}
