// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK, play-services-ads,
// not served by Maven Central). Only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    /**
     * There is no ad network to connect to, so there is nothing to set up: every later load fails
     * on its own (see AdView, InterstitialAd, RewardedAd).
     */
    public static void initialize(Context context) {
    }
}
