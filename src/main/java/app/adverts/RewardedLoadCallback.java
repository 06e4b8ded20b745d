/*
 * Handles the result of a rewarded ad load for the ConsentHolder reached through
 * callbackHolder.target. On success it stores the ad in that holder's third field, sets the retry
 * scheduler's index to 0 and posts a RewardedAdEvent with code 1 on the environment's handler. On
 * failure it logs and passes the error to the scheduler held in second.
 */
package app.adverts;

import android.os.Handler;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ui.AdEnvironment;
import consent.ConsentHolder;
import logging.AppLog;
import rewards.RewardCallbacks;

/** Callback for rewarded ad load results. On success, caches the rewarded ad and posts the loaded event; on failure, hands the error to the retry scheduler. */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    /**
     * Its target must be a ConsentHolder, or the casts in both callbacks throw.
     */
    public final AdRequestTask callbackHolder;
    /**
     * Used only in the success log line.
     */
    public final String adUnitId;

    public RewardedLoadCallback(AdRequestTask callbackHolder, String adUnitId) {
        this.callbackHolder = callbackHolder;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Unlike the interstitial callback, a failure leaves third untouched here.
        AppLog.warn((String) ((AdEnvironment) ((ConsentHolder) callbackHolder.target).fifth).tag, "requestRewardedAd->onRewardAdFailedToLoad: " + error.getMessage());
        ((RetryScheduler) ((ConsentHolder) callbackHolder.target).second).scheduleRetry(error);
    }

    @Override
    public final void onAdLoaded(RewardedAd loadedAd) {
        AppLog.info((String) ((AdEnvironment) ((ConsentHolder) callbackHolder.target).fifth).tag, "requestRewardedAd->onAdLoaded: " + adUnitId);
        ((ConsentHolder) callbackHolder.target).third = loadedAd;
        ((RetryScheduler) ((ConsentHolder) callbackHolder.target).second).index = 0;
        ((Handler) ((AdEnvironment) ((ConsentHolder) callbackHolder.target).fifth).handler).post(new RewardedAdEvent((RewardCallbacks) ((ConsentHolder) callbackHolder.target).first, 1));
    }
}
