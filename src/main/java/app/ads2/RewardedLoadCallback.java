package app.ads2;

import android.os.Handler;

import com.google.android.gms.internal.ads.sq;

import adloading.LoadCallback;
import adsdk.LoadFailure;
import app.ui.AdEnvironment;
import consent.ConsentHolder;
import logging.Logger2;
import rewards.RewardCallbacks;

/** Callback for rewarded ad load results. On success, caches the rewarded ad and posts the loaded event; on failure, hands the error to the retry scheduler. */
public final class RewardedLoadCallback extends LoadCallback {

    public final androidx.activity.j_2 callbackHolder;
    public final String adUnitId;

    public RewardedLoadCallback(androidx.activity.j_2 callbackHolder, String adUnitId) {
        this.callbackHolder = callbackHolder;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onLoadFailed(LoadFailure error) {
        Logger2.warn((String) ((AdEnvironment) ((ConsentHolder) callbackHolder.t).handler).tag, "requestRewardedAd->onRewardAdFailedToLoad: " + (String) error.message);
        ((RetryScheduler) ((ConsentHolder) callbackHolder.t).pending).scheduleRetry(error);
    }

    @Override
    public final void onLoaded(Object loadedAd) {
        sq ad = (sq) loadedAd;
        Logger2.info((String) ((AdEnvironment) ((ConsentHolder) callbackHolder.t).handler).tag, "requestRewardedAd->onAdLoaded: " + adUnitId);
        ((ConsentHolder) callbackHolder.t).cache = ad;
        ((RetryScheduler) ((ConsentHolder) callbackHolder.t).pending).index = 0;
        ((Handler) ((AdEnvironment) ((ConsentHolder) callbackHolder.t).handler).handler).post(new DelayedEvent((RewardCallbacks) ((ConsentHolder) callbackHolder.t).state, 1));
    }
}
