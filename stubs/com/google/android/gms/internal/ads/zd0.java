/**
 * Stand-in for Google Mobile Ads' signal-query load callback (Y3 wraps the error, Z3 reports it),
 * named by the dead default branch of app.adverts.BannerAdListener. Nothing in the app runs it.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;

public class zd0 {
    public static Object Y3(LoadAdError error) {
        return error;
    }

    public void Z3(Object error, String extra) {
    }
}
