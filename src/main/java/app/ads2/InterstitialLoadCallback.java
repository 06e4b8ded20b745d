package app.ads2;

import android.os.Handler;

import adloading.InterstitialHandle;
import adloading.LoadCallback;
import adsdk.LoadFailure;
import app.ui.AdEnvironment;
import consent.ConsentHolder;
import events.AppCallbacks;
import logging.Logger2;

/** Callback for interstitial ad load results. On success, caches the ad and posts the loaded event; on failure, clears the cache and hands the error to the retry scheduler. */
public final class InterstitialLoadCallback extends LoadCallback {

    public final androidx.activity.j_2 callbackHolder;
    public final String adUnitId;

    public InterstitialLoadCallback(androidx.activity.j_2 callbackHolder, String adUnitId) {
        this.callbackHolder = callbackHolder;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onLoadFailed(LoadFailure error) {
        // The cached interstitial is cleared so a failed load never leaves an older ad ready to
        // show. The error then goes to the retry scheduler.
        Logger2.warn((String) ((AdEnvironment) ((ConsentHolder) callbackHolder.t).handler).tag, "requestInterstitialAd->onAdFailedToLoad: " + (String) error.message);
        ((ConsentHolder) callbackHolder.t).cache = null;
        ((RetryScheduler) ((ConsentHolder) callbackHolder.t).pending).scheduleRetry(error);
    }

    @Override
    public final void onLoaded(Object loadedAd) {
        InterstitialHandle ad = (InterstitialHandle) loadedAd;
        Logger2.info((String) ((AdEnvironment) ((ConsentHolder) callbackHolder.t).handler).tag, "requestInterstitialAd->onAdLoaded: " + adUnitId);
        ((ConsentHolder) callbackHolder.t).cache = ad;
        ((RetryScheduler) ((ConsentHolder) callbackHolder.t).pending).index = 0;
        ((Handler) ((AdEnvironment) ((ConsentHolder) callbackHolder.t).handler).handler).post(new AdTask((AppCallbacks) ((ConsentHolder) callbackHolder.t).state, 0));
    }
}
