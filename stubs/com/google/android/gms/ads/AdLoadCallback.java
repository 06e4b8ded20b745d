// Stand-in for com.google.android.gms.ads.AdLoadCallback (Google Mobile Ads SDK,
// play-services-ads, not served by Maven Central). Base of the full-screen ad load callbacks.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
