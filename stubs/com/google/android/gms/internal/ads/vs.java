// Stand-in for an obfuscated Google Mobile Ads SDK internal (play-services-ads, not served by
// Maven Central), named by the dead ad-SDK roles of app.timer.LifecycleHelper. Only the members
// that file calls; nothing in the app runs them.
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The SDK's logger. */
public final class vs {
    private vs() {
    }

    public static void g(String message) {
        Log.w("Ads", message);
    }

    // b (debug) and i (warning) are named by the dead mediation branches of app.adverts.BannerAdListener.
    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void i(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
