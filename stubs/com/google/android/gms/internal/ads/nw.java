/**
 * Stand-in for Google Mobile Ads' mediation banner listener (t = adapter listener binder, u = ad
 * mapper, v = native mapper; i = load failed), named by the dead mediation branches of
 * app.adverts.BannerAdListener. Nothing in the app runs it.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;

public class nw {
    public Object t;
    public Object u;
    public Object v;

    public void i(LoadAdError error) {
    }
}
