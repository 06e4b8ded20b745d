package app.ads2;

import android.os.Handler;

import adshowing.ShowCallback;
import adsdk.ShowFailure;
import app.ui.AdEnvironment;
import consent.ConsentHolder;
import events.AppCallbacks;
import logging.Logger2;
import rewards.RewardCallbacks;

/** Callback for show/dismiss events of interstitial (kind 0) and rewarded ads. Logs each event, posts it to the main handler and, after dismissal or a failed show, requests the next ad. */
public final class AdEventCallback extends ShowCallback {
    public final int kind;
    public final Object manager;

    public AdEventCallback(int kind, Object manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void onDismissed() {
        switch (kind) {
            case 0: { //interstitial ad
                ConsentHolder holder = (ConsentHolder) manager;
                Logger2.info((String) ((AdEnvironment) holder.handler).tag, "showInterstitialAd->onAdDismissed");
                // The cache is cleared so a dismissed interstitial is never shown twice. requestAd
                // then preloads the next one.
                holder.cache = null;
                ((Handler) ((AdEnvironment) holder.handler).handler).post(new AdTask((AppCallbacks) holder.state, 2));
                holder.requestAd();
                break;
            }
            default: { //rewarded ad
                ConsentHolder holder = (ConsentHolder) manager;
                Logger2.info((String) ((AdEnvironment) holder.handler).tag, "showRewardedAd->onAdDismissed");
                ((Handler) ((AdEnvironment) holder.handler).handler).post(new DelayedEvent((RewardCallbacks) holder.state, 3));
                holder.requestAd();
                break;
            }
        }
    }
    @Override
    public final void onShowFailed(ShowFailure error) {
        switch (kind) {
            case 0: { //interstitial ad
                ConsentHolder holder = (ConsentHolder) manager;
                Logger2.warn((String) ((AdEnvironment) holder.handler).tag, "showInterstitialAd->onAdFailedToShow: " + (String) error.message);
                // A failed show also drops the cached ad and requests a new one, so the next show
                // attempt has a fresh ad.
                holder.cache = null;
                holder.requestAd();
                break;
            }
            default: { //rewarded ad
                ConsentHolder holder = (ConsentHolder) manager;
                Logger2.warn((String) ((AdEnvironment) holder.handler).tag, "showRewardedAd->onRewardAdFailedToShow:" + (String) error.message);
                holder.cache = null;
                holder.requestAd();
                break;
            }
        }
    }
    @Override
    public final void onShown() {
        switch (kind) {
            case 0: { //interstitial ad
                ConsentHolder holder = (ConsentHolder) manager;
                Logger2.info((String) ((AdEnvironment) holder.handler).tag, "showInterstitialAd->onAdShowed");
                ((Handler) ((AdEnvironment) holder.handler).handler).post(new AdTask((AppCallbacks) holder.state, 1));
                break;
            }
            default: { //rewarded ad
                ConsentHolder holder = (ConsentHolder) manager;
                Logger2.info((String) ((AdEnvironment) holder.handler).tag, "showRewardedAd->onAdShowed");
                ((Handler) ((AdEnvironment) holder.handler).handler).post(new DelayedEvent((RewardCallbacks) holder.state, 2));
                break;
            }
        }
    }
}
