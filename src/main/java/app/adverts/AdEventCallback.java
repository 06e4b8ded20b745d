/*
 * Translates full-screen ad callbacks from the Google Mobile Ads SDK into app events for one
 * ConsentHolder. kind picks the branch. Each branch casts manager to ConsentHolder and reads fifth
 * as the AdEnvironment (log tag and Handler), first as the event target and third as the loaded
 * ad. The shown and dismissed steps post an event to the handler instead of acting inline.
 * Dismissal and show failure then call requestAd, so another ad is loaded.
 */
package app.adverts;

import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import app.ui.AdEnvironment;
import consent.ConsentHolder;
import events.AppCallbacks;
import logging.AppLog;
import rewards.RewardCallbacks;

/** Callback for show/dismiss events of interstitial (kind 0) and rewarded ads. Logs each event, posts it to the main handler and, after dismissal or a failed show, requests the next ad. */
public final class AdEventCallback extends FullScreenContentCallback {
    /**
     * 0 selects the interstitial branches; every other value selects the rewarded ones.
     */
    public final int kind;
    /**
     * Held as Object but cast to ConsentHolder in every branch, so any other type throws
     * ClassCastException on the first callback.
     */
    public final Object manager;

    public AdEventCallback(int kind, Object manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0: { //interstitial ad
                ConsentHolder holder = (ConsentHolder) manager;
                AppLog.info((String) ((AdEnvironment) holder.fifth).tag, "showInterstitialAd->onAdDismissed");
                // Drops the reference to the interstitial that was just shown;
                // InterstitialLoadCallback.onAdLoaded fills third again on the next load.
                holder.third = null;
                ((Handler) ((AdEnvironment) holder.fifth).handler).post(new InterstitialAdEvent((AppCallbacks) holder.first, 2));
                holder.requestAd();
                break;
            }
            default: { //rewarded ad
                ConsentHolder holder = (ConsentHolder) manager;
                // On dismissal this branch leaves third as it is; for a rewarded ad,
                // ConsentCallback.onUserEarnedReward is the place that clears it.
                AppLog.info((String) ((AdEnvironment) holder.fifth).tag, "showRewardedAd->onAdDismissed");
                ((Handler) ((AdEnvironment) holder.fifth).handler).post(new RewardedAdEvent((RewardCallbacks) holder.first, 3));
                holder.requestAd();
                break;
            }
        }
    }
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        switch (kind) {
            case 0: { //interstitial ad
                ConsentHolder holder = (ConsentHolder) manager;
                AppLog.warn((String) ((AdEnvironment) holder.fifth).tag, "showInterstitialAd->onAdFailedToShow: " + error.getMessage());
                holder.third = null;
                holder.requestAd();
                break;
            }
            default: { //rewarded ad
                ConsentHolder holder = (ConsentHolder) manager;
                AppLog.warn((String) ((AdEnvironment) holder.fifth).tag, "showRewardedAd->onRewardAdFailedToShow:" + error.getMessage());
                holder.third = null;
                holder.requestAd();
                break;
            }
        }
    }
    @Override
    public final void onAdShowedFullScreenContent() {
        switch (kind) {
            case 0: { //interstitial ad
                ConsentHolder holder = (ConsentHolder) manager;
                AppLog.info((String) ((AdEnvironment) holder.fifth).tag, "showInterstitialAd->onAdShowed");
                ((Handler) ((AdEnvironment) holder.fifth).handler).post(new InterstitialAdEvent((AppCallbacks) holder.first, 1));
                break;
            }
            default: { //rewarded ad
                ConsentHolder holder = (ConsentHolder) manager;
                // RewardedAdEvent kind 2 refreshes timers only when the target's kind is 21.
                AppLog.info((String) ((AdEnvironment) holder.fifth).tag, "showRewardedAd->onAdShowed");
                ((Handler) ((AdEnvironment) holder.fifth).handler).post(new RewardedAdEvent((RewardCallbacks) holder.first, 2));
                break;
            }
        }
    }
}
