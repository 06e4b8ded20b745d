/*
 * Receives the result of one interstitial load for the ConsentHolder in callbackHolder.target.
 * That holder keeps the loaded ad in third, the RetryScheduler in second and the AdEnvironment in
 * fifth. Success stores the ad, resets the scheduler index and queues event 0. Failure clears
 * third and passes the error to scheduleRetry.
 */
package app.adverts;

import android.os.Handler;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import app.ui.AdEnvironment;
import consent.ConsentHolder;
import events.AppCallbacks;
import logging.AppLog;

/** Callback for interstitial ad load results. On success, caches the ad and posts the loaded event; on failure, clears the cache and hands the error to the retry scheduler. */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final AdRequestTask callbackHolder;
    /**
     * Only used in the success log line.
     */
    public final String adUnitId;

    public InterstitialLoadCallback(AdRequestTask callbackHolder, String adUnitId) {
        this.callbackHolder = callbackHolder;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // On failure third stays null for the whole retry wait, until a later load succeeds.
        AppLog.warn((String) ((AdEnvironment) ((ConsentHolder) callbackHolder.target).fifth).tag, "requestInterstitialAd->onAdFailedToLoad: " + error.getMessage());
        ((ConsentHolder) callbackHolder.target).third = null;
        ((RetryScheduler) ((ConsentHolder) callbackHolder.target).second).scheduleRetry(error);
    }

    @Override
    public final void onAdLoaded(InterstitialAd loadedAd) {
        // On success the scheduler's index goes back to 0, whatever failures came before, and
        // event 0 is queued so InterstitialAdEvent refreshes timers.
        AppLog.info((String) ((AdEnvironment) ((ConsentHolder) callbackHolder.target).fifth).tag, "requestInterstitialAd->onAdLoaded: " + adUnitId);
        ((ConsentHolder) callbackHolder.target).third = loadedAd;
        ((RetryScheduler) ((ConsentHolder) callbackHolder.target).second).index = 0;
        ((Handler) ((AdEnvironment) ((ConsentHolder) callbackHolder.target).fifth).handler).post(new InterstitialAdEvent((AppCallbacks) ((ConsentHolder) callbackHolder.target).first, 0));
    }
}
