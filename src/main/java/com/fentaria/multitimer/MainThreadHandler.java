package com.fentaria.multitimer;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, made when first asked for.
 */
public final class MainThreadHandler {
    private static Handler handler;

    private MainThreadHandler() {
    }

    public static synchronized Handler get() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }
}
