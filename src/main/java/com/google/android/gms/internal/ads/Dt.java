package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * b() = a Handler on the main looper.
 */
public final class Dt {
    private static Handler handler;

    private Dt() {
    }

    public static synchronized Handler b() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }
}
